/*
 * The monthly-view version of the image and video results fragment. Its presenter is an
 * ImagesVideosMonthlyPresenter, its grid uses three spans, and it asks the presenter for the next
 * page as the user nears the end of the list. Filter switches from the host activity arrive
 * through FilterListener; they update videosView and then go to the presenter. Empty results are
 * not shown by this fragment: it passes them to a host that implements ResultListener.
 */
package com.mivano.databox.biz.search.monthlyview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.biz.search.imagesvideos.ImagesVideosFragment;
import com.mivano.databox.widgets.OnLoadMoreScrollListener;

public class ImagesVideosMonthlyFragment extends ImagesVideosFragment implements MonthlyViewFilterBottomSheetDialogFragment.FilterListener {

    /**
     * Passed to the results adapter in initViews.
     */
    public static final int GRID_SPAN_COUNT = 3;

    /**
     * Points to the same object as the base class's presenter field; both are assigned together in
     * createPresenter, which gives this class typed access to the monthly-only methods.
     */
    private ImagesVideosMonthlyPresenter presenter2;
    private ResultListener resultListener;


    public static ImagesVideosMonthlyPresenter getPresenter(ImagesVideosMonthlyFragment fragment) {
        return fragment.presenter2;
    }

    public static ImagesVideosMonthlyFragment newInstance(boolean isAlbum, boolean showVideos) {
        ImagesVideosMonthlyFragment fragment = new ImagesVideosMonthlyFragment();

        Bundle args = new Bundle();
        // These argument keys are not read in this class.
        args.putBoolean("arg_videos_view", showVideos);
        args.putBoolean("arg_is_album_view", isAlbum);
        fragment.setArguments(args);

        return fragment;
    }

    public interface ResultListener{
        void onNoResults(boolean showingVideos, String query);
    }

    @Override
    public void selectVideosOnly() {
        // videosView changes before the presenter fetches, so a later showMessage reports the
        // right media type; selectAll leaves it unchanged.
        videosView = true;
        presenter2.selectVideosOnly();
    }

    @Override
    public void initViews(View root) {

        super.initViews(root);

        // Needs super.initViews to have created resultsAdapter and recyclerView first.
        resultsAdapter.setSpanCount(GRID_SPAN_COUNT);

        recyclerView.addOnScrollListener(new OnLoadMoreScrollListener() {

            @Override
            public void onLoadMore(@NonNull RecyclerView recyclerView) {
                // Each load-more event goes to the presenter, which returns early when the current
                // mode has no next-page marker.
                getPresenter(ImagesVideosMonthlyFragment.this).loadNextPage();
            }

        });

    }

    @Override
    public void createPresenter(boolean isVideo) {
        // Builds the presenter from the videosView and albumView fields rather than the isVideo
        // parameter.
        presenter = presenter2 = new ImagesVideosMonthlyPresenter(this,getActivity(),videosView,albumView);
    }

    @Override
    public void selectAll() {
        presenter2.selectAll();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        // The listener is set only when the host implements ResultListener; otherwise empty
        // results show nothing.
        if (activity instanceof ResultListener){
            this.resultListener = (ResultListener) activity;
        }

        setColumns(1);
    }

    @Override
    public void showMessage(String searchText) {
        if (resultListener != null){
            // Replaces the base message display: the text goes to the host together with the
            // current media type.
            resultListener.onNoResults(videosView, searchText);
        }    }


    @Override
    public void selectImagesOnly() {
        videosView = false;
        presenter2.selectImagesOnly();
    }

    @Override
    public String getPageName() {
        return "Page_search_result";
    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    public String getPageTrackId() {
        return "smartdrive.b93340614";
    }
}
