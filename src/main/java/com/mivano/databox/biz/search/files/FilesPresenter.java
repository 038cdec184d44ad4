/*
 * Runs file or folder name searches through SearchService and turns each response into a header
 * row, a result-list row and, when more pages exist, a load-more row for the view.
 * onSearchQueryUpdate starts a fresh search and stores the query, response and file list that the
 * other methods share. onLoadMore continues from the stored response's next marker and appends to
 * that same list. Event-bus handlers subscribed in the constructor rename, star or remove entries
 * in the list and redraw it. Results of a fresh search are dropped when their query is no longer
 * the current one.
 */
package com.mivano.databox.biz.search.files;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.mivano.databox.R;
import com.mivano.databox.biz.search.FilterCategory;
import com.mivano.databox.biz.search.FreeTextSearchType;
import com.mivano.databox.biz.search.files.recyclerview.FilesAdapter;
import com.mivano.databox.idl.object.SearchFileResponseObject;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.idl.object.file.FileObjectMeta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.BasePresenter;
import unnamed.EventBus;
import unnamed.FileBatchManipulationEvent;
import unnamed.FileDeleteEvent;
import unnamed.FileMoveEvent;
import unnamed.FileRemoveEvent;
import unnamed.FileUpdatedEvent;
import unnamed.FilesContract;
import unnamed.ListUtil;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PreviewData;
import unnamed.ResultCallback;
import unnamed.Schedulers;
import unnamed.SearchContract;
import unnamed.SearchError;
import unnamed.SearchItem;
import unnamed.FileSearchItem;
import unnamed.SearchQuery;
import unnamed.SearchResultList;
import unnamed.SearchService;
import unnamed.UserManager;

/**
 * The FilesPresenter class is responsible for controlling Searching files and folders.
 *
 */

public class FilesPresenter extends BasePresenter implements FilesContract.Presenter {

    /**
     * The latest query. Callbacks compare against it by reference to drop stale responses.
     */
    private SearchQuery searchQuery;
    /**
     * The last response received. Its next marker drives load-more, and its totalCount goes into
     * the header.
     */
    private SearchFileResponseObject searchResponse;
    /**
     * All loaded pages in order, shared with the preview and the event handlers. It is null before
     * the first search and after an empty or failed one.
     */
    private List<FileObject> files;
    public Activity activity;
    /**
     * Set to 0 after a fresh search and 1 after a load-more append, then passed through to
     * updateList.
     */
    public int pageIndex;
    public boolean folders;

    public FilesPresenter(@NonNull SearchContract.View view,
                   boolean filterEnabled,
                   Activity activity,
                   boolean folders,
                   int pageIndex) {
        super(view, filterEnabled);
        this.activity = activity;
        this.folders = folders;
        this.pageIndex = pageIndex;
        // Subscribing here means file events are handled from construction onward, even before any
        // search has run.
        subscribeEvents();
    }

    /**
     * Builds the header row, the results row and an optional load-more row. It reads
     * this.searchResponse for keyword queries, so a response must already be stored. Example:
     * keyword "cat" in files mode with a non-empty next marker gives the file-name-contains text
     * plus "cat" with the total count, the results and a footer, so 3 items. A free-text query
     * always gives 2 items.
     */
    private List<SearchItem> buildDisplayItems(SearchQuery searchQuery, SearchResultList results) {

        List<SearchItem> items = new ArrayList<>();

        boolean isFreeText = searchQuery.isFreeText();
        FilterCategory filterCategory = searchQuery.getFilterCategory();
        String headerText = activity.getString(folders ? R.string.folder_name_contains : R.string.file_name_contains);
        // A matching category replaces the name-contains header. Other categories keep it.
        if (filterCategory != null) {
            switch (filterCategory) {
                case DOCUMENTS:
                    headerText = activity.getString(R.string.recent_documents);
                    break;
                case FOLDERS:
                    headerText = activity.getString(R.string.recent_folders);
                    break;
                case AUDIO:
                    headerText = activity.getString(R.string.recent_audios);
                    break;
            }
        }
        // The keyword is appended for every non-free-text query, including after a category header
        // has replaced the text.
        if (!isFreeText) {
            headerText += searchQuery.getKeyword();
        }

        boolean isShowLoadMore;
        SearchItem item;
        if (searchQuery.isFreeText()) {
            item = new SearchError(headerText);
            isShowLoadMore = false;
        } else {
            item = new SearchError(headerText, this.searchResponse.totalCount);
            isShowLoadMore = !TextUtils.isEmpty(this.searchResponse.getNextMarker());
        }
        items.add(item);

        items.add(results);
        if (isShowLoadMore) {
            // A SearchError made with no arguments acts as the load-more row. Its click comes back
            // through onLoadMore.
            items.add(new SearchError());
        }

        return items;
    }

    @Override
    public void onFileClicked(FileObject fileObject) {
        if (fileObject == null) {
            return;
        }
        ((FilesContract.FilesView) view).showBottomSheet(fileObject);
    }

    @Override
    public void onDetailClicked(View view, SearchItem item) {

        // The item must be a FileSearchItem, as the fragment supplies it; other SearchItem types
        // would fail this cast.
        FileSearchItem searchItem = (FileSearchItem) item;
        FileObject fileObject = searchItem.getFileObject();
        // The preview receives the accumulated list of all loaded pages.
        openDetail(fileObject, files);
        // The map is built in an instance initializer of an anonymous HashMap subclass.
        HashMap<String, String> keys = new HashMap<String, String>() {
            {
                put("file_id", fileObject.getFileId());
            }
        };
        this.view.trackEvent("Button-click_search_result_detail", keys);
    }

    @Override
    public void onLoadMore(SearchError searchError) {
        view.trackEvent("Button-click_search_result_more", null);
        // With no earlier query or response there is no marker to continue from.
        if (searchResponse == null || searchQuery == null) {
            return;
        }
        FilterCategory category = null;
        if (filterEnabled) {
            // The category is rebuilt the same way as in onSearchQueryUpdate, so the follow-up
            // query matches the one that produced the marker.
            category = folders ? FilterCategory.FOLDERS : FilterCategory.FILES;
        }
        String query = searchQuery.buildQuery(category, FreeTextSearchType.BY_NAME);

        // Pages after the first are always requested 100 at a time, starting from the stored next
        // marker.
        SearchService.getInstance().search(query,
                100,
                searchResponse.getNextMarker(),
                UserManager.getInstance().getDriveId(),
                new ResultCallback<SearchFileResponseObject>() {
                    @Override
                    public void onSuccess(SearchFileResponseObject responseObject) {
                        // Storing the new response advances the next marker and total used by
                        // buildDisplayItems. The new files are appended to the existing list
                        // rather than replacing it.
                        searchResponse = responseObject;
                        files.addAll(responseObject.getFiles());
                        List<SearchItem> items = buildDisplayItems(searchQuery, new SearchResultList(files));
                        FilesContract.FilesView filesView = (FilesContract.FilesView) view;
                        pageIndex = 1;
                        filesView.updateList(items, pageIndex, searchQuery.getKeyword());
                    }

                    @Override
                    public void onProgress(SearchFileResponseObject searchFileResponseObject, int i) {

                    }

                    @Override
                    public void onException(String code, String error) {
                        // Load-more failures are only logged; the list and marker stay as they
                        // were.
                        Logger.apiError("FilesFoldersPresenter", "onHeaderButtonClick", code, error);
                    }
                });
    }

    @Override
    public int getPageSize() {
        // In full results the page size equals the adapter's span count for the current mode;
        // otherwise it is 100.
        if (filterEnabled) {
            return FilesAdapter.getSpanCount(this.folders);
        }
        return 100;
    }


    @Override
    public void onSearchQueryUpdate(SearchQuery query) {
        Logger.info("onSearchQueryUpdate", query.toString());
        searchQuery = query;
        FilterCategory category = null;
        if (filterEnabled) {
            category = folders ? FilterCategory.FOLDERS : FilterCategory.FILES;
        }
        // A null built query means there is nothing to search. The empty state is shown without
        // calling the service, and onSearchStarted is not sent.
        String q = query.buildQuery(category, FreeTextSearchType.BY_NAME);
        view.onLoadStarted();
        if (q == null) {
            view.showResults(Collections.emptyList());
            view.showMessage(query.getEmptyMessage(activity));
            view.updateCount(0);
            files = null;
            return;
        }
        view.onSearchStarted();
        // Suggestion queries fetch 20 results regardless of mode.
        int pageSize = query.isSuggestion() ? 20 : getPageSize();
        SearchService.getInstance().search(q,
                pageSize,
                "",
                UserManager.getInstance().getDriveId(),
                new ResultCallback<SearchFileResponseObject>() {
                    @Override
                    public void onSuccess(SearchFileResponseObject searchFileResponseObject) {

                        // Reference comparison: if another query arrived while this request was in
                        // flight, this response is ignored.
                        if (query != searchQuery) {
                            return;
                        }
                        searchResponse = searchFileResponseObject;
                        SearchResultList results = SearchResultList.from(searchFileResponseObject);
                        // The count is the size of this first page only, not totalCount. For
                        // example, a total of 250 with a page of 100 reports 100.
                        int count = results.getFiles().size();
                        if (count < 1) {
                            view.showResults(Collections.emptyList());
                            view.onSearchFinished();
                            view.showMessage(query.getEmptyMessage(activity));
                            view.updateCount(0);
                            files = null;
                            return;
                        }
                        files = results.getFiles();
                        List<SearchItem> items = buildDisplayItems(query, results);
                        FilesContract.FilesView filesView = (FilesContract.FilesView) view;
                        // Resetting to 0 marks the list as a fresh first page rather than an
                        // append.
                        pageIndex = 0;
                        filesView.updateList(items, pageIndex, searchQuery.getKeyword());
                        view.updateCount(count);
                        view.onLoadFinished();
                        view.onSearchFinished();


                    }

                    @Override
                    public void onProgress(SearchFileResponseObject searchFileResponseObject, int i) {

                    }

                    @Override
                    public void onException(String code, String error) {
                        // Stale failures are ignored too, so they cannot clear results from a
                        // newer query.
                        if (query != searchQuery) {
                            return;
                        }
                        files = null;
                        view.showResults(Collections.emptyList());
                        view.onSearchFinished();
                        view.updateCount(0);
                        view.showMessage(query.getEmptyMessage(activity));
                        Logger.apiError("FilesFoldersPresenter", "onSearchQueryUpdate", code, error);
                    }
                });
    }

    /**
     * Finds the first file whose id equals the event's id, with Objects.equals tolerating null
     * ids. It updates that object in place and redraws the list with the current pageIndex. Events
     * for files not in the list change nothing.
     */
    private void onFileUpdated(FileUpdatedEvent event) throws Exception {
        if (files == null || searchQuery == null) {
            return;
        }
        FileObject oldFileModel = null;
        for (FileObject file : files) {
            if (Objects.equals(file.getFileId(), event.fileId)) {
                oldFileModel = file;
                break;
            }
        }
        if (oldFileModel != null) {
            oldFileModel.setToUpdateName(event.name);
            oldFileModel.setStarred(event.starred);
            List<SearchItem> results = buildDisplayItems(searchQuery, new SearchResultList(files));
            FilesContract.FilesView filesView = (FilesContract.FilesView) view;
            filesView.updateList(results, pageIndex, searchQuery.getKeyword());
        }
    }

    /**
     * Acts only on delete, move and remove subtypes; other batch events are ignored. For each
     * meta, the first file with a matching id is removed. When the list ends up empty the empty
     * message is shown, and the count is left unchanged.
     */
    private void onFilesRemoved(FileBatchManipulationEvent event) throws Exception {
        if (files == null || searchQuery == null) {
            return;
        }
        List<FileObjectMeta> fileModelList = event.fileMetas;
        if (event instanceof FileDeleteEvent || event instanceof FileMoveEvent || event instanceof FileRemoveEvent) {
            for (FileObjectMeta file : fileModelList) {
                Iterator<FileObject> iterator = files.iterator();
                while (iterator.hasNext()) {
                    final FileObject item = iterator.next();
                    if (Objects.equals(item.getFileId(), file.getFileId())) {
                        iterator.remove();
                        break;
                    }
                }
            }

            if (ListUtil.isEmpty(files)) {
                view.showResults(Collections.emptyList());
                view.showMessage(searchQuery.getEmptyMessage(activity));
            } else {
                List<SearchItem> results = buildDisplayItems(searchQuery, new SearchResultList(files));
                FilesContract.FilesView filesView = (FilesContract.FilesView) view;
                filesView.updateList(results, pageIndex, searchQuery.getKeyword());
            }
        }
    }

    private void subscribeEvents() {
        // Both streams are observed on the main thread, so the handlers can touch the view. Errors
        // from a handler are logged.
        disposables.add(EventBus
                .toObservable(FileUpdatedEvent.class).observeOn(Schedulers.mainThread()).subscribe(event -> {
                    onFileUpdated(event);
                }, e -> Logger.error("[FilesPresenter] new FileUpdatedEvent err=", e.getMessage())));
        disposables.add(EventBus
                .toObservable(FileBatchManipulationEvent.class).observeOn(Schedulers.mainThread()).subscribe(event -> {
                    onFilesRemoved(event);
                }, e -> Logger.error("[DocumentListPresenter] new FileBatchManipulationEvent err=", e.getMessage())));
    }

    private void openDetail(FileObject fileObject, List<FileObject> files) {
        // The preview gets the tapped file together with every file loaded so far, across all
        // pages.
        PreviewData data = PreviewData.create(fileObject, files);
        Navigator.openPreview(activity, data);
    }

    @Override
    public void onReset() {
    }
}
