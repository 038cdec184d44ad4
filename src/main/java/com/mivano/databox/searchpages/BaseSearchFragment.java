/*
 * Base fragment for search result pages: it reads the query and display state from its arguments,
 * inflates a shared results layout, can register automatic exposure tracking on the list, and then
 * lets the subclass build its views and presenter. It also implements the View callbacks common to
 * every page: a single loading dialog, click tracking under a fixed page name and spm code, and a
 * default updateData.
 */
package com.mivano.databox.searchpages;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.common.activity.SpmAutoFragment;
import com.mivano.common.spm.SpmUtil;
import com.mivano.databox.search.SearchQuery;
import com.mivano.databox.search.adapter.objects.AbstractSearchItemObject;
import com.mivano.databox.uikit.widgets.LoadingView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public abstract class BaseSearchFragment extends SpmAutoFragment implements BaseSearchContract.View {

    public static final String ARG_SEARCH_QUERY = "arg_is_search_query";
    public static final String ARG_IS_EXPANDED_STATE = "arg_is_expanded_state";

    @Nullable
    public RecyclerView mRecyclerView;
    @Nullable
    public LoadingView mProgress;

    // 0: collapsed, 1: expanded
    public int mDisplayState = 0;
    public SearchQuery mSearchQuery = null;

    public String mSpmPageName = null;
    public String mSpmPageExposureEvent = null;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing flag reads as false, so a fragment created without the expanded flag
            // starts collapsed.
            mDisplayState = args.getBoolean(ARG_IS_EXPANDED_STATE) ? 1 : 0;
            Serializable serializable = args.getSerializable(ARG_SEARCH_QUERY);
            // The instanceof check also covers a missing key, which leaves mSearchQuery null.
            if (serializable instanceof SearchQuery) {
                mSearchQuery = (SearchQuery) serializable;
            }
        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_results, container, false);
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.search_results_recycler_view);
        // Subclasses must set both mSpmPageName and mSpmPageExposureEvent before onViewCreated
        // runs. If either one is empty, no exposure tracking is attached.
        if (!TextUtils.isEmpty(mSpmPageName) && !TextUtils.isEmpty(mSpmPageExposureEvent)) {
            SpmUtil.setAutoExposureView(mRecyclerView, mSpmPageName, mSpmPageExposureEvent, mSpmPageExposureEvent);
        }
        // initView runs before initPresenter, so a presenter created there finds the subclass
        // views already in place.
        initView(view);
        initPresenter();
    }

    public abstract void initView(android.view.View view);

    public void initPresenter() {
    }

    @Override
    public void setDisplayState(int displayState) {
        this.mDisplayState = displayState;
    }

    @Override
    public void updateData(List<AbstractSearchItemObject> data) {
        // Subclasses override this to show the data; the base only signals success.
        onRequestSuccess();
    }

    @Override
    public void showProgressView() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only one dialog is shown at a time: a call while one is visible does nothing.
        // hideProgressView clears the field, so the next call shows a new dialog.
        if (mProgress == null) {
            mProgress = new LoadingView();
            mProgress.show(activity, true, true);
        }
    }

    @Override
    public void hideProgressView() {
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    @Override
    public void track(String controlName, Map<String, String> attributes) {
        SpmUtil.click(getPageSpmCnt(), getPageName(), controlName, attributes);
    }

    @Override
    public String getPageName() {
        return "Page_search_result";
    }

    @Override
    public String getPageSpmCnt() {
        return "smartdrive.b93340614";
    }
}
