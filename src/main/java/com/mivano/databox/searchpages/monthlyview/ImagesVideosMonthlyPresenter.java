/*
 * Runs album searches for a monthly grid and keeps three separate filter states: all, images only
 * and videos only. Each filter has its own accumulated raw items, its built display list and its
 * paging marker. A filter selection, from a new query or from the bottom sheet callback, first
 * sets mCurrentViewType and then either shows that filter's cached list or calls fetchResults.
 * fetchResults requests one page using the current filter's marker, appends the items, and
 * rebuilds the display list through orderInMonthView, which sorts newest first and groups items
 * under month headers. onLoadMore fetches the next page for the current filter only while its
 * marker is non-empty.
 */
package com.mivano.databox.searchpages.monthlyview;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.Callback;
import com.mivano.common.util.DebugUtil;
import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.photos.backup.data.AlbumBackupManager;
import com.mivano.databox.search.FilterCategory;
import com.mivano.databox.search.FreeTextSearchType;
import com.mivano.databox.search.SearchQuery;
import com.mivano.databox.search.adapter.objects.AbstractSearchItemObject;
import com.mivano.databox.search.service.idl.object.SearchFileResponseObject;
import com.mivano.databox.searchpages.R;
import com.mivano.databox.searchpages.SearchRequestManager;
import com.mivano.databox.searchpages.adapter.objects.SearchHeaderObject;
import com.mivano.databox.searchpages.adapter.objects.SearchImageGridObject;
import com.mivano.databox.searchpages.adapter.objects.SearchResultImagesObject;
import com.mivano.databox.searchpages.imagesvideos.ImagesVideosContract;
import com.mivano.databox.searchpages.imagesvideos.ImagesVideosPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ImagesVideosMonthlyPresenter extends ImagesVideosPresenter implements MonthlyViewFilterBottomSheetDialogFragment.IMonthlyViewFilterBottomSheetCallback {

    /**
     * Indexes for the three filters; updateMarker ignores any other value and getNextMarker
     * returns an empty marker for it.
     */
    public static final int VIEW_TYPE_ALL = 0;
    public static final int VIEW_TYPE_IMAGES = 1;
    public static final int VIEW_TYPE_VIDEOS = 2;

    public ImagesVideosMonthlyPresenter(@NonNull ImagesVideosContract.View view, Activity activity, boolean isAlbumView) {
        super(view, false, activity, isAlbumView);
    }

    /**
     * Holds the keywords and the filter category; each on*Selected method writes its own category
     * back into it before fetching.
     */
    public SearchQuery mLastSearchQuery = new SearchQuery();

    /**
     * Display lists of headers and image blocks, one per filter; an empty list means that filter
     * has shown no results yet, and selecting it starts a request.
     */
    public final List<AbstractSearchItemObject> mVideosOnlyResults = new ArrayList<>();
    public final List<AbstractSearchItemObject> mImagesOnlyResults = new ArrayList<>();
    public final List<AbstractSearchItemObject> mImagesAndVideosResults = new ArrayList<>();

    /**
     * Paging markers per filter, empty at start; onLoadMore does nothing while the current
     * filter's marker is empty, so paging only begins after a first page has stored a marker.
     */
    public String mImagesVideosMarker = "";
    public String mImagesMarker = "";
    public String mVideosMarker = "";

    /**
     * Raw items accumulated across all pages per filter; each successful page appends here, and
     * the matching display list is rebuilt from the whole list.
     */
    public final ArrayList<AlbumItemInterface> mVideoWrapObjects = new ArrayList<>();
    public final ArrayList<AlbumItemInterface> mImageWrapObjects = new ArrayList<>();
    public final ArrayList<AlbumItemInterface> mAllWrapObjects = new ArrayList<>();

    /**
     * Chooses which of the three markers getNextMarker reads and fetchResults passes to
     * updateMarker. The on*Selected methods set it before any fetch.
     */
    public int mCurrentViewType = VIEW_TYPE_ALL;


    /**
     * Stores the query and routes to the matching selection method; any category other than images
     * only or videos only falls back to the combined view. A filter whose display list already
     * holds results shows them without a new request.
     */
    @Override
    public void onSearchQueryUpdate(SearchQuery query) {
        mLastSearchQuery = query;
        FilterCategory category = query.getFilterCategory();
        if (FilterCategory.IMAGES_ONLY.equals(category)) {
            onImagesOnlySelected();
        } else if (FilterCategory.VIDEOS_ONLY.equals(category)) {
            onVideosOnlySelected();
        } else {
            // all videos and images
            onAllVideosAndImagesSelected();
        }
    }

    /**
     * Default overload for a first request, which shows the progress view.
     */
    public final void fetchResults(FilterCategory category, List<AlbumItemInterface> wrapObjects, List<AbstractSearchItemObject> resultList) {
        fetchResults(category, wrapObjects, resultList, true);
    }

    public final void fetchResults(FilterCategory category, List<AlbumItemInterface> wrapObjects, List<AbstractSearchItemObject> resultList, boolean isVisible) {
        // Searches run only in album view; elsewhere a debug build throws and a release build
        // returns without a request.
        if (!mIsAlbumView) {
            if (DebugUtil.isDebug()) {
                throw new IllegalArgumentException("aims/search 仅支持搜索 AlbumDrive！如需搜索其他文件，使用 file/search");
            }
            return;
        }

        String keywords = mLastSearchQuery.getCustomQueryForSecondaryCategory(category, FreeTextSearchType.BY_KEYWORDS);

        if (isVisible) {
            mView.showProgressView();
        }
        mView.onRequestLaunched();
        // The filter is captured now, so a response that arrives after the user has switched
        // filters still stores its marker under the filter it was requested for.
        final int viewType = mCurrentViewType;
        // Requests up to 100 items for the backup drive, continuing from the current filter's
        // marker.
        SearchRequestManager.aimsSearch(keywords, 100, getNextMarker(), AlbumBackupManager.getInstance().getDriveId(), new Callback<SearchFileResponseObject>() {
            @Override
            public void onSuccess(SearchFileResponseObject data) {
                wrapObjects.addAll(SearchResultImagesObject.extractFromResponseObject(data));

                // 1. update view
                if (isVisible) {
                    mView.hideProgressView();
                }
                // With no items, the marker is left unchanged and resultList stays empty, so the
                // next selection of this filter requests again. Only the filter still selected
                // updates the view.
                boolean isCurrent = viewType == mCurrentViewType;
                if (wrapObjects.isEmpty()) {
                    if (isCurrent) {
                        mView.updateData(Collections.emptyList());
                        mView.onNoResults(mActivity.getString(R.string.no_album));
                    }
                } else {
                    // The display list is cleared and rebuilt from all accumulated items rather
                    // than appended to, because a new page can add items to a month block already
                    // shown.
                    resultList.clear();
                    resultList.addAll(orderInMonthView(wrapObjects));
                    if (isCurrent) {
                        mView.updateData(resultList);
                    }

                    // 2. update next marker
                    updateMarker(viewType, data.getNextMarker());
                }
            }

            // On failure the items, the display list and the marker stay as they were, so a later
            // selection or load more repeats the same request.
            @Override
            public void onException(String errorCode, String errorMessage) {
                TraceUtil.error("ImagesVideosMonthlyPresenter", "fetchResults", errorCode, errorMessage);

                if (isVisible) {
                    mView.hideProgressView();
                }
            }

            @Override
            public void onProgress(SearchFileResponseObject data, int progress) {

            }
        });
    }

    /**
     * add month headers and order items in month view mode
     */
    public List<AbstractSearchItemObject> orderInMonthView(List<AlbumItemInterface> wrapObjects) {
        // Sorts the caller's list in place, newest first, then walks it once. A header and a fresh
        // block start whenever the formatted month title changes, and the finished block is added
        // with its size written to its header. For two March items followed by one February item,
        // the result is a March header (2), a block of 2, a February header (1) and a block of 1.
        Collections.sort(wrapObjects, getMonthlyComparator());
        List<AbstractSearchItemObject> rtn = new ArrayList<>();

        int updateInterval = 0;
        String currMonthYear;
        SimpleDateFormat fullYear = new SimpleDateFormat(ContextUtils.getString(R.string.album_view_type_title_month), Locale.getDefault());

        SearchHeaderObject headerInLoop = null;
        ArrayList<SearchImageGridObject> list = null;

        for (AlbumItemInterface item : wrapObjects) {
            // Null or invalid items are skipped, so they count toward no header.
            if (item == null || item.isDataInvalid()) {
                continue;
            }
            currMonthYear = fullYear.format(item.getCreateAt());

            if (headerInLoop == null || !TextUtils.equals(headerInLoop.getHeaderTitle(), currMonthYear)) {
                if (list != null) {
                    // add images block
                    rtn.add(new SearchResultImagesObject(list));
                }

                if (headerInLoop != null) {
                    headerInLoop.setResultsAmount(list.size());
                }
                list = new ArrayList<>();

                headerInLoop = new SearchHeaderObject(currMonthYear);
                rtn.add(headerInLoop);
                // Each grid object gets its position within its month block, restarting at 0 under
                // each header.
                updateInterval = 0;
            }
            list.add(new SearchImageGridObject(item, updateInterval++));

        }

        // Closes the last block; with no valid items, list stays null and the result is empty.
        if (list != null && list.size() > 0) {
            // add images block
            rtn.add(new SearchResultImagesObject(list));
            headerInLoop.setResultsAmount(list.size());
        }

        return rtn;
    }


    /**
     * Stores the marker under the given filter rather than the current one, matching the viewType
     * captured in fetchResults.
     */
    public final void updateMarker(int viewType, String marker) {
        switch (viewType) {
            case VIEW_TYPE_ALL:
                mImagesVideosMarker = marker;
                break;
            case VIEW_TYPE_IMAGES:
                mImagesMarker = marker;
                break;
            case VIEW_TYPE_VIDEOS:
                mVideosMarker = marker;
                break;
            default:
                break;
        }
    }

    public final String getNextMarker() {
        switch (mCurrentViewType) {
            case VIEW_TYPE_ALL:
                return mImagesVideosMarker;
            case VIEW_TYPE_IMAGES:
                return mImagesMarker;
            case VIEW_TYPE_VIDEOS:
                return mVideosMarker;
            default:
                return "";
        }
    }

    /**
     * Fetches the next page for the current filter without showing the progress view.
     */
    public void onLoadMore() {
        if (TextUtils.isEmpty(getNextMarker())) {
            return;
        }

        switch (mCurrentViewType) {
            case VIEW_TYPE_ALL:
                fetchResults(FilterCategory.IMAGES_AND_VIDEOS, mAllWrapObjects, mImagesAndVideosResults, false);
                break;
            case VIEW_TYPE_IMAGES:
                fetchResults(FilterCategory.IMAGES_ONLY, mImageWrapObjects, mImagesOnlyResults, false);
                break;
            case VIEW_TYPE_VIDEOS:
                fetchResults(FilterCategory.VIDEOS_ONLY, mVideoWrapObjects, mVideosOnlyResults, false);
                break;
            default:
                break;
        }
    }

    /**
     * The view type is set before the null check, so getNextMarker follows the selection even when
     * no query is stored. The filter's list becomes mResultsList; an empty one triggers the first
     * request, and otherwise the cached list is shown.
     */
    public void onAllVideosAndImagesSelected() {
        mCurrentViewType = VIEW_TYPE_ALL;
        if (mLastSearchQuery == null) {
            return;
        }
        FilterCategory category = FilterCategory.IMAGES_AND_VIDEOS;
        mLastSearchQuery.setFilterCategory(category);

        mResultsList = mImagesAndVideosResults;
        if (mResultsList.isEmpty()) {
            // 第一次展示的时候，需要请求
            fetchResults(category, mAllWrapObjects, mImagesAndVideosResults);
        } else {
            mView.updateData(mImagesAndVideosResults);
        }
    }

    /**
     * Same flow as onAllVideosAndImagesSelected, for the videos filter.
     */
    public void onVideosOnlySelected() {
        mCurrentViewType = VIEW_TYPE_VIDEOS;
        if (mLastSearchQuery == null) {
            return;
        }
        FilterCategory category = FilterCategory.VIDEOS_ONLY;
        mLastSearchQuery.setFilterCategory(category);
        mResultsList = mVideosOnlyResults;
        if (mResultsList.isEmpty()) {
            // 第一次展示的时候，需要请求
            fetchResults(category, mVideoWrapObjects, mVideosOnlyResults);
        } else {
            mView.updateData(mVideosOnlyResults);
        }
    }

    /**
     * Same flow as onAllVideosAndImagesSelected, for the images filter.
     */
    public void onImagesOnlySelected() {
        mCurrentViewType = VIEW_TYPE_IMAGES;
        if (mLastSearchQuery == null) {
            return;
        }
        FilterCategory category = FilterCategory.IMAGES_ONLY;
        mLastSearchQuery.setFilterCategory(category);
        mResultsList = mImagesOnlyResults;
        if (mResultsList.isEmpty()) {
            // 第一次展示的时候，需要请求
            fetchResults(category, mImageWrapObjects, mImagesOnlyResults);
        } else {
            mView.updateData(mImagesOnlyResults);
        }
    }

    /**
     * Orders newest first by comparing the second creation time with the first: for 300 and 200,
     * Long.compare(200, 300) is negative, so 300 sorts ahead.
     */
    public static Comparator<AlbumItemInterface> getMonthlyComparator() {
        return (o1, o2) -> {
            long createTime1 = o1.getCreateAt();
            long createTime2 = o2.getCreateAt();
            return Long.compare(createTime2, createTime1);
        };
    }

}
