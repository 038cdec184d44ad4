/*
 * Shows one image or video search result list inside a parent search screen and relays events
 * between an ImagesVideosPresenter and that parent. A factory method stores mode flags in the
 * arguments, and onCreate reads them and picks up the parent fragment as a ParentCallback and/or a
 * SearchContract.View. setupContent then builds the adapter and the presenter from those flags, so
 * it must run after onCreate. The presenter sends results back through showResults, updateCount
 * and the loading calls, and reset, load-more and search-changed notices go to the
 * SearchContract.View parent when there is one.
 */
package com.mivano.databox.biz.search.imagesvideos;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivano.databox.biz.search.BaseSearchFragment;
import com.mivano.databox.biz.search.fullresults.FullResultsFragment;
import com.mivano.databox.biz.search.recyclerview.SearchResultsAdapter;

import java.util.List;

import unnamed.AutoSuggestionBaseFragment;
import unnamed.DensityUtil;
import unnamed.SearchContract;
import unnamed.SearchError;
import unnamed.SearchItem;
import unnamed.SearchResultItem;

public class ImagesVideosFragment extends BaseSearchFragment implements AutoSuggestionBaseFragment.SuggestionListener
{
    /**
     * Argument keys read back in onCreate; a key absent from the bundle reads as false, so
     * newCombinedInstance leaves video and album modes off and newVideosInstance leaves album mode
     * off.
     */
    public static final String ARG_VIDEOS_VIEW = "arg_videos_view";
    public static final String ARG_COMBINED_VIEW = "arg_combined_view";
    public static final String ARG_IS_ALBUM_VIEW = "arg_is_album_view";

    /**
     * Set in onCreate only when the parent fragment implements the interface; otherwise it stays
     * null and the guarded calls below are skipped.
     */
    private ParentCallback parentCallback;
    /**
     * When present, this parent takes over reset, load-more and search-changed handling from this
     * fragment.
     */
    private SearchContract.View parentListener;
    private LinearLayoutManager layoutManager;
    public SearchResultsAdapter resultsAdapter;
    /**
     * Mode flags copied from the arguments in onCreate; they choose the presenter constructor, the
     * padding and which counter updateCount writes.
     */
    public boolean combinedView = false;
    public boolean videosView = false;
    public boolean albumView = false;
    public SearchContract.Presenter presenter;

    public static ImagesVideosFragment newCombinedInstance(boolean inExpandedState)
    {
        ImagesVideosFragment fragment = new ImagesVideosFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_is_expanded_state", inExpandedState);
        args.putBoolean(ARG_COMBINED_VIEW, true);
        fragment.setArguments(args);
        return fragment;
    }

    public static ImagesVideosFragment newVideosInstance(boolean isExpandedState, boolean isVideosView)
    {
        ImagesVideosFragment fragment = new ImagesVideosFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_is_expanded_state", isExpandedState);
        args.putBoolean(ARG_VIDEOS_VIEW, isVideosView);
        fragment.setArguments(args);
        return fragment;
    }

    public static ImagesVideosFragment newAlbumInstance(boolean isExpandedState, boolean isVideosView, boolean isAlbumView)
    {
        ImagesVideosFragment fragment = new ImagesVideosFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_is_expanded_state", isExpandedState);
        args.putBoolean(ARG_VIDEOS_VIEW, isVideosView);
        args.putBoolean(ARG_IS_ALBUM_VIEW, isAlbumView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getSpanCount()
    {
        // Delegates to the adapter, which exists only after setupContent; the presenter compares
        // this with the total count to decide whether the header can expand.
        return resultsAdapter.getSpanCount();
    }

    @Override
    public void showResults(List<SearchItem> items)
    {
        // A null list leaves the current list and visibility untouched; an empty list hides the
        // recycler view and still clears the adapter.
        if (items == null)
        {
            return;
        }
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        resultsAdapter.setItems(items);
    }

    @Override
    public void onReset()
    {
        if (parentListener != null)
        {
            parentListener.onReset();
        }
        super.onReset();
    }

    @Override
    public void setDisplayMode(int viewState)
    {
        super.setDisplayMode(viewState);

        // The adapter is null until setupContent runs, so an earlier display-mode change only
        // reaches the base class.
        if (resultsAdapter != null)
        {
            resultsAdapter.setDisplayMode(viewState);
        }
    }

    @Override
    public void onLoadMore()
    {
        // The base load-more runs only when no SearchContract.View parent exists.
        if (parentListener != null)
        {
            parentListener.onLoadMore();
        } else
        {
            super.onLoadMore();
        }
    }

    @Override
    public void setupContent(View rootView)
    {
        FragmentActivity activity = getActivity();
        resultsAdapter = new SearchResultsAdapter(activity, isExpandedState);
        resultsAdapter.setHeaderListener(this::onExpandClicked);
        resultsAdapter.setImagesListener(this::onItemClicked);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(resultsAdapter);

        // singleSpan is true when hosted by FullResultsFragment: image lists then get 10dp of
        // bottom padding (0 if detached), video lists keep their current padding, and any other
        // host clears the padding to zero.
        boolean singleSpan = getParentFragment() instanceof FullResultsFragment;
        if (!singleSpan)
        {
            recyclerView.setPadding(0, 0, 0, 0);
        } else if (!videosView)
        {
            int padding = getActivity() != null ? DensityUtil.dipToPx(getActivity(), 10f) : 0;
            recyclerView.setPadding(0, 0, 0, padding);
        }

        // The same flag goes to the presenter as its expand-state argument.
        createPresenter(singleSpan);
    }

    public void createPresenter(boolean singleSpan)
    {
        // The combined constructor leaves video and album off and marks the presenter as the
        // recent view; the other constructor passes both flags through.
        if (combinedView)
        {
            presenter = new ImagesVideosPresenter(this, singleSpan, getActivity());
        } else
        {
            presenter = new ImagesVideosPresenter(this, singleSpan, getActivity(), videosView, albumView);
        }
    }

    @Override
    public void updateCount(int resultCount)
    {
        if (combinedView)
        {
            // No need to update tab count for combined view
            return;
        }
        // Album and video flags pick one of four counters; for example, albumView true with
        // videosView false writes the album image count.
        if (albumView)
        {
            if (videosView)
            {
                searchViewModel.updateAlbumVideoCount(resultCount);
            } else
            {
                searchViewModel.updateAlbumImageCount(resultCount);
            }
        } else if (videosView)
        {
            searchViewModel.updateVideoCount(resultCount);
        } else
        {
            searchViewModel.updateImageCount(resultCount);
        }
    }

    @Override
    public void showLoading()
    {
        if (parentCallback != null)
        {
            parentCallback.showLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        if (parentCallback != null)
        {
            parentCallback.hideLoading();
        }
    }

    @Override
    public void onResultsChanged()
    {
        if (parentCallback != null)
        {
            // Passes both flags so the parent can tell which list's results changed.
            parentCallback.onResultsUpdated(albumView, videosView);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null)
        {
            combinedView = args.getBoolean(ARG_COMBINED_VIEW);
            videosView = args.getBoolean(ARG_VIDEOS_VIEW);
            albumView = args.getBoolean(ARG_IS_ALBUM_VIEW);
        }

        Fragment parent = getParentFragment();
        // The two checks are independent, so one parent may fill both fields.
        if (parent instanceof ParentCallback)
        {
            parentCallback = (ParentCallback) parent;
        }
        if (parent instanceof SearchContract.View)
        {
            parentListener = (SearchContract.View) parent;
        }
    }

    @Override
    public void onDestroy()
    {
        presenter.onDestroy();
        super.onDestroy();
    }

    private void onExpandClicked(View view, SearchError searchError)
    {
        // Header taps go to the presenter, which either toggles expansion or calls
        // onResultsChanged on this fragment.
        presenter.onExpand(searchError);
    }

    private void onItemClicked(View view, SearchResultItem item)
    {
        presenter.onItemClick(view, item);
    }

    @Override
    public void onSearchChanged(String keyword)
    {
        // With a SearchContract.View parent the keyword goes there; otherwise the ParentCallback
        // shows it as the empty-state message.
        if (parentListener != null)
        {
            parentListener.onSearchChanged(keyword);
            return;
        }
        parentCallback.showEmptyMessage(keyword);
    }

    /**
     * Implemented by the hosting fragment to show loading and empty states and to learn which
     * album/video mode's results changed.
     */
    public interface ParentCallback
    {
        void showLoading();

        void hideLoading();

        void showEmptyMessage(String title);

        void onResultsUpdated(boolean isAlbumView, boolean videosView);
    }
}
