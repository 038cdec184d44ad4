/*
 * Keeps three separate result sets, for all media, images only and videos only. Each set has its
 * own accumulated raw file list, its own month-grouped item list and its own next-page marker, and
 * mode picks which set is active and shown. setSearchQuery must be called first: until then the
 * select methods only record the mode. The first selection of a mode whose items are empty fetches
 * its first page; later selections show the cached items. loadNextPage appends the next page using
 * that mode's marker. Each response regroups the whole accumulated file list by month, and the
 * view is updated only if the mode has not changed since the request was sent.
 */
package com.mivano.databox.biz.search.monthlyview;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mivano.databox.R;
import com.mivano.databox.biz.search.FilterCategory;
import com.mivano.databox.biz.search.FreeTextSearchType;
import com.mivano.databox.biz.search.imagesvideos.ImagesVideosPresenter;
import com.mivano.databox.idl.object.SearchFileResponseObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AlbumBackupManager;
import unnamed.AlbumItem;
import unnamed.ItemComparators;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ResultCallback;
import unnamed.ResultsContract;
import unnamed.SearchContract;
import unnamed.SearchError;
import unnamed.SearchItem;
import unnamed.SearchManager;
import unnamed.SearchQuery;
import unnamed.SearchResultGroup;
import unnamed.SearchResultItem;
import unnamed.UserSession;

public class ImagesVideosMonthlyPresenter extends ImagesVideosPresenter implements MonthlyViewFilterBottomSheetDialogFragment.FilterListener {

    /**
     * These values are separate from the filter sheet's FILTER_ constants and cannot be swapped
     * with them; for example, 1 means images here but videos there.
     */
    public static final int MODE_ALL = 0;
    public static final int MODE_IMAGES_ONLY = 1;
    public static final int MODE_VIDEOS_ONLY = 2;

    private int mode ;

    /**
     * Null until setSearchQuery; while it is null, the select methods return without fetching.
     */
    private SearchQuery queryBuilder;

    /**
     * One grouped list per mode. These exact list objects are handed to the view and refilled in
     * place, so references to them stay valid.
     */
    private List<SearchItem> videoItems = new ArrayList<>();
    private List<SearchItem> imageItems = new ArrayList<>();
    private List<SearchItem> allItems = new ArrayList<>();

    /**
     * The next-page marker for each mode. The empty starting value requests the first page, and an
     * empty marker makes loadNextPage do nothing.
     */
    private String allQuery = "";
    private String imageQuery = "";
    private String videoQuery = "";

    /**
     * The raw files received so far for each mode; every page is appended here and the whole list
     * is regrouped.
     */
    private ArrayList<AlbumItem> videoFiles = new ArrayList<>();
    private ArrayList<AlbumItem> imageFiles = new ArrayList<>();
    private ArrayList<AlbumItem> allFiles = new ArrayList<>();

    public ImagesVideosMonthlyPresenter(@NonNull SearchContract.Callback view, Activity activity, boolean isRelatedVideos, boolean isAlbumView) {
        super(view, false, activity, isRelatedVideos, isAlbumView);
        this.mode = isRelatedVideos ? MODE_VIDEOS_ONLY : MODE_IMAGES_ONLY;
    }

    /**
     * This accessor and the similar ones below are used from inside the anonymous callback; all
     * the view accessors return the same view field.
     */
    public static ResultsContract.View getResultView(ImagesVideosMonthlyPresenter presenter) {
        return presenter.view;
    }

    public static ResultsContract.View getEmptyView(ImagesVideosMonthlyPresenter presenter) {
        return presenter.view;
    }

    public static boolean isVideoMode(ImagesVideosMonthlyPresenter presenter) {
        return presenter.isRelatedVideos;
    }

    public static Activity getHostActivity(ImagesVideosMonthlyPresenter presenter) {
        return presenter.activity;
    }

    public static ResultsContract.View getMessageView(ImagesVideosMonthlyPresenter presenter) {
        return presenter.view;
    }

    public static ResultsContract.View getListView(ImagesVideosMonthlyPresenter presenter) {
        return presenter.view;
    }

    /**
     * Writes the marker for the mode that sent the request rather than the current mode, so a late
     * response still fills its own slot.
     */
    public static void setNextMarker(ImagesVideosMonthlyPresenter presenter, int targetMode, String marker) {
        presenter.setCurrentQuery(targetMode, marker);
    }

    public static ResultsContract.View getErrorView(ImagesVideosMonthlyPresenter presenter) {
        return presenter.view;
    }

    private void fetchFirstPage(FilterCategory category, List<AlbumItem> fileListHolder,
                                List<SearchItem> itemListHolder) {

        // The file list is not cleared here; the select methods call this only while that mode's
        // items are empty.
        fetchFiles(category,fileListHolder,itemListHolder,true);
    }

    private void fetchFiles(FilterCategory category, List<AlbumItem> fileListHolder, List<SearchItem> itemListHolder,boolean clearTextList) {

        String query = queryBuilder.build(category, FreeTextSearchType.BY_KEYWORDS);
        // Records the mode at request time, so the callback can tell whether the user has switched
        // filters since.
        final int requestMode = mode;

        if (clearTextList) {
            this.view.showLoading();
            this.view.clearItems();
        }

        // Asks for up to 100 results per page, starting from the current mode's marker. The search
        // runs on the album backup drive in album view and on the user's drive otherwise.
        SearchManager.getInstance().search(query, 100, getCurrentQuery(), isAlbumView ? AlbumBackupManager.getInstance().getBackupDriveId(): UserSession.getInstance().getDriveId(), new ResultCallback<SearchFileResponseObject>() {

            @Override
            public void onSuccess(SearchFileResponseObject responseObject) {
                // The new page is appended to the files already held, not used in place of them.
                fileListHolder.addAll(SearchResultGroup.fromResponse(responseObject));

                if (clearTextList){
                    getResultView(ImagesVideosMonthlyPresenter.this).hideLoading();
                }

                // The item list is rebuilt from all accumulated files, so earlier months can gain
                // entries from a later page.
                if (!fileListHolder.isEmpty()) {
                    itemListHolder.clear();
                    itemListHolder.addAll(groupByMonth(fileListHolder));
                    // If the mode has changed, the data stays cached and is shown the next time
                    // that mode is selected.
                    if (requestMode == mode) {
                        getListView(ImagesVideosMonthlyPresenter.this).showItems(itemListHolder);
                    }

                    // The marker is updated only when some files exist; after an empty first
                    // response it stays as it was.
                    setNextMarker(ImagesVideosMonthlyPresenter.this,requestMode,responseObject.getNextMarker());
                }  else if (requestMode == mode) {
                    getEmptyView(ImagesVideosMonthlyPresenter.this).showItems(Collections.emptyList());
                    getMessageView(ImagesVideosMonthlyPresenter.this).showMessage(getHostActivity(ImagesVideosMonthlyPresenter.this).getString(isVideoMode(ImagesVideosMonthlyPresenter.this)?R.string.no_video:R.string.no_image));

                }

            }

            @Override
            public void onProgress(SearchFileResponseObject responseObject, int nextStep) {

            }

            @Override
            public void onException(String requestId, String internalMessage) {
                Logger.error("ImagesVideosMonthlyPresenter", "fetchResults", requestId, internalMessage);

                // A failure changes neither the marker nor the lists, so the next loadNextPage
                // asks for the same page again.
                if (clearTextList){
                    getErrorView(ImagesVideosMonthlyPresenter.this).hideLoading();
                }

            }
        });

    }

    private String getCurrentQuery() {
        switch (mode){
            case MODE_ALL:
                return allQuery;
            case MODE_IMAGES_ONLY:
                return imageQuery;
            case MODE_VIDEOS_ONLY:
                return videoQuery;
            default:
                return "";
        }
    }


    /**
     * An unknown mode changes nothing.
     */
    private void setCurrentQuery(int targetMode, String marker) {
        switch (targetMode){
            case MODE_VIDEOS_ONLY:
                this.videoQuery = marker;
                break;
            case MODE_IMAGES_ONLY:
                this.imageQuery = marker;
                break;
            case MODE_ALL:
                this.allQuery = marker;
                break;
        }
    }

    /**
     * Sorts the given list in place using the create-time comparator, then builds a flat list that
     * alternates a month title with a group of that month's items. For example, items dated A, A,
     * B give [title A (count 2), group[A#0, A#1], title B (count 1), group[B#0]]. Null and invalid
     * items are skipped, and an input with nothing usable gives an empty list.
     */
    public List<SearchItem> groupByMonth(List<AlbumItem> items) {
        Collections.sort(items, ItemComparators.byCreateTime());
        List<SearchItem> result = new ArrayList<>();
        int i = 0;
        SearchError monthTitle = null;
        ArrayList<SearchResultItem> curGroupCache = null;
        // Items share a group exactly when this pattern formats their times to the same string.
        SimpleDateFormat f = new SimpleDateFormat(ResourceUtil.getString(R.string.album_view_type_title_month), Locale.getDefault());
        for (AlbumItem item : items) {
            if (item == null || item.isInvalid()) {
                continue;
            }
            String month = f.format(item.getTime());
            // A change of month closes the current group: the group is added after its title,
            // which was added earlier, and the title's count is set from the group's size.
            if (monthTitle == null || !TextUtils.equals(monthTitle.getMonth(), month)) {
                if (curGroupCache != null) {
                    result.add(new SearchResultGroup(curGroupCache));
                }
                // A non-null title means a group was started with it, so curGroupCache is not null
                // here.
                if (monthTitle != null) {
                    monthTitle.setCount(curGroupCache.size());
                }
                curGroupCache = new ArrayList<>();
                monthTitle = new SearchError(month);
                result.add(monthTitle);
                i = 0;
            }
            // The index restarts at 0 in each month and numbers the items within their group.
            curGroupCache.add(new SearchResultItem(item, i++));

        }
        // Closes the last month, which the loop never closes itself.
        if (curGroupCache != null && curGroupCache.size() > 0) {
            result.add(new SearchResultGroup(curGroupCache));
            monthTitle.setCount(curGroupCache.size());
        }

        return result;
    }

    @Override
    public void selectVideosOnly() {

        mode = MODE_VIDEOS_ONLY;
        // Before the query is set, only the mode is recorded.
        if (queryBuilder == null){  // not set yet.
            return;
        }
        // The base class's items field is pointed at this mode's list.
        items = videoItems;
        // An empty list, including one left empty by an earlier empty response, leads to a new
        // first-page fetch; otherwise the cached list is shown without a request.
        if (items.isEmpty()){
            fetchFirstPage(FilterCategory.VIDEOS_ONLY,videoFiles,videoItems);
        }else{
            view.showItems(videoItems);
        }

    }

    @Override
    public void selectAll() {

        mode = MODE_ALL;
        if (queryBuilder == null){
            return;
        }

        items = allItems;
        if (items.isEmpty()){
            fetchFirstPage(FilterCategory.IMAGES_AND_VIDEOS,allFiles,allItems);
        }else{
            view.showItems(allItems);
        }


    }

    @Override
    public void selectImagesOnly() {

        mode = MODE_IMAGES_ONLY;
        if (queryBuilder == null){
            return;
        }

        items = imageItems;
        if (items.isEmpty()){
            fetchFirstPage(FilterCategory.IMAGES_ONLY,imageFiles,imageItems);
        }else{
            view.showItems(imageItems);
        }


    }

    @Override
    public void setSearchQuery(SearchQuery queryBuilder) {
        this.queryBuilder = queryBuilder;

        // The first mode shown follows the construction flag; this call is what triggers the first
        // fetch.
        if (isRelatedVideos){
            selectVideosOnly();
        }else{
            selectImagesOnly();
        }
    }

    @Override
    public void showResultDetail(SearchItem item) {

        // The item must be a SearchResultItem; any other SearchItem type throws ClassCastException
        // at the cast.
        view.trackEvent(isRelatedVideos ? "Button-click_video_detail": "Button-click_image_detail", new HashMap<String,String>(){{
            put("file_id", ((SearchResultItem) item).getAlbumItem().getFileInfo().getFileId());
        }});

    }


    public void loadNextPage() {

        // Does nothing until a page has stored a marker, and after a response whose marker was
        // empty.
        if (TextUtils.isEmpty(getCurrentQuery())){
            return;
        }

        // Each mode appends to its own lists without showing the loading indicator.
        switch (mode){
            case MODE_VIDEOS_ONLY:
                fetchFiles(FilterCategory.VIDEOS_ONLY,videoFiles,videoItems,false);
                break;
            case MODE_IMAGES_ONLY:
                fetchFiles(FilterCategory.IMAGES_ONLY,imageFiles,imageItems,false);
                break;
            case MODE_ALL:
                fetchFiles(FilterCategory.IMAGES_AND_VIDEOS,allFiles,allItems,false);
        }
    }
}
