/*
 * Presents one folder of a file tree as a list or grid, with paging, multi-select batch actions
 * and a small expandable tips header. Attaching a view wires everything up: shared view models,
 * cached adapters, listeners and event subscriptions; openFolder and backToParentFolder then
 * change the current folder on DocumentTreeViewModel and reload through FileListManager. Every
 * load or page callback checks that its reply's parent id still equals the current folder id and
 * drops the reply otherwise. The items list and the current adapter's data are kept in step by
 * applyLoadedItems and the event handlers. File change events and finished transfer tasks either
 * patch rows in place or trigger a full reload.
 */
package com.mivano.databox.biz.document;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.biz.document.adapter.BaseDocumentAdapter;
import com.mivano.databox.biz.document.adapter.DocumentGridAdapter;
import com.mivano.databox.biz.document.adapter.DocumentListAdapter;
import com.mivano.databox.biz.document.manager.DocumentTreeViewModel;
import com.mivano.databox.biz.document.manager.FinderPatternViewModel;
import com.mivano.databox.idl.AbstractApiEventListener;
import com.mivano.databox.idl.model.FileModel;
import com.mivano.databox.idl.object.file.FileObject;
import com.mivano.databox.idl.object.file.FileObjectMeta;
import com.mivano.common.recycleview.adapter.BaseQuickAdapter;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import unnamed.CollectionUtils;
import unnamed.CrashReporter;
import unnamed.DocFlagStore;
import unnamed.DocViewStore;
import unnamed.DocumentDownloader;
import unnamed.DocumentListImpl;
import unnamed.DocumentPreferences;
import unnamed.DocumentUtils;
import unnamed.DocumentViewMeta;
import unnamed.DownloadListeners;
import unnamed.FileApiService;
import unnamed.FileAppealHelper;
import unnamed.FileBatchManipulationEvent;
import unnamed.FileChangedEvent;
import unnamed.FileDeletedEvent;
import unnamed.FileListManager;
import unnamed.FileListResult;
import unnamed.FileMovedInEvent;
import unnamed.FileMovedOutEvent;
import unnamed.FileObjectCache;
import unnamed.FileRefreshedEvent;
import unnamed.FileRemovedEvent;
import unnamed.FileStarredEvent;
import unnamed.FileUpdatedEvent;
import unnamed.FolderContentChangedEvent;
import unnamed.FolderCreatedEvent;
import unnamed.IMDocumentBatchHelper;
import unnamed.LogUtils;
import unnamed.Navigator;
import unnamed.PreviewRequest;
import unnamed.ResourceUtils;
import unnamed.RootEmptyEvent;
import unnamed.RxBus;
import unnamed.TaskStateListener;
import unnamed.ToastUtils;
import unnamed.TransferManager;
import unnamed.TransferTask;
import unnamed.h44;
import unnamed.j44;
import unnamed.lh0;
import unnamed.uk4;

public class DocumentListPresenter extends ViewModel implements DocumentListImpl.Presenter {

    /**
     * Equals the error code that refreshFolder treats, together with ERROR_MESSAGE_NO_MORE_DATA,
     * as a normal end of paging rather than a failure.
     */
    public static final String ERROR_CODE_UNKNOWN_ID = "-1";
    public static final String ERROR_MESSAGE_NO_MORE_DATA = "no more data.";


    /**
     * Column count for the GridLayoutManager that AdapterCache builds for grid mode.
     */
    public static final int GRID_SPAN_COUNT = 3;
    /**
     * Expected rows per page; applyLoadedItems compares each new batch with it to decide whether
     * paging ends.
     */
    private static final int PAGE_SIZE = 18;

    /**
     * onBatchOperation reloads the whole folder when more than this many changed files belong to
     * the current folder. For example, 13 deleted files force a reload, while 12 are removed row
     * by row.
     */
    private static final int BATCH_THRESHOLD = 12;

    /**
     * Reassigned on folder changes: openFolder takes viewProvider's next view and goBack its
     * previous one, so it is always the view for the folder being shown.
     */
    private DocumentListImpl.View view;
    private final DocumentListImpl.ViewProvider viewProvider;
    private final ViewModelStoreOwner storeOwner;

    private DocumentViewMode viewMode;
    private DocumentSortType sortType;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private DocumentGridAdapter gridAdapter;
    private DocumentListAdapter listAdapter;
    // 文件列表数据
    private List<DocumentViewMeta> items = new ArrayList<>();
    // 选中的数据
    private List<DocumentViewMeta> selectedItems = new ArrayList<>();
    /**
     * Either listAdapter or gridAdapter, chosen by switchAdapter from viewMode; most methods
     * dereference it, so attachView must run first.
     */
    private BaseDocumentAdapter currentAdapter;
    private IMDocumentBatchHelper batchHelper;
    private DocumentTreeViewModel treeViewModel;
    /**
     * Per-folder scroll positions and flags; backToParentFolder clears both entries for the folder
     * being left.
     */
    private final DocViewStore statusStore = new DocViewStore();
    public final DocFlagStore flagStore = new DocFlagStore();
    private final AdapterCache adapterCache = new AdapterCache();
    /**
     * Collapsed and expanded heights of the tips header in pixels, passed to showTricks and from
     * there to the expand and shrink animations.
     */
    private float collapsedSize = ResourceUtils.getDimensionPixelSize(R.dimen.dimen29);
    private float expandedSize = ResourceUtils.getDimensionPixelSize(R.dimen.dimen160);
    /**
     * Holds the three event subscriptions made in subscribeEvents; destroy disposes it.
     */
    private j44 disposables = new j44();
    /**
     * Obtained from the owner's ViewModelStore, so it is shared with anything else that asks the
     * same owner for FinderPatternViewModel; it tells whether the screen is a folder or item
     * picker.
     */
    @NonNull
    private final FinderPatternViewModel finderPatternViewModel;

    /**
     * Only restores the persisted view mode and sort type; the view, adapters and tree view model
     * stay null until attachView.
     */
    public DocumentListPresenter(DocumentListImpl.ViewProvider viewProvider, @NonNull ViewModelStoreOwner owner) {
        this.viewProvider = viewProvider;
        this.storeOwner = owner;
        finderPatternViewModel = new ViewModelProvider(owner).get(FinderPatternViewModel.class);
        viewMode = DocumentPreferences.getViewMode();
        sortType = DocumentPreferences.getSortType();
    }

    @Override
    public boolean goBack() {
        // While a load is running, back is refused so a late reply cannot land on the wrong view.
        if (treeViewModel.isLoading()) { // 正在加载
            return false;
        }
        // The view is swapped before going up, so the parent folder's rows are loaded into the
        // previous view.
        this.view = viewProvider.getPreviousView();
        return backToParentFolder();
    }

    @Override
    public boolean getFlag(String key) {
        return this.flagStore.get(key);
    }

    @Override
    public void saveScrollState(String direction, int frameScrolledTopCount, int frameVisibleCount) {
        this.statusStore.save(direction, frameScrolledTopCount, frameVisibleCount);
    }

    @Override
    public DocViewStore.State getScrollState(String fileId) {
        return this.statusStore.get(fileId);
    }

    @Override
    public void setFlag(String key, Boolean valve) {
        this.flagStore.put(key, valve);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    /**
     * Clears selection flags on every row the adapter holds, then reports an empty selection with
     * the all-selected flag false.
     */
    @Override
    public void unselectAll() {
        this.selectedItems.clear();
        for (DocumentViewMeta item : this.currentAdapter.getData()) {
            item.setSelected(false);
        }
        this.currentAdapter.notifyDataSetChanged();
        this.view.onSelectionChanged(this.selectedItems, false);
    }

    /**
     * The selection is rebuilt from the adapter's rows rather than items, and the view is told
     * every row is selected.
     */
    @Override
    public void selectAll() {
        this.selectedItems.clear();
        List<DocumentViewMeta> data = this.currentAdapter.getData();
        for (DocumentViewMeta item : data) {
            item.setSelected(true);
        }
        this.selectedItems.addAll(data);
        this.currentAdapter.notifyDataSetChanged();
        this.view.onSelectionChanged(this.selectedItems, true);
    }

    @Override
    public void destroy() {
        this.disposables.dispose();
    }

    @Override
    public BaseDocumentAdapter getCurrentAdapter() {
        return this.currentAdapter;
    }

    @Override
    public DocumentViewMode getViewMode() {
        return viewMode;
    }

    @Override
    public void setViewMode(DocumentViewMode viewMode, boolean refresh) {
        // Selecting the mode already shown does nothing, not even a reload.
        if (this.viewMode == viewMode) {
            return;
        }
        this.viewMode = viewMode;
        DocumentPreferences.setViewMode(viewMode);
        // Without refresh the new mode is only persisted; with it the adapter is swapped and the
        // folder reloaded without forcing a fresh fetch.
        if (refresh) {
            switchAdapter();
            loadFolderData(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, int position) {
        DocumentViewMeta entity = (DocumentViewMeta) adapter.getItem(position);
        if (entity == null) {
            return;
        }
        // In selection mode a tap toggles the row; otherwise folders open and files preview,
        // except in folder-picker mode where file taps are ignored.
        if (this.isSelectionMode()) {
            changeItemNeedSelected(adapter, position, entity);
        } else if (entity.isFolder()) {
            openFolder(entity.getFileObject());
        } else {
            if (finderPatternViewModel.isFolderPicker()) {
                return;
            }
            // Every row's FileObject, folders included, goes to the preview request with the
            // tapped file, in the adapter's order.
            List<DocumentViewMeta> entities = new ArrayList<DocumentViewMeta>(adapter.getData());
            List<FileObject> results = new ArrayList<>(adapter.getData().size());
            entities.forEach((DocumentViewMeta item) -> {
                results.add(item.getFileObject());
            });
            FileObject file = entity.getFileObject();
            if (file == null) {
                return;
            }
            // A frozen file cannot be previewed; the user is offered an appeal instead.
            if (file.isFrozen()) {
                showAppealDialog(file);
                return;
            }
            openFilePreview(file, results);
        }
    }

    /**
     * The current folder is set on the tree view model before loading, because loadFolderData
     * reads the folder id from there and its callback drops replies whose parent id differs.
     */
    public void openFolder(@NonNull FileObject folder) {
        this.treeViewModel.setCurrentFolder(folder);
        FileListManager.getInstance().enterFolder(folder);
        this.view = viewProvider.getNextView();
        this.view.onEnterFolder(folder);
        this.view.setCurrentFolderId(folder.getFileId());
        this.view.showLoadingView();
        // Clears the rows at once with an empty fromRemote batch; because 0 is below PAGE_SIZE,
        // paging is ended until the real load finishes.
        applyLoadedItems(true, new ArrayList<>());
        loadFolderData(false);
    }

    @Override
    public void showViewOptions() {
        this.view.showViewOptionsDialog(viewMode, sortType);
    }

    @Override
    public void setSortType(DocumentSortType st) {
        if (this.sortType == st) {
            return;
        }
        // Sorting is done in place on items, and the adapter is then handed items itself as its
        // data.
        this.sortType = st;
        DocumentPreferences.setSortType(st);
        DocumentUtils.sort(this.items, sortType);
        currentAdapter.setNewData(this.items);
    }

    @Override
    public boolean isSelectionMode() {
        boolean result = this.currentAdapter.isSelectionMode();
        return result;
    }

    @Override
    public void enterSelectionMode() {
        // Pull-to-refresh and load-more are switched off while selecting, so the rows cannot
        // change under the selection.
        this.currentAdapter.setSelectionMode(true);
        currentAdapter.notifyDataSetChanged();
        setLoadingState(false);
    }

    /**
     * Returns false without changing anything when there is no adapter, the argument is null, or
     * the row is not in the adapter's data.
     */
    @Override
    public boolean selectItem(DocumentViewMeta postition) {
        if (this.currentAdapter != null && postition != null && this.currentAdapter.getData().contains(postition)) {
            postition.setSelected(true);
            selectedItems.add(postition);
            view.showSelectionMode();
            view.onSelectionChanged(selectedItems, false);
            setLoadingState(false);
            return true;
        }
        return false;
    }

    @Override
    public void refresh() {
        refreshAll();
    }

    @Override
    public void exitSelectionMode() {
        // Clears the flag on each selected row, then turns pull-to-refresh and load-more back on.
        for (DocumentViewMeta item : selectedItems) {
            item.setSelected(false);
        }
        selectedItems.clear();
        this.currentAdapter.setSelectionMode(false);
        currentAdapter.notifyDataSetChanged();
        setLoadingState(true);
        this.view.onSelectionModeExited();
    }

    /**
     * True enables both pull-to-refresh and adapter load-more; false disables both.
     */
    public void setLoadingState(boolean isSel) {
        this.view.setPullRefreshEnabled(isSel);
        this.currentAdapter.setEnableLoadMore(isSel);
    }

    @Override
    public boolean backToParentFolder() {
        String fileId = this.treeViewModel.getCurrentFolderId();
        // With no current folder id there is nowhere to go up to, and the caller gets false.
        if (fileId == null) {
            return false;
        }
        boolean isLoading = this.treeViewModel.isLoading();
        if (isLoading) { // 正在加载
            return false;
        }
        // The parent is looked up in FileObjectCache first, falling back to the tree view model's
        // parent folder value.
        FileObject current = FileObjectCache.findParent(fileId);
        if (current == null) {
            current = (FileObject) this.treeViewModel.getParentFolder().getValue();
        }
        // Saved flags and scroll state belong to the folder being left and are dropped, so
        // re-entering it starts fresh.
        this.flagStore.clear(fileId);
        this.statusStore.clear(fileId);
        this.treeViewModel.setCurrentFolder(current);
        this.view.onBackToFolder(current);

        loadFolderData(false);
        this.view.setCurrentFolderId(current.getFileId());
        return true;
    }

    /**
     * Must run before any other method, in this order: initAdapters needs the view as its cache
     * key, bindListeners needs the adapters and the view's RecyclerView, and switchAdapter needs
     * both adapters. The tree view model comes from the activity, so all views in that activity
     * share one current folder.
     */
    public void attachView(final DocumentListImpl.View view) {
        this.view = view;
        this.treeViewModel = new ViewModelProvider(this.view.getActivity()).get(DocumentTreeViewModel.class);
        this.batchHelper = createBatchHelper(this.view.getActivity());
        this.initAdapters(view);
        this.bindListeners();
        switchAdapter();
        subscribeEvents();
    }

    /**
     * The batch methods below hand off to batchHelper, whose overrides in createBatchHelper
     * perform each action on the selected items.
     */
    @Override
    public void batchFavorite() {
        batchHelper.favorite();
    }

    @Override
    public void batchCancelFavorite() {
        batchHelper.cancelFavorite();
    }

    @Override
    public void batchDownload() {
        batchHelper.download();
    }

    @Override
    public void batchMoreActions() {
        batchHelper.moreActions();
    }

    @Override
    public void batchMove() {
        batchHelper.move();
    }

    @Override
    public void batchDelete() {
        batchHelper.delete();
    }

    /**
     * Frame callback for hideTricks. The animated height runs from startSize down to endSize and
     * ratio goes from 0 to 1, so the width shrinks from originalWidth by up to delta. For example,
     * halfway through the height, half of delta has been removed.
     */
    private void animateShrink(float startSize, float endSize, int originalWidth, int delta, View header, TextView iconView, RelativeLayout.LayoutParams iconParams, ValueAnimator animator) {
        float size = (float) animator.getAnimatedValue();
        float ratio = (startSize - size) / (startSize - endSize);
        LinearLayout.LayoutParams kk = new LinearLayout.LayoutParams(originalWidth - (int) (delta * ratio), (int) size);
        header.setLayoutParams(kk);
        // The icon is re-centred only once the header is at most dimen45 high, so it does not jump
        // while the header is still tall.
        if (size <= ResourceUtils.getDimensionPixelSize(R.dimen.dimen45)) {
            iconView.setLayoutParams(iconParams);
        }
        if (currentAdapter != null) {
            // Keeps the last position in view each frame; the tips header is the load-more-end
            // child, so this keeps it visible while it resizes.
            view.getRecyclerView().scrollToPosition(currentAdapter.getItemCount() - 1);
        }
    }

    private void showAppealDialog(FileObject file) {
        // The confirm action of the appeal tip goes through onAppealConfirmed to openFileObject;
        // cancel only closes.
        new MaterialDialog(this.view.getActivity(), MaterialDialog.u())
                .H(R.string.file_appeal_tip, null, settings -> {
                    settings.d(1.2f);
                    return null;
                })
                .P(R.string.file_appeal_tip_confirm, null, (dialog) -> {
                    onAppealConfirmed(file, dialog);
                    return null;
                })
                .J(R.string.btn_cancel, null, null)
                .show();
    }

    private void openFilePreview(FileObject object, List<FileObject> fileObjects) {
        PreviewRequest mediaObject = PreviewRequest.of(object, fileObjects);
        FragmentActivity ac = this.view.getActivity();
        Navigator.openPreview(ac, mediaObject);
    }

    private uk4 onAppealConfirmed(FileObject file, MaterialDialog dialog) {
        this.openFileObject(file);
        return null;
    }

    private void onTricksClick(View view) {
        this.showTricks(view, this.collapsedSize, this.expandedSize);
    }

    private void onTricksCloseClick(View view, float startSize, float endSize, View v) {
        this.hideTricks(view, startSize, endSize);
    }

    /**
     * Grid and list load-more both fetch the next page the same way, through refreshFolder.
     */
    private void onFolderLoadMore() {
        refreshFolder();
    }

    private void onFileLoadMore() {
        refreshFolder();
    }

    /**
     * A new folder in the current folder triggers a forced full reload with the refresh spinner
     * shown.
     */
    private void onFolderCreated(FolderCreatedEvent event) throws Exception {
        refreshAll();
    }

    /**
     * Fetches the next page of the current folder and appends it. The callback re-reads the
     * current folder id when the reply arrives, so a page for a folder the user has already left
     * is logged and dropped.
     */
    private void refreshFolder() {
        FileListManager controller = FileListManager.getInstance();
        String folderId = this.treeViewModel.getCurrentFolderId(); // enter folder id.
        lh0<FileListResult> listener = new lh0<FileListResult>() {
            @Override
            public void onSuccess(FileListResult reply) {
                String parentFileId = reply.getParentFileId();
                String folderId = DocumentListPresenter.getTreeViewModel(DocumentListPresenter.this).getCurrentFolderId();
                boolean notExist = !TextUtils.equals(folderId, parentFileId);
                if (notExist) {
                    LogUtils.info("[DocumentListPresenter] refresh folderId not match. fileId=", folderId, ", parentFileId=", parentFileId);
                    return;
                }
                List<DocumentViewMeta> items = reply.getItems();
                applyListResult(DocumentListPresenter.this, false, items);
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                // The literals equal ERROR_CODE_UNKNOWN_ID and ERROR_MESSAGE_NO_MORE_DATA. That
                // pair only ends this round of paging; any other error also turns load-more off.
                boolean noMoreData = "-1".equals(errorCode) && "no more data.".equals(errorMessage);
                if (!noMoreData) {
                    DocumentListPresenter.getAdapter(DocumentListPresenter.this).setEnableLoadMore(false);
                }
                DocumentListPresenter.getAdapter(DocumentListPresenter.this).loadMoreEnd();
            }

            @Override
            public void onProgress(FileListResult obj, int action) {

            }
        };
        controller.loadMore(folderId, listener);
    }

    /**
     * A FileRemovedEvent or FolderContentChangedEvent naming the current folder forces a full
     * reload at once. Any other event is narrowed to files whose parent is the current folder
     * before the BATCH_THRESHOLD check.
     */
    private void onBatchOperation(FileBatchManipulationEvent event) throws Exception {
        if (currentAdapter == null) {
            return;
        }
        if (event instanceof FileRemovedEvent) {
            if (Objects.equals(((FileRemovedEvent) event).folderId, treeViewModel.getCurrentFolderId())) {
                this.loadFolderData(true);
                return;
            }
        }
        if (event instanceof FolderContentChangedEvent) {
            if (Objects.equals(((FolderContentChangedEvent) event).getFolderId(), treeViewModel.getCurrentFolderId())) {
                this.loadFolderData(true);
                return;
            }
        }
        List<FileObjectMeta> fileIdArray = CollectionUtils.filter(event.files, meta -> {
            return isChildOfCurrentFolder(meta);
        });
        boolean exceed = fileIdArray.size() > BATCH_THRESHOLD;
        if (exceed) {// many files changed: reload the folder
            loadFolderData(true);
        } else {// few files changed: update the items in place
            if (event instanceof FileDeletedEvent
                    || event instanceof FileMovedOutEvent
                    || event instanceof FileRemovedEvent) {
                // Each matching file removes the first row with the same id. After that the
                // adapter is given items itself, and an empty result switches to the empty view.
                fileIdArray.forEach(meta -> {
                    for (Iterator<DocumentViewMeta> it = this.items.iterator(); it.hasNext(); ) {
                        DocumentViewMeta m = it.next();
                        boolean needToRemove = Objects.equals(m.getFileId(), meta.getFileId());
                        if (needToRemove) {
                            it.remove();
                            break;
                        }
                    }
                });
                currentAdapter.setNewData(this.items);
                if (CollectionUtils.isEmpty(this.items)) {
                    this.view.showEmptyView();
                } else {
                    currentAdapter.notifyDataSetChanged();
                }
            } else if (event instanceof FileMovedInEvent) {
                loadFolderData(true);
            } else {
                fileIdArray.forEach(meta -> {
                    // Changed and refreshed files are redrawn by id; a star change only updates
                    // the starred flag on the matching row's FileObject.
                    if (event instanceof FileChangedEvent || event instanceof FileRefreshedEvent) {
                        currentAdapter.refreshItem(meta.getFileId());
                    } else if (event instanceof FileStarredEvent) {
                        for (DocumentViewMeta m : items) {
                            boolean needToUpdate = Objects.equals(m.getFileId(), meta.getFileId());
                            if (needToUpdate) {
                                FileObject data = m.getFileObject();
                                data.setStarred(((FileStarredEvent) event).starred);
                                break;
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Requires both a parent id equal to the current folder and a non-empty file id; entries
     * without an id are never patched.
     */
    private boolean isChildOfCurrentFolder(FileObjectMeta meta) throws Exception {
        return Objects.equals(treeViewModel.getCurrentFolderId(), meta.getParentFileId()) && !TextUtils.isEmpty(meta.getFileId());
    }

    private boolean matchesFileUpdate(FileUpdatedEvent event) throws Exception {
        return Objects.equals(event.parentFileId, this.treeViewModel.getCurrentFolderId());
    }

    /**
     * Only the first row with the event's file id is updated. The new name is stored as pending
     * and then applied by applyPendingRename, whose result decides between a full re-sort and a
     * single-row redraw.
     */
    private void onFileUpdated(FileUpdatedEvent event) throws Exception {
        if (currentAdapter == null) {
            return;
        }
        for (DocumentViewMeta m : items) {
            boolean needToUpdate = Objects.equals(m.getFileId(), event.fileId);
            if (!needToUpdate) {
                continue;
            }
            FileObject data = m.getFileObject();
            data.setToUpdateName(event.newName);
            data.setStarred(event.starred);
            boolean applyAll = applyPendingRename(data);
            if (applyAll) {
                DocumentUtils.sort(items, sortType);
                currentAdapter.setNewData(items);
            } else {
                currentAdapter.refreshItem(event.fileId);
            }
            break;
        }
    }

    private boolean matchesFolderCreated(FolderCreatedEvent event) throws Exception {
        return Objects.equals(event.parentFileId, treeViewModel.getCurrentFolderId());
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view == null) {
            return;
        }
        // Positions index items directly, so they are bounds-checked against items rather than the
        // adapter.
        if (this.items.isEmpty() || position < 0 || position > this.items.size() - 1) {
            return;
        }
        DocumentViewMeta document = items.get(position);
        if (view.getId() == R.id.dt_file_more) {
            this.view.showMoreActions(document);
        } else if (view.getId() == R.id.file_downloading) {
            // The download state is read from the glyph the icon shows. Pause means the task is
            // running, so it is paused and the glyph becomes play; play means the reverse. Any
            // other glyph does nothing.
            final DtIconFontTextView fileDowning = (DtIconFontTextView) view.findViewById(R.id.file_downloading_icon);
            String nowText = fileDowning.getText().toString();
            String Pause = view.getResources().getString(R.string.PauseFill);
            String Start = view.getResources().getString(R.string.PlayFill);
            if (Pause.equals(nowText)) {
                fileDowning.setText(Start);
                TransferManager.getInstance().pauseTask(document.getFileObject().getFileId());
            } else if (Start.equals(nowText)) {
                fileDowning.setText(Pause);
                TransferManager.getInstance().resumeTask(document.getFileObject().getFileId());
            }
        }
    }

    /**
     * Three subscriptions: batch manipulation events, file updates whose parent is the current
     * folder (matchesFileUpdate), and folder creations there (matchesFolderCreated). Each error
     * handler only logs the message.
     */
    private void subscribeEvents() {
        this.disposables.d(RxBus.toObservable(FileBatchManipulationEvent.class)
                        .j4(h44.b())
                        .e6(event -> onBatchOperation(event)
                                , e1 -> LogUtils.info("[DocumentListPresenter] new FileBatchManipulationEvent err=", e1.getMessage())),
                RxBus.toObservable(FileUpdatedEvent.class)
                        .l2(event -> matchesFileUpdate(event))
                        .j4(h44.b())
                        .e6(event -> onFileUpdated(event)
                                , e1 -> LogUtils.info("[DocumentListPresenter] new FileUpdatedEvent err=", e1.getMessage())),
                RxBus.toObservable(FolderCreatedEvent.class)
                        .l2(event -> matchesFolderCreated(event))
                        .j4(h44.b())
                        .e6(event -> onFolderCreated(event)
                                , e1 -> LogUtils.info("[DocumentListPresenter] new FolderCreatedEvent err=", e1.getMessage()))
        );
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Long press is swallowed, returning true, when already selecting or when the screen is
        // any kind of picker.
        boolean action = !this.currentAdapter.isSelectionMode() && !finderPatternViewModel.isPickerMode();
        if (!action) {
            return true;
        }
        DocumentViewMeta needLongPressed = (DocumentViewMeta) adapter.getItem(position);
        // A long press starts selection with this row selected; false is returned only when no row
        // exists at the position.
        if (needLongPressed != null) {
            needLongPressed.setSelected(true);
            selectedItems.add(needLongPressed);
            this.view.showSelectionMode();
            this.view.onSelectionChanged(selectedItems, false);
            return true;
        }
        return false;
    }

    private IMDocumentBatchHelper createBatchHelper(FragmentActivity ac) {
        // Receives the presenter's own selectedItems. Each action override ends by notifying the
        // view and leaving selection mode, except the two favorite calls on failure, which only
        // log and keep the selection.
        return new IMDocumentBatchHelper(ac, selectedItems) {
            private void finishBatchOperation() {
                DocumentListPresenter.getView(DocumentListPresenter.this).onBatchOperationFinished();
                DocumentListPresenter.this.exitSelectionMode();
            }

            @Override
            public void onCancelFavorite(@NotNull List<? extends DocumentViewMeta> list) {
                // Only rows that are currently starred are sent. If none are, success is shown at
                // once without a request.
                List<DocumentViewMeta> starredItems = new ArrayList<>();
                for (DocumentViewMeta item : list) {
                    if (item.isStarred()) {
                        starredItems.add(item);
                    }
                }
                if (CollectionUtils.isEmpty(starredItems)) {
                    ToastUtils.show(R.string.yp_document_operate_batch_cancel_favorite_success);
                    DocumentListPresenter.getView(DocumentListPresenter.this).onBatchOperationFinished();
                    DocumentListPresenter.this.exitSelectionMode();
                    return;
                }
                FileApiService.getInstance().cancelFavorites(new ArrayList<>(starredItems), new AbstractApiEventListener<List<FileModel>>() {
                    @Override
                    public void onResult(List<FileModel> result) {
                        result.size();
                        starredItems.size();
                        ToastUtils.show(R.string.yp_document_operate_batch_cancel_favorite_success);
                        DocumentListPresenter.getView(DocumentListPresenter.this).onBatchOperationFinished();
                        DocumentListPresenter.this.exitSelectionMode();
                    }

                    @Override
                    public void onException(String code, String reason) {
                        super.onException(code, reason);
                        LogUtils.info("[DocumentListPresenter] batchCancelFavoriteFile code=", code, ", reason=", reason);
                    }
                });
            }

            @Override
            public void onDelete(@NotNull List<? extends DocumentViewMeta> list) {
                // The selection ends only through the confirm callback, so cancelling the delete
                // dialog keeps the rows selected.
                DocumentUtils.confirmDelete(DocumentListPresenter.getView(DocumentListPresenter.this).getActivity(), (List) list, () -> finishBatchOperation());
            }

            @Override
            public void onDownload(@NotNull List<? extends DocumentViewMeta> list) {
                // The download is only started here; selection mode ends without waiting for it,
                // and progress is reported to an empty listener.
                DocumentDownloader.download(DocumentListPresenter.getView(DocumentListPresenter.this).getActivity(), list).start(DownloadListeners.empty());
                DocumentListPresenter.getView(DocumentListPresenter.this).onBatchOperationFinished();
                DocumentListPresenter.this.exitSelectionMode();
            }

            @Override
            public void onFavorite(@NotNull List<? extends DocumentViewMeta> list) {
                // Only unstarred rows are sent. The toast compares the result count with the count
                // sent; for example, 4 sent and 3 returned shows partial success.
                List<DocumentViewMeta> unstarredItems = new ArrayList<>();
                for (DocumentViewMeta item : list) {
                    if (!item.isStarred()) {
                        unstarredItems.add(item);
                    }
                }
                if (CollectionUtils.isEmpty(unstarredItems)) {
                    ToastUtils.show(R.string.yp_document_operate_batch_favorite_success);
                    DocumentListPresenter.getView(DocumentListPresenter.this).onBatchOperationFinished();
                    DocumentListPresenter.this.exitSelectionMode();
                    return;
                }
                FileApiService.getInstance().addFavorites(new ArrayList<>(unstarredItems), new AbstractApiEventListener<List<FileModel>>() {
                    @Override
                    public void onResult(List<FileModel> result) {
                        ToastUtils.show(result.size() == unstarredItems.size() ? R.string.yp_document_operate_batch_favorite_success
                                : R.string.yp_document_operate_batch_favorite_part_success);
                        DocumentListPresenter.getView(DocumentListPresenter.this).onBatchOperationFinished();
                        DocumentListPresenter.this.exitSelectionMode();
                    }

                    @Override
                    public void onException(String code, String reason) {
                        super.onException(code, reason);
                        LogUtils.info("[DocumentListPresenter] batchCancelFavoriteFile code=", code, ", reason=", reason);
                    }
                });
            }

            @Override
            public void onMove(@NotNull List<? extends DocumentViewMeta> list) {
                // The picker receives the current folder id as the source and the ids of every
                // selected row.
                ArrayList<String> fileIds = new ArrayList<>();
                for (DocumentViewMeta item : list) {
                    fileIds.add(item.getFileId());
                }
                DocumentListPresenter.getView(DocumentListPresenter.this)
                        .showFolderPicker(DocumentListPresenter.getTreeViewModel(DocumentListPresenter.this).getCurrentFolderId(), fileIds);
                DocumentListPresenter.getView(DocumentListPresenter.this).onBatchOperationFinished();
                DocumentListPresenter.this.exitSelectionMode();
            }

            @Override
            public void onMoreActions(@NotNull List<? extends DocumentViewMeta> list) {
                ArrayList<FileObject> files = new ArrayList<>();
                // Null rows are skipped when collecting the files for the batch menu.
                for (DocumentViewMeta item : list) {
                    if (item != null) {
                        files.add(item.getFileObject());
                    }
                }
                DocumentListPresenter.getView(DocumentListPresenter.this).showBatchMoreActions(files);
                DocumentListPresenter.getView(DocumentListPresenter.this).onBatchOperationFinished();
                DocumentListPresenter.this.exitSelectionMode();
            }
        };
    }

    private void bindListeners() {
        // The same handlers go on both adapters, so switching between list and grid keeps
        // identical behaviour.
        gridAdapter.setLoadMoreEndChildClickListener(R.id.doc_trick_layout, (view) -> {
            onTricksClick(view);
        });
        listAdapter.setLoadMoreEndChildClickListener(R.id.doc_trick_layout, (view) -> {
            onTricksClick(view);
        });

        gridAdapter.setOnLoadMoreListener(() -> {
            onFolderLoadMore();
        }, view.getRecyclerView());
        listAdapter.setOnLoadMoreListener(() -> {
            onFileLoadMore();
        }, view.getRecyclerView());

        gridAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            onItemChildClick(adapter, view1, position);
        });
        listAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            onItemChildClick(adapter, view1, position);
        });
        gridAdapter.setOnItemLongClickListener((adapter, view1, position) -> {
            return onItemLongClick(adapter, view1, position);
        });
        listAdapter.setOnItemLongClickListener((adapter, view1, position) -> {
            return onItemLongClick(adapter, view1, position);
        });

        TransferManager.getInstance().addTaskListener(new TaskStateListener() {
            @Override
            public void onTaskStateChanged(TransferTask task, String previousState, String currentState) {
                // Only completed tasks matter. The task's parentId extra names the folder that
                // gained a file, and refreshIfCurrent reloads only when that is the folder on
                // screen.
                if (Objects.nonNull(task) && TaskStateEnum.COMPLETED == task.getState()) {
                    String fileId = task.getExtra("parentId");
                    LogUtils.info("[DocumentListPresenter] onTaskStateChanged fileId=", fileId);
                    refreshAfterTask(DocumentListPresenter.this, fileId);
                }
            }
        });
    }

    private void initAdapters(final DocumentListImpl.View view) {
        // Adapters and layout managers are cached per view object, so attaching the same view
        // again reuses them and their rows.
        AdapterBundle bundle = adapterCache.getOrCreate(view, storeOwner);
        this.gridLayoutManager = bundle.getGridLayoutManager();
        this.gridAdapter = bundle.getGridAdapter();

        this.linearLayoutManager = bundle.getLinearLayoutManager();
        this.listAdapter = bundle.getListAdapter();

    }

    /**
     * These static accessors let the anonymous callbacks reach presenter state at the moment they
     * run; getAdapter returns whichever adapter is current then, not when the callback was made.
     */
    public static BaseDocumentAdapter getAdapter(DocumentListPresenter presenter) {
        BaseDocumentAdapter res = presenter.currentAdapter;
        return res;
    }
    public static void refreshAfterTask(DocumentListPresenter presenter, String fileId) {
        presenter.refreshIfCurrent(fileId);
    }
    public static void applyListResult(DocumentListPresenter presenter, boolean isChanged, List<DocumentViewMeta> reply) {
        presenter.applyLoadedItems(isChanged, reply);
    }
    public static DocumentTreeViewModel getTreeViewModel(DocumentListPresenter presenter) {
        return presenter.treeViewModel;
    }

    private void refreshIfCurrent(String fileId) {
        // Ignored unless the id is the folder on screen. Otherwise its FileListManager entry is
        // invalidated before reloading.
        boolean notExist = !TextUtils.equals(this.treeViewModel.getCurrentFolderId(), fileId);
        if (notExist) {
            return;
        }
        FileListManager.getInstance().invalidate(this.treeViewModel.getCurrentFolderId());
        loadFolderData(false);
    }

    private void applyLoadedItems(boolean fromRemote, List<DocumentViewMeta> items) {
        // Only the incoming batch is sorted. Appended pages are ordered within themselves, not
        // merged with earlier rows.
        DocumentUtils.sort(items, sortType);
        if (fromRemote) {
            this.items.clear();
            this.items.addAll(items);
            currentAdapter.setNewData(items);
        } else {
            // When the adapter's data list is items itself, as after setSortType or the in-place
            // removal path, adding to the adapter already grows items, so items is not appended to
            // separately.
            if (currentAdapter.getData() != this.items) {
                this.items.addAll(items);
            }
            if (items.size() > 0) {
                currentAdapter.addData(items);
            }
        }

        // A result smaller than one page means the folder has no more pages. With PAGE_SIZE 18, 17
        // rows end load-more and 18 rows leave it open for another page. The check counts only
        // the rows in the new batch.
        if (items.size() < PAGE_SIZE) {
            // The flag passed is whether this was a full replacement rather than an appended page.
            currentAdapter.loadMoreEnd(fromRemote);
        } else {
            currentAdapter.loadMoreComplete();
        }
    }

    public static DocumentListImpl.View getView(DocumentListPresenter presenter) {
        return presenter.view;
    }

    private void loadFolderData(boolean needRefresh) {
        // Load-more is off while the folder loads, so a scroll cannot start refreshFolder
        // alongside it. Success and failure both turn it back on.
        this.currentAdapter.setEnableLoadMore(false);

        // The loading view is shown only when the adapter currently has no empty view.
        boolean notEmpty = (this.currentAdapter.getEmptyViewCount() == 0);
        if (notEmpty) {
            this.view.showLoadingView();
        }

        FileListManager.getInstance().load(this.treeViewModel.getCurrentFolderId(), needRefresh, new lh0<FileListResult>() {
            @Override
            public void onSuccess(FileListResult reply) {
                String actual = reply.getParentFileId();
                String expect = getTreeViewModel(DocumentListPresenter.this).getCurrentFolderId();
                boolean mismatch = (!TextUtils.equals(expect, actual));
                // A reply for a folder other than the current one is logged and discarded, so a
                // slow load cannot overwrite a newer folder.
                if (mismatch) {
                    LogUtils.info("[DocumentListPresenter] refresh folderId not match. fileId=", expect,
                            ", parentFileId=", actual);
                    return;
                }
                List<DocumentViewMeta> items = reply.getItems();
                applyListResult(DocumentListPresenter.this, true, items);
                getAdapter(DocumentListPresenter.this).setEnableLoadMore(true);
                getView(DocumentListPresenter.this).setRefreshing(false);
                // Only for the root folder, the result's emptiness is broadcast as a
                // RootEmptyEvent.
                if ("root".equals(getTreeViewModel(DocumentListPresenter.this).getCurrentFolderId())) {
                    if (CollectionUtils.isEmpty(items)) {
                        RxBus.post(new RootEmptyEvent(true));
                    } else {
                        RxBus.post(new RootEmptyEvent(false));
                    }
                }
                if (CollectionUtils.isEmpty(items)) {
                    getView(DocumentListPresenter.this).showEmptyView();
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                // A failed load keeps the current rows, stops the spinner and shows the error
                // view.
                getAdapter(DocumentListPresenter.this).setEnableLoadMore(true);
                getView(DocumentListPresenter.this).setRefreshing(false);
                getView(DocumentListPresenter.this).showErrorView();
            }

            @Override
            public void onProgress(FileListResult obj, int action) {
            }
        });
    }


    private void refreshAll() {
        // The spinner is set first; loadFolderData clears it on success or error, forcing a fresh
        // fetch.
        this.view.setRefreshing(true);
        loadFolderData(true);
    }

    private void openFileObject(FileObject res) {
        if (res == null) {
            return;
        }
        // IllegalStateException from the appeal is reported to CrashReporter and not rethrown.
        try {
            FragmentActivity context = this.view.getActivity();
            FileAppealHelper.appeal(res, context);
        } catch (IllegalStateException e) {
            CrashReporter.report(e);
        }
    }

    /**
     * The close icon and tips list are hidden at once and the rounded background restored. The
     * width then animates down to dimen94, but only if the header is wider than that.
     */
    private void hideTricks(View dkView, float startSize, float endSize) {
        View header = dkView.findViewById(R.id.doc_trick_layout);
        TextView iconView = dkView.findViewById(R.id.trick_button);
        DtIconFontTextView iconClose = dkView.findViewById(R.id.trick_close);
        DocTricksView docTricksView = dkView.findViewById(R.id.tricks_list);
        iconClose.setVisibility(View.GONE);
        docTricksView.setVisibility(View.GONE);
        header.setBackground(ResourceUtils.getDrawable(R.drawable.bg_radius_15_gray));
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        int originalWidth = header.getWidth();
        int delta = originalWidth - ResourceUtils.getDimensionPixelSize(R.dimen.dimen94);
        if (delta > 0) {
            // The animator runs from endSize to startSize, and animateShrink gets them in that
            // order, so its ratio goes from 0 to 1 as the header collapses.
            ValueAnimator animator = ValueAnimator.ofFloat(endSize, startSize);
            animator.setDuration(300);
            animator.addUpdateListener((v) -> {
                animateShrink(endSize, startSize, originalWidth, delta, header, iconView, iconParams, v);
            });
            animator.start();
        }
    }

    /**
     * The header grows from its current width to the full display width and from startSize to
     * endSize high. Nothing animates when it already spans the display.
     */
    private void showTricks(View dkView, float startSize, float endSize) {
        RelativeLayout header = dkView.findViewById(R.id.doc_trick_layout);
        TextView iconView = dkView.findViewById(R.id.trick_button);
        DtIconFontTextView iconClose = dkView.findViewById(R.id.trick_close);
        DocTricksView docTricksView = dkView.findViewById(R.id.tricks_list);
        iconClose.setOnClickListener((v) -> {
            onTricksCloseClick(dkView, startSize, endSize, v);
        });
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dimen12);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int originalWidth = header.getWidth();
        int delta = this.view.getActivity().getWindowManager().getDefaultDisplay().getWidth() - header.getWidth();
        if (delta > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(startSize, endSize);
            animator.setDuration(300);
            animator.addUpdateListener((v) -> {
                animateExpand(startSize, endSize, originalWidth, delta, header, iconView, iconParams, iconClose, docTricksView, v);
            });
            animator.start();
        }
    }

    private void switchAdapter() {
        // LIST selects the list adapter; every other mode falls to the grid.
        if (viewMode == DocumentViewMode.LIST) {
            currentAdapter = listAdapter;
            this.view.setListLayout(linearLayoutManager, listAdapter);
        } else {
            currentAdapter = gridAdapter;
            this.view.setGridLayout(gridLayoutManager, gridAdapter);
        }
    }

    /**
     * Returns false with nothing changed when there is no object or no pending name. Otherwise it
     * applies the name, clears the pending value, stamps the update time with now, and returns
     * whether the row order may have changed.
     */
    private boolean applyPendingRename(FileObject data) {
        if (data == null) {
            return false;
        }
        String toUpdateName = data.getToUpdateName();
        if (TextUtils.isEmpty(toUpdateName)) {
            return false;
        }

        data.setUpdatedAt(System.currentTimeMillis());

        // An update-time sort always needs re-sorting because the timestamp just changed. A name
        // sort needs it only when the name differs: renaming "a" to "a" under FILE_NAME_ASC
        // returns false, "a" to "b" returns true.
        boolean needChangeUpdateSort = (sortType == DocumentSortType.UPDATE_AT_ASC || sortType == DocumentSortType.UPDATE_AT_DESC);
        boolean needChangeNameSort = (sortType == DocumentSortType.FILE_NAME_ASC || sortType == DocumentSortType.FILE_NAME_DESC) && (!TextUtils.equals(data.getName(), data.getToUpdateName()));
        data.setName(data.getToUpdateName());
        data.setToUpdateName(null);
        return needChangeNameSort || needChangeUpdateSort;
    }

    private void changeItemNeedSelected(BaseQuickAdapter adapter, int position, DocumentViewMeta item) {
        boolean result = !item.isSelected();
        item.setSelected(result);
        if (item.isSelected()) {
            // The contains check keeps a row from entering the selection twice.
            if (!this.selectedItems.contains(item)) {
                this.selectedItems.add(item);
            }
        } else {
            this.selectedItems.remove(item);
        }
        // The view learns whether every row is selected; for example, 3 of 3 selected gives true
        // and 2 of 3 false.
        boolean eq = this.selectedItems.size() == adapter.getData().size();
        this.view.onSelectionChanged(this.selectedItems, eq);
        adapter.notifyItemChanged(position);
    }

    /**
     * Frame callback for showTricks. ratio is 0 at startSize and 1 at endSize, so the width grows
     * by delta to the full display width while the height follows the animated value.
     */
    private void animateExpand(float startSize, float endSize, int originalWidth, int delta, RelativeLayout header, TextView iconView, RelativeLayout.LayoutParams iconParams, DtIconFontTextView iconClose, DocTricksView docTricksView, ValueAnimator animator) {
        float size = (float) animator.getAnimatedValue();
        float ratio = (size - startSize) / (endSize - startSize);
        LinearLayout.LayoutParams kk = new LinearLayout.LayoutParams(originalWidth + (int) (delta * ratio), (int) size);
        header.setLayoutParams(kk);
        header.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.dimen10), 0, 0, 0);
        if (size >= ResourceUtils.getDimensionPixelSize(R.dimen.dimen45)) {
            iconView.setLayoutParams(iconParams);
        }
        if (currentAdapter != null) {
            view.getRecyclerView().scrollToPosition(currentAdapter.getItemCount() - 1);
        }
        // The close icon, tips list and background appear only on the frame whose value is exactly
        // endSize, which is the animator's final value.
        if (size == endSize) {
            iconClose.setVisibility(View.VISIBLE);
            docTricksView.setVisibility(View.VISIBLE);
            header.setBackgroundColor(ResourceUtils.getColor(R.color.ui_divider_tertiary));
        }
    }


    /**
     * Maps each view object to its own set of adapters and layout managers, created on first
     * request and kept for the presenter's lifetime.
     */
    public static class AdapterCache {
        private final Map<DocumentListImpl.View, AdapterBundle> adapterBundles = new HashMap<>();

        private AdapterCache() {
        }

        public AdapterBundle getOrCreate(final DocumentListImpl.View view, @NonNull ViewModelStoreOwner owner) {
            if (!adapterBundles.containsKey(view)) {
                AdapterBundle bundle = new AdapterBundle();
                bundle.setGridAdapter(new DocumentGridAdapter(owner));
                bundle.setGridLayoutManager(new GridLayoutManager(view.getActivity(), GRID_SPAN_COUNT));

                bundle.setListAdapter(new DocumentListAdapter(owner));
                bundle.setLinearLayoutManager(new LinearLayoutManager(view.getActivity()));
                // Load animation is switched off for the list adapter only; the grid adapter keeps
                // its default.
                bundle.getListAdapter().closeLoadAnimation();
                adapterBundles.put(view, bundle);
            }
            return adapterBundles.get(view);
        }

    }

    /**
     * Plain holder for one view's grid and list adapters and their layout managers, filled once by
     * AdapterCache.
     */
    public static class AdapterBundle {

        private GridLayoutManager gridLayoutManager;
        private DocumentGridAdapter gridAdapter;
        private LinearLayoutManager linearLayoutManager;
        private DocumentListAdapter listAdapter;

        private AdapterBundle() {
        }

        public DocumentGridAdapter getGridAdapter() {
            return gridAdapter;
        }

        public GridLayoutManager getGridLayoutManager() {
            return gridLayoutManager;
        }

        public LinearLayoutManager getLinearLayoutManager() {
            return linearLayoutManager;
        }

        public DocumentListAdapter getListAdapter() {
            return listAdapter;
        }

        public void setGridAdapter(DocumentGridAdapter gridAdapter) {
            this.gridAdapter = gridAdapter;
        }

        public void setGridLayoutManager(GridLayoutManager gridLayoutManager) {
            this.gridLayoutManager = gridLayoutManager;
        }

        public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
            this.linearLayoutManager = linearLayoutManager;
        }

        public void setListAdapter(DocumentListAdapter listAdapter) {
            this.listAdapter = listAdapter;
        }

    }

}
