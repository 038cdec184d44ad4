/*
 * Drives the safe-box file browser: it keeps the folder being shown, loads its listing page by
 * page through DocumentManager, and feeds it to a grid or compact-list adapter chosen from the
 * saved layout. Folder navigation goes through a route stack. enterFolder pushes a folder and
 * refreshes it, and the back handler pops one and refreshes the parent. mItemList mirrors the
 * loaded rows so that RxBus file events and upload-task completions can patch or reload them in
 * place. Selection mode keeps a list of chosen items and reports every change to the view. Layout
 * and sort changes are saved and broadcast, and each change is also received back here.
 */
package com.mivano.databox.safebox

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.Callback
import com.mivano.common.util.scrollposition.ScrollPositionCache
import com.mivano.common.util.scrollposition.ScrollPositionHelper
import com.mivano.databox.account.auth.UserAuthFingerprintManager
import com.mivano.databox.account.auth.UserAuthManager
import com.mivano.databox.documentsupport.define.DocumentViewMode
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.FileBatchManipulationEvent
import com.mivano.databox.filecore.event.FileDeleteLocalEvent
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileDownloadStateChangedEvent
import com.mivano.databox.filecore.event.FileFavoriteEvent
import com.mivano.databox.filecore.event.FileMoveEvent
import com.mivano.databox.filecore.event.FileMoveStateCheckEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.event.FileRestoreEvent
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filecore.sort.FileObjectCollator
import com.mivano.databox.filecore.spm.spmOpenFileDetail
import com.mivano.databox.filepages.document.DocumentSettings
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.filepages.event.FolderCreatedEvent
import com.mivano.databox.filepages.event.LayoutTypeUpdateEvent
import com.mivano.databox.filepages.event.SortTypeUpdateEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.safebox.adapter.SafeBoxFileGridAdapter
import com.mivano.databox.safebox.adapter.SafeBoxFileListAdapter
import com.mivano.databox.safebox.service.idl.SafeBoxInfo
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.Stack

/**
 * Presenter for one safe box. Its drive id is used for every listing, upload and the root folder,
 * and the view supplies the activity and RecyclerView that the init block needs.
 */
class SafeBoxPresenter(var safeBoxInfo: SafeBoxInfo, var mView: SafeBoxContract.View,
                       viewModelStoreOwner: ViewModelStoreOwner) : SafeBoxContract.Presenter {
    /**
     * Folder whose contents are shown. Every async result and event is compared against its
     * fileId, so responses for a folder the user has already left are dropped.
     */
    private var mCurrentFolderFileObject: FileObject = FileObject()
    /**
     * Cached result of the last triggerSelectedFileChangeCallback, returned by isSelectAll.
     */
    private var mIsSelectAll: Boolean = false
    /**
     * Items the user has chosen in select mode. handleSelectModeBySelectAction keeps it free of
     * duplicates, and exitDocSelect and both select-all methods reset it.
     */
    private val mSelectedFileObjects: MutableList<DocumentItem> = ArrayList<DocumentItem>()
    /**
     * Path from the root to the current folder. Its top is always mCurrentFolderFileObject after
     * enterFolder or a back step, and the root is never popped because back needs a size above 1.
     */
    private val mRouteStack: Stack<FileObject> = Stack()
    /**
     * Row count below which setData tells the adapter that no further page exists.
     */
    private val LOAD_MORE_THRESHOLD: Int = 18
    /**
     * Presenter-side copy of the loaded rows. Event handlers and child-click handling index and
     * edit it, so setData must keep it in step with the adapter.
     */
    private val mItemList: MutableList<DocumentItem> = ArrayList<DocumentItem>()
    private val mSubscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Reloads the current folder when an upload task finishes inside it. The listener is
     * registered under "upload" in initListener and removed in destroy.
     */
    private val taskListener: MultiTaskListener = object : MultiTaskListener() {
        override fun onTaskStateChanged(taskInfo: TaskInfo?, code: String?, reason: String?) {
            // Only completed tasks matter. Progress, failure and pause states are ignored.
            if (taskInfo == null || taskInfo.taskState != TaskStateEnum.COMPLETED) {
                return
            }
            // The task's "parentId" extra names the target folder, and a missing extra becomes an
            // empty string, which notifyFolderRefreshData compares like any other id.
            val parentId: String = "parentId".let<String, String?> { taskInfo.getExtra(it) } ?: ""
            TraceUtil.trace("[DocumentListPresenter] onTaskStateChanged fileId=", parentId)
            notifyFolderRefreshData(parentId)
        }
    }

    /**
     * Forces a reload only when fileId is the folder being shown. Any other folder is left alone.
     */
    fun notifyFolderRefreshData(fileId: String?) {
        if (!TextUtils.equals(mCurrentFolderFileObject.fileId, fileId)) {
            return
        }

        // Drops the cached listing and marker for this folder first, so the forced refresh cannot
        // return stale cached rows.
        DocumentListCache.removeListAndMarkerCache(
                mCurrentFolderFileObject.driveId,
                mCurrentFolderFileObject.fileId)
        refresh(true)
    }

    /**
     * Records the scroll position of the current folder whenever scrolling changes state, keyed by
     * folder id, so setData can restore it on the next full refresh of that folder.
     */
    private val mOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val currentFolderFileId: String = mCurrentFolderFileObject.fileId
            // The cache is read only when a scroll event arrives. By then the property declared
            // below has been initialised, even though it is declared after this listener.
            ScrollPositionHelper.handleScrollPositionAddCache(recyclerView, newState, currentFolderFileId,
                    mScrollPositionCache)
        }
    }

    /**
     * Per-folder scroll positions. Positions are stored by the scroll listener, restored in
     * setData and removed in handleClickBackEvent.
     */
    private val mScrollPositionCache: ScrollPositionCache = ScrollPositionCache()
    /**
     * Whichever of the two adapters is attached. It is chosen in init and switched by
     * updateAdapter, and all data and select-state calls go to it.
     */
    private var mCurrentAdapter: BaseDocumentAdapter
    /**
     * Sort order passed to every refresh and load-more request. It starts from the saved setting.
     */
    private var mDocumentSortType = DocumentSettings.getDocumentSortType()
    private var mLayoutType: DocumentViewMode = DocumentSettings.getDocumentLayoutType()
    private var mGridLayoutManager: GridLayoutManager
    private var mGridAdapter: SafeBoxFileGridAdapter
    private var mLinearLayoutManager: LinearLayoutManager
    private var mCompactListAdapter: SafeBoxFileListAdapter

    /**
     * Both adapters and layout managers are built up front, so switching layouts only swaps
     * references. The saved layout picks which pair is attached first, and any mode other than
     * COMPACT_LIST falls back to the grid.
     */
    init {
        val activity: Context = mView.getActivity()
        // The span count comes from resources, so the number of grid columns can differ per
        // configuration.
        mGridLayoutManager = GridLayoutManager(activity, activity.resources.getInteger(R.integer.file_grid_span_count))
        mGridAdapter = SafeBoxFileGridAdapter(viewModelStoreOwner)
        mLinearLayoutManager = LinearLayoutManager(activity)
        mCompactListAdapter = SafeBoxFileListAdapter(viewModelStoreOwner)

        when (mLayoutType) {
            DocumentViewMode.COMPACT_LIST -> {
                mCurrentAdapter = mCompactListAdapter
                mView.getRecyclerView().layoutManager = mLinearLayoutManager
            }
            else -> {
                mCurrentAdapter = mGridAdapter
                mView.getRecyclerView().layoutManager = mGridLayoutManager
            }
        }
        mView.getRecyclerView().adapter = mCurrentAdapter

        // Listeners and subscriptions are wired before the guide and password check run. Any event
        // that arrives afterwards is therefore handled.
        initListener()
        initSubscription()
        initGuide()

        makeSurePasswordValid()
    }

    /**
     * When a vault password is known and the fingerprint manager already holds a vault locker,
     * stores the current password in that locker again. If either condition fails, the locker is
     * left as it is.
     */
    fun makeSurePasswordValid() {
        val password: String = VaultManager.password
        val authFingerprintManager: UserAuthFingerprintManager = UserAuthManager.getUserAuthFingerprintManager()

        if (password.isNotEmpty() && authFingerprintManager.hasVaultLocker()) {
            authFingerprintManager.setVaultLocker(password)
        }
    }

    /**
     * Shows the fingerprint onboarding at most once. The flag is consumed before the guide is
     * shown, so a later call skips it even if the guide is dismissed early.
     */
    fun initGuide() {
        val password: String = VaultManager.password
        if (GuideSetting.isShowVaultFingerprintOnboarding() && password.isNotEmpty()) {
            GuideSetting.consumeVaultFingerprintOnboarding()
            mView.showFingerprintGuide(password)
        }
    }

    /**
     * Resets navigation to the safe-box root. After this the route stack holds exactly one entry,
     * so back navigation is not handled until a subfolder is entered.
     */
    fun initRootFolderFileObject() {
        mRouteStack.clear()
        mCurrentFolderFileObject = getRootFolder()

        enterFolder(mCurrentFolderFileObject)
    }

    /**
     * Builds the root folder in memory with the fixed id "root" and the safe box's drive id. It is
     * never fetched, and its name is the vault title string.
     */
    private fun getRootFolder(): FileObject {
        val rootFolder: FileObject = FolderFileObject()
        rootFolder.setDriveId(safeBoxInfo.driveId)
        rootFolder.setFileId("root")
        val name: String = ContextUtils.getString(R.string.vault_title)
        rootFolder.setName(name)

        return rootFolder
    }

    /**
     * Both adapters get the same handlers, so a later layout switch needs no re-wiring. Load-more
     * requests always read the current folder at call time.
     */
    private fun initListener() {
        mGridAdapter.setOnLoadMoreListener({ loadMore() }, mView.getRecyclerView())
        mCompactListAdapter.setOnLoadMoreListener({ loadMore() }, mView.getRecyclerView())
        mGridAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            handleRecycleChildViewClickEvent(baseQuickAdapter, view, position)
        }
        mCompactListAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            handleRecycleChildViewClickEvent(baseQuickAdapter, view, position)
        }
        // Taps and long taps on either adapter end up in the same click and selection logic.
        for (adapter in listOf(mGridAdapter, mCompactListAdapter)) {
            adapter.setOnItemClickListener { baseQuickAdapter, _, position -> handleRecycleViewItemClickEvent(baseQuickAdapter, position) }
            adapter.setOnItemLongClickListener { baseQuickAdapter, view, position ->
                handleRecycleViewItemLongClickEvent(baseQuickAdapter, view, position)
            }
        }

        // Pairs with removeMultiTaskListener in destroy.
        TaskManager.addMultiTaskListener("upload", false, taskListener)
        // Removing first keeps the scroll listener from being attached twice if this runs again on
        // the same RecyclerView.
        mView.getRecyclerView()?.removeOnScrollListener(mOnScrollListener)
        mView.getRecyclerView()?.addOnScrollListener(mOnScrollListener)
    }

    /**
     * Shows the pull-to-refresh spinner and reloads the folder, bypassing any cache.
     */
    fun forceRefresh() {
        mView.setRefreshing(true)
        refresh(true)
    }

    /**
     * Reloads the first page of the current folder. Load-more stays disabled until the request
     * finishes, so a scroll cannot start a page request against a list that is about to be
     * replaced. forceRefresh is passed straight to DocumentManager.
     */
    fun refresh(forceRefresh: Boolean) {
        mCurrentAdapter.setEnableLoadMore(false)

        val fileId: String = mCurrentFolderFileObject.fileId
        val driveId: String = safeBoxInfo.driveId
        DocumentManager.getInstance().refresh(forceRefresh, fileId, driveId,
                specialDocumentSortType = mDocumentSortType,
                callback = object : Callback<DocumentObject> {
                    override fun onSuccess(documentObject: DocumentObject) {
                        // Drops a late response. For example, if the user opens folder A and then
                        // B before A's page returns, A's parentFolderId no longer matches B and
                        // the rows are not shown.
                        if (!TextUtils.equals(mCurrentFolderFileObject.fileId, documentObject.parentFolderId)) {
                            TraceUtil.trace("[DocumentListPresenter] refresh folderId not match. fileId=",
                                    mCurrentFolderFileObject.fileId, ", parentFileId=",
                                    documentObject.parentFolderId)
                            return
                        }

                        val items: List<DocumentItem> = documentObject.items
                        // Replaces the list and restores the saved scroll position before
                        // load-more is enabled again.
                        setData(true, items)

                        mCurrentAdapter.setEnableLoadMore(true)
                        mCurrentAdapter.setFooterView(mView.getFooterView())
                        mView.setRefreshing(false)
                        mView.showContentView()
                    }

                    override fun onException(code: String?, reason: String?) {
                        // Load-more is enabled again even on failure, so the error view can still
                        // be left by paging or retrying.
                        mCurrentAdapter.setEnableLoadMore(true)
                        mView.setRefreshing(false)
                        mView.showErrorView()
                    }

                    // The loading view is shown on progress.
                    override fun onProgress(item: DocumentObject, i: Int) {
                        mView.showLoadingView()
                    }
                })
    }

    /**
     * Requests the next page of the current folder with the same sort order. A response for
     * another folder is ignored, just as in refresh.
     */
    private fun loadMore() {
        DocumentManager.getInstance().loadMore(mCurrentFolderFileObject.fileId, safeBoxInfo.driveId,
                specialDocumentSortType = mDocumentSortType,
                callback = object : Callback<DocumentObject> {
                    override fun onSuccess(documentObject: DocumentObject) {
                        if (!TextUtils.equals(mCurrentFolderFileObject.fileId, documentObject.parentFolderId)) {
                            TraceUtil.trace("[DocumentListPresenter] refresh folderId not match. fileId=",
                                    mCurrentFolderFileObject.fileId, ", parentFileId=",
                                    documentObject.parentFolderId)
                            return
                        }

                        val items: List<DocumentItem> = documentObject.items
                        setData(false, items)
                    }

                    override fun onException(code: String?, reason: String?) {
                        // Load-more is switched off unless the code is "-1" and the reason is "no
                        // more data." together. In every case the adapter is then told the end has
                        // been reached.
                        if ( "-1" != code || "no more data." != reason) {
                            mCurrentAdapter.setEnableLoadMore(false)
                        }
                        mCurrentAdapter.loadMoreEnd()
                    }

                    override fun onProgress(fileModels: DocumentObject, i: Int) {}
                })
    }

    /**
     * Full refresh: copies the rows into mItemList, hands the page to the adapter and restores the
     * folder's cached scroll position. Load more: appends to both, skipping the adapter call for
     * an empty page.
     */
    private fun setData(isRefresh: Boolean, data: List<DocumentItem>) {
        if (isRefresh) {
            mItemList.clear()
            mItemList.addAll(data)

            mCurrentAdapter.setNewData(data)
            //recover from scroll position
            ScrollPositionHelper.scrollToPosition(mView.getRecyclerView(),
                    mCurrentFolderFileObject.fileId, mScrollPositionCache)
        } else {
            mItemList.addAll(data)
            if (data.isNotEmpty()) {
                mCurrentAdapter.addData(data)
            }
        }

        // Example: a refresh returning 10 rows is under 18, so loadMoreEnd(true) stops paging. A
        // folder holding 40 rows gets loadMoreComplete, so the next page can be requested.
        if (mCurrentAdapter.data.size < LOAD_MORE_THRESHOLD) {
            mCurrentAdapter.loadMoreEnd(isRefresh)
        } else {
            mCurrentAdapter.loadMoreComplete()
        }
    }

    /**
     * Ignores a repeat of the current layout. This also stops the LayoutTypeUpdateEvent broadcast
     * below from echoing back here in a loop, because this presenter listens for that event.
     */
    override fun updateViewLayoutType(layoutType: DocumentViewMode) {
        if (mLayoutType == layoutType) {
            return
        }

        mLayoutType = layoutType
        DocumentSettings.saveDocumentLayoutType(layoutType)
        // The adapter is swapped before refresh, because the newly attached adapter does not yet
        // hold rows and refresh(false) fills it.
        updateAdapter()
        refresh(false)

        RxBusUtil.send(LayoutTypeUpdateEvent(layoutType))
    }

    /**
     * Points mCurrentAdapter at the adapter for mLayoutType and lets the view attach it with its
     * layout manager. The loading view stays up until the following refresh succeeds.
     */
    fun updateAdapter() {
        when (mLayoutType) {
            DocumentViewMode.COMPACT_LIST -> {
                mCurrentAdapter = mCompactListAdapter
                //force show loading, avoid other action
                mView.showLoadingView()
                mView.changeToListView(mLinearLayoutManager, mCurrentAdapter)
            }
            else -> {
                mCurrentAdapter = mGridAdapter
                //force show loading, avoid other actions
                mView.showLoadingView()
                mView.changeToGridView(mGridLayoutManager, mCurrentAdapter)
            }
        }
    }

    /**
     * Subscribes to file, folder, layout and sort events on the main thread, because each handler
     * touches adapter and view state. All subscriptions share mSubscriptions and are disposed
     * together in destroy.
     */
    fun initSubscription() {
        mSubscriptions.addAll(
                RxBusUtil.listen(FileBatchManipulationEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ event: FileBatchManipulationEvent ->
                            if (event is FileMoveEvent && event.destFolderId == mCurrentFolderFileObject.fileId) {
                                refresh(true)
                                return@subscribe
                            }
                            // Collects the affected files that live directly in the current folder
                            // and have a non-empty id. Every branch below acts only on these.
                            val pendingRemoveItems: MutableList<FileObjectMeta> = arrayListOf()
                            for (fileObjectMeta in event.metaList) {
                                if (mCurrentFolderFileObject.fileId
                                        == fileObjectMeta.parentFileId && !TextUtils.isEmpty(fileObjectMeta.getFileId())) {
                                    pendingRemoveItems.add(fileObjectMeta)
                                }
                            }

                            // Recycled, remotely deleted or moved-out files are taken out of
                            // mItemList, removing the first row with a matching id. The edited
                            // list then becomes the adapter's data, and no request is made.
                            if (event is FileRecyclingEvent
                                    || event is FileDeleteRemoteEvent
                                    || event is FileMoveEvent) {
                                for (pendingRemoveItem in pendingRemoveItems) {
                                    for (item in mItemList) {
                                        if (item.fileId == pendingRemoveItem.fileId) {
                                            mItemList.remove(item)
                                            break
                                        }
                                    }
                                }
                                mCurrentAdapter.setNewData(mItemList)
                                mView.showContentView()

                            } else if (event is FileRestoreEvent) {
                                refresh(true)

                            } else if (event is FileDeleteLocalEvent
                                    || event is FileDownloadStateChangedEvent) {
                                for (pendingRemoveItem in pendingRemoveItems) {
                                    mCurrentAdapter.notifyItemChangedByFileId(pendingRemoveItem.fileId)
                                }

                            } else if (event is FileFavoriteEvent) {
                                for (pendingRemoveItem in pendingRemoveItems) {
                                    for (item in mItemList) {
                                        if (item.fileId == pendingRemoveItem.fileId) {
                                            item.getFileObject()?.setStarred(event.isStarred)
                                            mCurrentAdapter.notifyItemChangedByFileId(pendingRemoveItem.fileId)
                                            break
                                        }
                                    }
                                }
                            } else {
                                // Any other batch event reloads the whole folder.
                                refresh(true)
                            }
                        }, { throwable: Throwable ->
                            TraceUtil.trace("[DocumentListPresenter] new FileBatchManipulationEvent err=",
                                    throwable.message)
                        }),

                RxBusUtil.listen(FileUpdatedEvent::class.java)
                        .filter { event -> (event.parentId == mCurrentFolderFileObject.fileId) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            for (item: DocumentItem in mItemList) {
                                if (item.fileId == it.fileId) {
                                    item.getFileObject()?.setToUpdateName(it.name)
                                    item.getFileObject()?.setStarred(it.isStarred)
                                    mCurrentAdapter.notifyItemChangedByFileId(it.fileId)
                                    break
                                }
                            }
                        }, { throwable ->
                            TraceUtil.trace("[DocumentListPresenter] new FileUpdatedEvent err=",
                                    throwable.message)
                        }),

                RxBusUtil.listen(FolderCreatedEvent::class.java)
                        .filter { value -> value.parentId == mCurrentFolderFileObject.fileId }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            forceRefresh()
                        }, { throwable ->
                            TraceUtil.trace("[DocumentListPresenter] new FolderCreatedEvent err=",
                                    throwable.message)
                        }),

                RxBusUtil.listen(FileMoveStateCheckEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { event: FileMoveStateCheckEvent ->
                            mView.triggerFileMoveStateCheck(event.hasAsyncTask)
                        },

                RxBusUtil.listen(LayoutTypeUpdateEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ event: LayoutTypeUpdateEvent ->
                            updateViewLayoutType(event.layoutType)
                        }),

                RxBusUtil.listen(SortTypeUpdateEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ event: SortTypeUpdateEvent ->
                            updateFileSort(event.sortType)
                        })
        )
    }

    /**
     * Saves a new sort order and applies it. An unchanged order returns early, which also stops
     * the SortTypeUpdateEvent sent below from coming back here in a loop.
     */
    override fun updateFileSort(documentSortType: DocumentSortType) {
        if (this.mDocumentSortType == documentSortType) {
            return
        }

        this.mDocumentSortType = documentSortType
        DocumentSettings.saveDocumentSortType(documentSortType)

        /*Page will be refresh if the size of items is too large */
        if (mItemList.size < 100) {
            // Fewer than 100 loaded rows are re-sorted locally with no request, for example 40
            // rows. At 100 or more the folder is reloaded with the new order.
            FileObjectCollator.sort(mItemList, documentSortType)
            mCurrentAdapter.setNewData(mItemList)
        } else {
            refresh(true)
        }

        RxBusUtil.send(SortTypeUpdateEvent(documentSortType))
    }

    /**
     * The sheet receives the current layout and sort order so it can mark the active choices.
     */
    override fun handleBottomActionSheet(view: View) {
        mView.showBottomActionSheet(mLayoutType, mDocumentSortType, safeBoxInfo, view)
    }

    override fun handleRefresh() {
        forceRefresh()
    }

    /**
     * Switches the adapter into select mode and freezes pull-to-refresh and paging, so the list
     * cannot change under a selection. Calling it again while already selecting does nothing.
     */
    override fun enterDocSelect() {
        if (inSelectState()) {
            return
        }
        mCurrentAdapter.setIsSelectState(true)
        mCurrentAdapter.tryNotifyDataSetChanged()
        setRefreshAndLoadMoreActionStatus(false)
        triggerSelectedFileChangeCallback()
    }

    private fun setRefreshAndLoadMoreActionStatus(isEnable: Boolean) {
        mView.setEnableRefresh(isEnable)
        mCurrentAdapter.setEnableLoadMore(isEnable)
    }

    /**
     * Clears the selected flag only on items in the selection list, then resets the list, the
     * select-all flag and the adapter mode. Refresh and paging are enabled again.
     */
    override fun exitDocSelect() {
        if (!inSelectState()) {
            return
        }
        for (item in mSelectedFileObjects) {
            item.setSelected(false)
        }
        mIsSelectAll = false
        mSelectedFileObjects.clear()
        mCurrentAdapter.setIsSelectState(false)
        mCurrentAdapter.tryNotifyDataSetChanged()
        setRefreshAndLoadMoreActionStatus(true)
        mView.refreshCurrentFolderName(mCurrentFolderFileObject)
    }

    /**
     * Unselects every row but stays in select mode. The callback then reports an empty selection.
     */
    override fun cancelSelectAll() {
        mSelectedFileObjects.clear()
        val data: MutableList<DocumentItem> = mCurrentAdapter.getData()
        for (item in data!!) {
            item.setSelected(false)
        }
        mCurrentAdapter.tryNotifyDataSetChanged()
        triggerSelectedFileChangeCallback()
    }

    /**
     * Marks every row in the adapter as selected and copies all of them into the selection. The
     * callback then computes mIsSelectAll as true.
     */
    override fun selectAll() {
        mSelectedFileObjects.clear()
        val data: MutableList<DocumentItem>? = mCurrentAdapter.getData()
        for (item: DocumentItem in data!!) {
            item.setSelected(true)
        }
        mSelectedFileObjects.addAll(data)
        mCurrentAdapter.tryNotifyDataSetChanged()
        triggerSelectedFileChangeCallback()
    }

    override fun inSelectState(): Boolean {
        return mCurrentAdapter.isSelectState()
    }

    override fun isSelectAll(): Boolean {
        return mIsSelectAll
    }

    override fun getSelectItems(): List<DocumentItem> {
        return mSelectedFileObjects
    }

    /*Enter select mode when user long clicks an item*/
    private fun handleRecycleViewItemLongClickEvent(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        if (mCurrentAdapter.isSelectState()) {
            return true
        }

        val item: DocumentItem? = adapter.getItem(position) as DocumentItem?
        if (item != null) {
            item.setSelected(true)
            mSelectedFileObjects.add(item)
            mView.enterSelectMode()
            triggerSelectedFileChangeCallback()
            return true
        }
        return false
    }

    /**
     * Dispatches a tap on a row's child view by its id. The position is checked against mItemList,
     * for example with 5 rows only positions 0 to 4 pass, because the branches below index that
     * list directly.
     */
    fun handleRecycleChildViewClickEvent(baseQuickAdapter: BaseQuickAdapter<*, *>?,
                                         view: View?, position: Int) {
        if (view == null || baseQuickAdapter == null || mItemList.isEmpty() ||
                position < 0 || position > (mItemList?.size!! - 1)) {
            return
        }

        val viewId: Int = view.id
        if (viewId == R.id.ll_select) {
            handleSelectModeBySelectAction(position)
        } else if (viewId == R.id.dt_file_more) {
            /*Show more action in BottomBar ActionSheet when click moreImageView*/
            mView.showItemMoreActionSheet(position, mItemList!!.get(position))
        } else if (viewId == R.id.file_downloading) {
            // The pause or play state is read from the icon's current glyph text, not from the
            // task, and the glyph is flipped before the task is paused or resumed.
            val fileDownloadingImageView: DtIconFontTextView = view.findViewById(R.id.file_downloading_icon)
            val text: String = fileDownloadingImageView.text.toString()
            val pauseText: String = view.resources.getString(R.string.PauseFill)
            val playText: String = view.resources.getString(R.string.PlayFill)
            if (pauseText == text) {
                //click pause downloading, should change to resume downloading
                fileDownloadingImageView.setText(playText)
                val item: DocumentItem? = mItemList!!.get(position)
                item
                        ?.getFileObject()
                        ?.getFileId()
                        ?.let<String, Unit> { TaskManager.pauseDownloading(it) }
            } else if (playText == text) {
                //click resume downloading, should change display to pause downloading
                fileDownloadingImageView.setText(pauseText)
                val item: DocumentItem? = mItemList!!.get(position)
                item
                        ?.getFileObject()
                        ?.getFileId()
                        ?.let<String, Unit> { TaskManager.resumeDownloading(it) }
            }
        } else {
            // Any other child view behaves like a tap on the whole row.
            handleRecycleViewItemClickEvent(baseQuickAdapter, position)
        }
    }

    /**
     * Toggles one row's selection and keeps the selection list in step without duplicates. The
     * view is notified and the row redrawn before select mode is ended at zero items or kept
     * otherwise, and enterDocSelect returns early when select mode is already active.
     */
    fun handleSelectModeBySelectAction(position: Int) {
        val item: DocumentItem = getAdapter().getItem(position) as DocumentItem? ?: return
        item.setSelected(!item.isSelected)
        if (item.isSelected) {
            if (!mSelectedFileObjects.contains(item)) {
                mSelectedFileObjects.add(item)
            }
        } else {
            mSelectedFileObjects.remove(item)
        }
        triggerSelectedFileChangeCallback()

        getAdapter().notifyItemChanged(position)
        if (mSelectedFileObjects.isEmpty()) {
            exitDocSelect()
        } else {
            enterDocSelect()
        }
    }

    /**
     * Selects a given item only if it is among the adapter's rows, enters select mode and freezes
     * refresh and paging. It returns false for null or unknown items.
     */
    override fun enterDocSelect(fileObject: DocumentItem?): Boolean {
        if (fileObject == null) {
            return false
        }
        if (mCurrentAdapter!!.getData().contains(fileObject)) {
            fileObject.setSelected(true)
            mSelectedFileObjects.add(fileObject)
            mView.enterSelectMode()
            triggerSelectedFileChangeCallback()
            setRefreshAndLoadMoreActionStatus(false)
            return true
        }
        return false
    }

    /**
     * In select mode a tap toggles selection. Otherwise a folder is opened in place, and a file
     * opens the preview with every row of the adapter as the browsable list.
     */
    private fun handleRecycleViewItemClickEvent(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item: DocumentItem? = adapter.getItem(position) as DocumentItem?
        if (item == null) {
            return
        }

        if (inSelectState()) {
            handleSelectModeBySelectAction(position)
        } else {
            SpmUtil.click("smartdrive.b74507206",
                    "Page_filevault", "Button-filevault_click_filedetail")
            if (item.isFolder()) {
                val fileObjectInfo: FileObject = item.getFileObject()
                enterFolder(fileObjectInfo)
            } else {
                // The preview list keeps adapter order, so swiping in the preview follows the
                // order shown on screen.
                val mutableList: List<DocumentItem?> = adapter.data as List<DocumentItem?>
                val fileObjectList: MutableList<FileObject> = ArrayList<FileObject>(adapter.getData().size)
                for (documentItem: DocumentItem? in mutableList) {
                    val fileObject: FileObject = documentItem!!.getFileObject()
                    fileObjectList.add(fileObject)
                }
                val currentSelectedFileObject: FileObject = item.getFileObject()
                nav2Preview(currentSelectedFileObject, fileObjectList)
            }
        }
    }

    /**
     * Select-all holds when the selection size equals the adapter's row count. For example, 3
     * selected out of 3 rows reports true, and 2 out of 3 reports false.
     */
    fun triggerSelectedFileChangeCallback() {
        //user select all
        mIsSelectAll = mSelectedFileObjects.size == getAdapter().getData().size
        mView.triggerSelectedFileChangeCallback(mSelectedFileObjects, mIsSelectAll)
    }

    /**
     * The preview is tagged with the vault source. If MainModuleApi has no instance, nothing
     * opens.
     */
    private fun nav2Preview(currentSelectedFileObject: FileObject, fileObjectList: List<FileObject>) {
        val previewObject = PreviewObject.buildPreviewObject(
                currentSelectedFileObject, fileObjectList, FileSource.VAULT)

        MainModuleApi.getInstance()?.nav2FilePreview(mView.getActivity(), previewObject)
    }

    /**
     * Makes the folder current and pushes it, so its id already matches when the refresh response
     * arrives. The loading view covers the list until that response arrives.
     */
    private fun enterFolder(fileObject: FileObject) {
        fileObject.spmOpenFileDetail(mView.getActivity())
        mCurrentFolderFileObject = fileObject
        mRouteStack.push(fileObject)
        mView.showLoadingView()
        mView.onEnterSubFolder(mCurrentFolderFileObject)
        refresh(true)
    }

    /**
     * True when at least one subfolder has been entered. The root entry alone is not enough.
     */
    override fun canHandleClickBackEvent(): Boolean {
        return mRouteStack.size > 1
    }

    /**
     * Forgets the scroll position of the folder being left, so reopening it starts at the top. It
     * then shows the parent, whose cached position setData restores after the refresh.
     */
    override fun handleClickBackEvent() {
        if (!canHandleClickBackEvent()) {
            return
        }

        val fileId: String = mCurrentFolderFileObject.fileId
        ScrollPositionHelper.removeScrollPositionCache(fileId, mScrollPositionCache)

        mRouteStack.pop()
        val fileObject: FileObject = mRouteStack.peek()
        mCurrentFolderFileObject = fileObject
        mView.onEnterParentFolder(mCurrentFolderFileObject)
        refresh(false)
    }

    override fun getAdapter(): BaseDocumentAdapter {
        return mCurrentAdapter
    }

    override fun getLayoutType(): DocumentViewMode? {
        return mLayoutType
    }

    override fun getCurrentFolderFileObject(): FileObject {
        return mCurrentFolderFileObject
    }

    /**
     * Uploads picked files into the current folder of this safe box's drive. Nothing is uploaded
     * when MainModuleApi has no instance.
     */
    override fun batchUploadSelectedFiles(context: Context, data: Intent?) {
        MainModuleApi.getInstance()?.uploadFile(
                data, safeBoxInfo.driveId, mCurrentFolderFileObject.getFileId(),
                null, null, null)
    }

    /**
     * Same target as batchUploadSelectedFiles, but for local file paths.
     */
    override fun uploadPhoto(pathSet: Set<String>?) {
        MainModuleApi.getInstance()?.uploadFileByPath(
                pathSet, safeBoxInfo.driveId, mCurrentFolderFileObject.getFileId(),
                null, null, null)
    }

    /**
     * Opens the safe-box settings for this box, using the view's activity.
     */
    override fun entrySetting() {
        val activity: FragmentActivity = mView.getActivity()
        SafeBoxSettingActivity.launch(activity, safeBoxInfo)
    }

    override fun pause() {
    }

    override fun resume() {
    }

    /**
     * Stops every RxBus subscription and detaches the upload listener. Both were registered during
     * construction.
     */
    override fun destroy() {
        mSubscriptions.dispose()
        TaskManager.removeMultiTaskListener("upload", taskListener)
    }

    companion object {
        const val TAG = "SafeBoxPresenter"
    }
}
