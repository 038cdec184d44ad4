/*
 * Adapts the shared images and videos fragment to the month view. It takes the query and album
 * flag as arguments and builds an ImagesVideosMonthlyPresenter with them. It lays images out three
 * per row and asks the presenter for more items whenever the scroll listener's onLoadMore fires.
 * Filter choices from the host activity go straight to the presenter, and onNoResults is passed up
 * to the host through ImagesVideosMonthlyCallback.
 */
package com.mivano.databox.searchpages.monthlyview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.search.SearchQuery;
import com.mivano.databox.searchpages.imagesvideos.ImagesVideosFragment;
import com.mivano.databox.widgets.OnLoadMoreScrollListener;

public class ImagesVideosMonthlyFragment extends ImagesVideosFragment implements MonthlyViewFilterBottomSheetDialogFragment.IMonthlyViewFilterBottomSheetCallback {

    public static final int MONTHLY_VIEW_SPAN_COUNT = 3;

    public ImagesVideosMonthlyPresenter mMonthlyPresenter;
    public ImagesVideosMonthlyFragment.ImagesVideosMonthlyCallback mCallback;

    public interface ImagesVideosMonthlyCallback {
        void onNoResults(String label);
    }

    /**
     * The argument keys are never read in this class; mSearchQuery and mIsAlbumView, used in
     * initPresenter, are inherited fields.
     */
    public static ImagesVideosMonthlyFragment newInstance(SearchQuery query, boolean isAlbum) {
        ImagesVideosMonthlyFragment fragment = new ImagesVideosMonthlyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_is_search_query", query);
        bundle.putBoolean("arg_is_album_view", isAlbum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Bound only when the host activity implements the callback; otherwise mCallback stays
        // null and onNoResults does nothing.
        if(activity instanceof ImagesVideosMonthlyCallback){
            mCallback = (ImagesVideosMonthlyCallback)activity;
        }
        setDisplayState(1);
    }

    @Override
    public void initPresenter() {
        mMonthlyPresenter = new ImagesVideosMonthlyPresenter(this, getActivity(), mIsAlbumView);
        // The inherited mPresenter gets the same object, so base-class code and this class drive a
        // single presenter.
        mPresenter = mMonthlyPresenter;
        mMonthlyPresenter.onSearchQueryUpdate(mSearchQuery);
    }

    @Override
    public void initView(View v) {
        // Runs before the inherited mAdapter and mRecyclerView are used below.
        super.initView(v);
        // Three image columns per row in the month grid.
        mAdapter.setImagesSpanCount(MONTHLY_VIEW_SPAN_COUNT);

        OnLoadMoreScrollListener listener = new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore(@NonNull RecyclerView recyclerView) {
                mMonthlyPresenter.onLoadMore();
            }
        };

        mRecyclerView.addOnScrollListener(listener);
    }

    @Override
    public void onAllVideosAndImagesSelected() {
        // Each filter choice is passed to the presenter unchanged.
        mMonthlyPresenter.onAllVideosAndImagesSelected();
    }

    @Override
    public void onVideosOnlySelected() {
        mMonthlyPresenter.onVideosOnlySelected();
    }

    @Override
    public void onImagesOnlySelected() {
        mMonthlyPresenter.onImagesOnlySelected();
    }

    @Override
    public void onNoResults(String label) {
        if(mCallback != null){
            mCallback.onNoResults(label);
        }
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
