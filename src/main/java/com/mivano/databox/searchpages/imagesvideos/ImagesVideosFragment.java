/*
 * Shows image and video search results in a recycler list and links itself to its parent fragment,
 * which can take over progress display, no-results messages and month-view switching. onCreate
 * reads the view flags from the arguments and captures the parent. initView builds the adapter and
 * routes header and image clicks to mPresenter, so a subclass must assign the presenter before any
 * click arrives. updateData feeds results to the adapter, and setDisplayState keeps the adapter's
 * expand state in line with the base fragment.
 */
package com.mivano.databox.searchpages.imagesvideos;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivano.common.spm.SpmUtil;
import com.mivano.databox.search.adapter.objects.AbstractSearchItemObject;
import com.mivano.databox.searchpages.BaseSearchContract;
import com.mivano.databox.searchpages.BaseSearchFragment;
import com.mivano.databox.searchpages.adapter.result.SearchFileImageResultAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class ImagesVideosFragment extends BaseSearchFragment implements ImagesVideosContract.View {

    public SearchFileImageResultAdapter mAdapter;
    public LinearLayoutManager mLinearLayoutManager;
    /**
     * Not assigned in this class, but the adapter click lambdas and onDestroy use it.
     */
    public BaseSearchContract.Presenter mPresenter;
    /**
     * Set only when the parent fragment implements the callback interface, so every use checks for
     * null.
     */
    public IImagesVideosFragmentCallback mCallback;
    public BaseSearchContract.View mParentView;

    /**
     * Argument keys; ARG_SPM_TYPE is also reused as the key in the exposure tracking map.
     */
    public static final String ARG_COMBINED_VIEW = "arg_combined_view";
    public static final String ARG_IS_ALBUM_VIEW = "arg_is_album_view";
    public static final String ARG_SPM_TYPE = "arg_spm_type";

    public boolean mIsCombinedView = false;
    public boolean mIsAlbumView = false;

    /**
     * Stays null when no SPM type was passed, and is then put into the tracking map as a null
     * value.
     */
    public String smpType = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the flags keep their false defaults and smpType stays null.
        Bundle args = getArguments();
        if (null != args) {
            mIsCombinedView = args.getBoolean(ARG_COMBINED_VIEW);
            mIsAlbumView = args.getBoolean(ARG_IS_ALBUM_VIEW);
            smpType = args.getString(ARG_SPM_TYPE);
        }

        // The parent may implement both interfaces, either one or neither, so each is checked
        // separately.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof IImagesVideosFragmentCallback) {
            mCallback = (IImagesVideosFragmentCallback) parentFragment;
        }
        if (parentFragment instanceof BaseSearchContract.View) {
            mParentView = (BaseSearchContract.View) parentFragment;
        }
    }

    @Override
    public void initView(android.view.View view) {
        FragmentActivity activity = getActivity();
        // The inherited display state is passed in so the adapter starts with the fragment's
        // current expanded or collapsed setting.
        mAdapter = new SearchFileImageResultAdapter(activity, mDisplayState);
        mAdapter.setOnHeaderClickListener((v, abstractSearchItemObject) -> {
            mPresenter.onHeaderButtonClick(abstractSearchItemObject);
        });
        mAdapter.setOnImageItemClickListener((v, abstractSearchItemObject) -> {
            mPresenter.onItemClick(v, abstractSearchItemObject);
        });
        mLinearLayoutManager = new LinearLayoutManager(activity);

        HashMap<String, String> map = new HashMap<>();
        map.put(ARG_SPM_TYPE, smpType);
        // The exposure event name depends on the album flag: album results report
        // "Exposure-search_album_result", and all others report the file variant.
        SpmUtil.setAutoExposureView(mRecyclerView, getPageName(), mIsAlbumView ? "Exposure-search_album_result" : "Exposure-search_file_result", String.valueOf(mRecyclerView.getId()), map);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void updateData(List<AbstractSearchItemObject> abstractSearchItemObjectList) {
        if (null == abstractSearchItemObjectList) {
            return;
        }
        // An empty list hides the recycler but is still handed to the adapter, which clears the
        // old rows. A null list leaves everything unchanged.
        mRecyclerView.setVisibility(abstractSearchItemObjectList.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.setData(abstractSearchItemObjectList);
    }

    @Override
    public void onRequestLaunched() {
        if (mCallback != null) {
            mCallback.onRequestLaunched();
        }
    }

    @Override
    public void onRequestSuccess() {
        if (mCallback != null) {
            mCallback.onRequestSuccess();
        }
    }

    @Override
    public void setDisplayState(int displayState) {
        // Before initView the adapter is null, so only the base fragment records the state.
        super.setDisplayState(displayState);
        if (mAdapter != null) {
            mAdapter.setDisplayState(displayState);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the fragment's own teardown.
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void triggerTransitionToMonthlyViewedSearchResults() {
        if (mCallback != null) {
            mCallback.showImagesVideosInMonthView(mIsAlbumView);
        }
    }

    @Override
    public void showProgressView() {
        // A parent takes over the progress display completely. The fragment's own progress view is
        // shown only when there is no parent.
        if (mParentView != null) {
            mParentView.showProgressView();
        } else {
            super.showProgressView();
        }
    }

    @Override
    public void hideProgressView() {
        // Unlike showProgressView, this always hides the fragment's own progress view as well, so
        // neither view stays visible.
        if (mParentView != null) {
            mParentView.hideProgressView();
        }
        super.hideProgressView();
    }

    @Override
    public void onNoResults(String content) {
        // The parent view is preferred, then the callback. With neither, the message is dropped.
        if (mParentView != null) {
            mParentView.onNoResults(content);
        } else if (mCallback != null) {
            mCallback.showNoResultsWereFound(content);
        }
    }

    @Override
    public int getAdapterSpanCount() {
        // Depends on initView having created the adapter.
        return mAdapter.getImageSpanCount();
    }

    /**
     * Implemented by the parent fragment to receive request events and month-view and no-results
     * requests.
     */
    public interface IImagesVideosFragmentCallback {

        void showImagesVideosInMonthView(boolean isAlbum);

        void onRequestLaunched();

        void onRequestSuccess();

        void showNoResultsWereFound(String content);
    }

}
