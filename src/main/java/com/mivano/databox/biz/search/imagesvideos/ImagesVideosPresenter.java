/*
 * Runs an image or video search for the current query, feeds the results back to a
 * SuggestionListener view, and turns result taps into a file preview. onSearchQueryUpdate builds
 * the keyword and calls SearchService with either the current album or the user as container. On
 * success it stores a header plus one result group in items, which onItemClick later walks to
 * build the preview list. The constructor flags decide the filter, the header text and the
 * container, while expandState, toggled from header taps through onExpand, sets whether the header
 * shows as expanded.
 */
package com.mivano.databox.biz.search.imagesvideos;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.mivano.databox.R;
import com.mivano.databox.biz.preview.object.FileSource;
import com.mivano.databox.biz.search.FilterCategory;
import com.mivano.databox.biz.search.FreeTextSearchType;
import com.mivano.databox.idl.object.SearchFileResponseObject;
import com.mivano.databox.idl.object.file.FileObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AlbumBackupManager;
import unnamed.AutoSuggestionBaseFragment;
import unnamed.BasePresenter;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PreviewData;
import unnamed.PreviewItem2;
import unnamed.ResultCallback;
import unnamed.SearchError;
import unnamed.SearchItem;
import unnamed.SearchQuery;
import unnamed.SearchResultGroup;
import unnamed.SearchResultItem;
import unnamed.SearchService;
import unnamed.UserManager;

public class ImagesVideosPresenter extends BasePresenter
{
    /**
     * isRecentView is set only by the three-argument constructor, which the combined list uses;
     * the others set the video and album flags.
     */
    public boolean isRelatedVideos;
    public boolean isAlbumView;
    public Activity activity;
    /**
     * Replaced with a fresh list on every successful search and read by onItemClick to build the
     * preview list.
     */
    public List<SearchItem> items;
    public int expandState;
    public boolean isRecentView;

    public ImagesVideosPresenter(@NonNull AutoSuggestionBaseFragment.SuggestionListener view, boolean isExpandState,
            Activity activity)
    {
        super(view, isExpandState);
        this.activity = activity;
        this.isRecentView = true;
        // A true isExpandState maps to 0 and a false one to 1; createHeaderItem treats 1 as
        // expanded.
        this.expandState = isExpandState ? 0 : 1;
    }

    public ImagesVideosPresenter(@NonNull AutoSuggestionBaseFragment.SuggestionListener view, boolean isExpandState,
            Activity activity, boolean videosView)
    {
        super(view, isExpandState);
        this.activity = activity;
        this.isRelatedVideos = videosView;
        this.expandState = isExpandState ? 0 : 1;
    }

    public ImagesVideosPresenter(@NonNull AutoSuggestionBaseFragment.SuggestionListener view, boolean isExpandState,
            Activity activity, boolean videosView, boolean isAlbumView)
    {
        super(view, isExpandState);
        this.activity = activity;
        this.isRelatedVideos = videosView;
        this.isAlbumView = isAlbumView;
        this.expandState = isExpandState ? 0 : 1;
    }

    public void setExpandState(int viewState)
    {
        expandState = viewState;
        view.setDisplayMode(viewState);
    }

    @Override
    public void onItemClick(View itemView, SearchItem searchItem)
    {
        FileObject previewItem = ((SearchResultItem) searchItem).getFileInfo().getFileObject();
        PreviewData previewData = new PreviewData();
        previewData.id = String.valueOf(System.currentTimeMillis());
        List<PreviewItem2> previewObjectList = new ArrayList<>();
        int previewItemIndex = -1;
        // Flattens every SearchResultItem of each SearchResultGroup into one preview list and
        // records where the tapped file lands. For example, groups of 3 and 2 items with a tap on
        // the second item of the second group give index 4. Non-group entries such as the header
        // are skipped, and if no file equals the tapped one the index stays -1.
        for (SearchItem item : items)
        {
            if (!(item instanceof SearchResultGroup))
            {
                continue;
            }

            for (SearchResultItem subItem : ((SearchResultGroup) item)
                    .getItems())
            {
                FileObject fileObject = subItem.getFileInfo().getFileObject();

                if (fileObject.equals(previewItem))
                {
                    previewItemIndex = previewObjectList.size();
                }
                previewObjectList.add(new PreviewItem2(fileObject));
            }
        }
        previewData.items = previewObjectList;
        previewData.source = FileSource.FILE_LIST;
        previewData.position = previewItemIndex;
        Navigator.openPreview(activity, previewData);
        showResultDetail(searchItem);
    }

    @Override
    public void onExpand(SearchError item)
    {
        // Every header tap is tracked as a video or image list click. Code 4 headers also toggle
        // expansion, so an expanded header goes to state 1 and a collapsed one to 0, and any other
        // header tells the view that results changed.
        view.trackEvent(isRelatedVideos ?
                "Button-click_video_list" : "Button-click_image_list", null);
        if (item.getCode() == 4)
        {
            view.trackEvent("Button-click_image_recent_expand", null);
            setExpandState(item.isExpanded() ? 1 : 0);
        } else
        {
            ((AutoSuggestionBaseFragment.SuggestionListener) view).onResultsChanged();
        }
    }

    @Override
    public void refresh()
    {

    }

    @Override
    public void onSearchQueryUpdate(SearchQuery searchQuery)
    {
        Logger.debug("onSearchQueryUpdate", searchQuery.toString());
        FilterCategory filterType = null;
        // Only a combined presenter filters by media type: the recent view asks for images and
        // videos, and otherwise the video flag picks videos only or images only. A non-combined
        // presenter passes a null filter.
        if (isCombined)
        {
            filterType = isRecentView
                    ? FilterCategory.IMAGES_AND_VIDEOS
                    : isRelatedVideos ? FilterCategory.VIDEOS_ONLY : FilterCategory.IMAGES_ONLY;
        }
        String keyword = searchQuery.buildSearchQuery(filterType, FreeTextSearchType.BY_KEYWORDS);
        view.showLoading();
        // A null keyword means there is nothing to search, so the view is emptied and given the
        // query description with no service call.
        if (keyword == null)
        {
            view.showResults(Collections.emptyList());
            view.onSearchChanged(searchQuery.getDescription(activity));
            return;
        }

        view.onLoadMore();
        // The first page always asks for 20 results; later pages use the base class page size.
        int pageSize = searchQuery.isFirstPage() ? 20 : getPageSize();
        // Album view searches inside the current album; every other mode searches the user's own
        // files.
        String containerId = isAlbumView ? AlbumBackupManager.getInstance().getCurrentAlbumId()
                : UserManager.getInstance().getUserId();
        SearchService.getInstance().search(keyword, pageSize, "", containerId, new ResultCallback<SearchFileResponseObject>()
        {
            @Override
            public void onSuccess(SearchFileResponseObject result)
            {
                items = new ArrayList<>();
                SearchResultGroup searchResultGroup = SearchResultGroup.fromResponse(result);
                // An empty group is handled like no results: an empty list, a reset, the query
                // description and a zero count.
                if (searchResultGroup.getItems().size() < 1)
                {
                    view.showResults(Collections.emptyList());

                    view.onReset();

                    view.onSearchChanged(searchQuery.getDescription(activity));
                    view.updateCount(0);
                    return;
                }

                // The header carries the total count and the group carries the returned page;
                // onItemClick skips the header when building the preview.
                items.add(createHeaderItem(searchQuery, result.totalCount));
                items.add(searchResultGroup);
                view.updateCount(result.totalCount);

                view.showResults(items);
                view.hideLoading();
                view.onReset();
            }

            @Override
            public void onProgress(SearchFileResponseObject response, int count)
            {

            }

            @Override
            public void onException(String code, String message)
            {
                // On failure the view gets an empty list and a zero count, the same as an empty
                // result, and the error is logged.
                view.showResults(Collections.emptyList());
                view.updateCount(0);
                view.onReset();
                view.onSearchChanged(searchQuery.getDescription(activity));
                Logger.error("ImagesVideosPresenter", "onSearchQueryUpdate", code, message);
            }
        });
    }

    private SearchError createHeaderItem(SearchQuery searchQuery, int totalCount)
    {
        String headerText = activity.getString(isRecentView
                ? R.string.recent_images_and_videos : isRelatedVideos
                ? R.string.related_videos : R.string.related_images);

        // Unpaged queries get an expandable header only when there are more results than the span
        // count. For example, 9 results with a span count of 4 give an expandable header whose
        // expanded flag is expandState == 1, while 4 or fewer give a plain header. Paged queries
        // get a header that carries the total count.
        return searchQuery.isUnpaged() ?
                totalCount > ((AutoSuggestionBaseFragment.SuggestionListener) view).getSpanCount()
                        ? new SearchError(headerText, expandState == 1) :
                        new SearchError(headerText)
                : new SearchError(headerText, totalCount, 2);
    }


    /**
     * Track file
     */
    public void showResultDetail(SearchItem item)
    {
        // The double-brace HashMap attaches the tapped file's id as file_id; the item must be a
        // SearchResultItem or the cast fails.
        view.trackEvent("Button-click_search_result_detail",
                new HashMap<String, String>()
                {
                    {
                        put("file_id", ((SearchResultItem) item).getFileInfo().getFileObject().getFileId());
                    }
                });
    }

}
