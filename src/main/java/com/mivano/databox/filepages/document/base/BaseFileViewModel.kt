/*
 * A base ViewModel for browsing a folder tree of documents. It keeps the current folder and a
 * stack of the folders above it, loads the first page and later pages through overridable hooks
 * that call DocumentManager, and tracks a multi-select state. Results go out through LiveData for
 * the view to observe. Event-bus listeners keep the loaded list in line with deletes, favorites,
 * moves and audio progress made elsewhere. Call initParams or initParamsDriveIdList before
 * initFirstLoadData, because the mocked root folder reads mDriveId; onCleared disposes the
 * listeners.
 */
package com.mivano.databox.filepages.document.base

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.Callback
import com.mivano.common.util.LiveDataUtils
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.account.service.idl.user.UserCloudConfig
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.event.AudioUpdateEvent
import com.mivano.databox.filecore.event.CrossDriveFileCopyEvent
import com.mivano.databox.filecore.event.CrossDriveFileMoveEvent
import com.mivano.databox.filecore.event.FileBatchManipulationEvent
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileFavoriteEvent
import com.mivano.databox.filecore.event.FileMoveEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.event.FileRestoreEvent
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filecore.util.isRootFolderId
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.base.sealedlivedata.ContentSubEvent
import com.mivano.databox.filepages.document.base.sealedlivedata.ContextEvent
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult
import com.mivano.databox.filepages.document.base.sealedlivedata.SelectResult
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Stack
import kotlinx.coroutines.launch

open class BaseFileViewModel: ViewModel() {

    companion object {
        const val TAG = "[BaseFileViewModel]"
        /**
         * ERROR_CODE and ERROR_NO_MORE_DATA are only checked together in loadMore's failure path,
         * where they separate the end of the list from a real load failure.
         */
        const val ERROR_CODE = "-1"
        const val ERROR_NO_MORE_DATA = "no more data."
    }

    /**
     * These are read-only views of the mutable m-prefixed fields declared below; those fields are
     * public too, so subclasses and callers can also write them directly.
     */
    val selectResultLiveData: LiveData<SelectResult>
        get() = mSelectResultLiveData

    val loadResultLiveData: LiveData<LoadResult>
        get() = mLoadResultLiveData

    val contextEventLiveData: LiveData<ContextEvent>
        get() = mContextEventLiveData

    val contextSubEventLiveData: LiveData<ContentSubEvent>
        get() = mContextSubEventLiveData

    val currentFolderFileObject: FileObject
        get() = mCurrentFolderFileObject

    val selectedFileObjects: List<DocumentItem>
        get() = mSelectedFileObjects

    val currentList: List<DocumentItem>
        get() = mCurrentList

    val subscriptions = CompositeDisposable()
    /**
     * Deletion events filter their ids by mDriveId when it is non-empty; otherwise they filter
     * once for each id in mDriveIdListNew.
     */
    var mDriveId: String? = null     // drive id
    var mDriveIdListNew: List<String>? = null    // drive id List

    /**
     * While mIsSelectState is true, item clicks toggle selection instead of opening files, and
     * long-presses do nothing.
     */
    var mIsSelectState = false
    var mIsSelectAll = false
    var mSource: String? = null

    /**
     * This is read through the open method on every access, so a subclass override takes effect
     * without any extra setup.
     */
    val mIsAutoSwitchSelectMode: Boolean
        get() = isAutoSwitchSelectMode()

    open fun isAutoSwitchSelectMode(): Boolean = false

    /**
     * The starting folder for initFirstLoadData, filled in place by settingMockedRootFolder. While
     * it is the current folder, loadMore accepts pages whatever their parent id is.
     */
    val mockedRootFolder = FileObject()

    /**
     * The top of the stack is always the current folder: enterFolder pushes it, and exitFolder
     * pops down to its parent but never removes the last entry.
     */
    val mRouteStack = Stack<FileObject>()
    var mCurrentFolderFileObject: FileObject = FileObject()
    @JvmField
    var mCurrentList: MutableList<DocumentItem> = mutableListOf()
    val mSelectedFileObjects: MutableList<DocumentItem> = mutableListOf()
    val mLoadResultLiveData: MutableLiveData<LoadResult> = MutableLiveData()
    val mSelectResultLiveData: MutableLiveData<SelectResult> = MutableLiveData()
    val mContextEventLiveData: MutableLiveData<ContextEvent> = MutableLiveData()
    /**
     * In share mode each context event is paired with the latest user cloud config to decide the
     * state of the title action. Outside share mode the lambda yields null.
     */
    val mContextSubEventLiveData: LiveData<ContentSubEvent> = LiveDataUtils.combineLatest(
        mContextEventLiveData, AccountModuleApi.getInstance().userCloudConfigLiveData()
    ) { event, cloudConfig ->
        if (isSourceShare()) {
            if (event is ContextEvent.UpdateTitleEvent) {
                // isRootFile is nullable, so only an explicit true together with a loaded config
                // enables the action, seeded with the enableShareLinkUpdateNotify flag (false when
                // unset).
                if (event.isRootFile == true && cloudConfig != null) {
                    ContentSubEvent.UpdateActionEnableEvent(R.string.share_receive_push_action, cloudConfig.enableShareLinkUpdateNotify ?: false)
                } else {
                    ContentSubEvent.UpdateActionDisableEvent
                }
            } else {
                ContentSubEvent.UpdateActionNothing
            }
        } else {
            null
        }
    }

    fun setIsSelectAll(isSelectAll: Boolean) {
        mIsSelectAll = isSelectAll
    }

    /**
     * Both source values are passed to PreviewObject.buildPreviewObject in nav2Preview; subclasses
     * override them to tag their previews.
     */
    open fun fileSource(): FileSource = FileSource.FILE_LIST

    open fun fileSourcePage(): FileSourcePage = FileSourcePage.FILE

    /**
     * The order matters: listeners are attached first, then the mocked root is filled in, then
     * enterFolder pushes it onto the route stack and loads it.
     */
    open suspend fun initFirstLoadData() {
        initSubscriptions()

        settingMockedRootFolder()
        enterFolder(mockedRootFolder)
    }

    fun initParams(driveId: String, source: String?) {
        this.mDriveId = driveId
        this.mSource = source
    }

    fun initParamsDriveIdList(driveIdList: List<String>, source: String?) {
        this.mDriveIdListNew = driveIdList
        this.mSource = source
    }

    /**
     * Mutates the shared mockedRootFolder instance with a localized name, the current mDriveId and
     * the fileId "root".
     */
    open fun settingMockedRootFolder () {
        mockedRootFolder.apply {
            name = AppContext.get().getString(R.string.default_file_name)
            driveId = mDriveId
            fileId = "root"
        }
    }

    /**
     * All three listeners observe on the main thread, which is needed because their handlers
     * assign LiveData.value directly.
     */
    open suspend fun initSubscriptions() {
        // 全局监听批量操作事件的消息：FileBatchManipulationEvent
        subscriptions.addAll(
            RxBusUtil.listen(FileBatchManipulationEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ event ->
                    viewModelScope.launch {
                        when (event) {
                            is FileDeleteRemoteEvent, is FileRestoreEvent, is FileRecyclingEvent -> {
                                if (!mDriveId.isNullOrEmpty()) {
                                    // For example, with mDriveId "A" and an event listing files
                                    // from drives A and B, only drive A's file ids are removed
                                    // from the list.
                                    val metaListIds = event.metaList.filter { it.driveId == mDriveId }.map { it.fileId }
                                    deleteFile(metaListIds)
                                } else {
                                    // deleteFile is called once per drive; drives with no matching
                                    // ids pass an empty list, which deleteFile ignores.
                                    mDriveIdListNew?.forEach { driveId ->  // 按盘循环删除
                                        val metaListIds = event.metaList.filter { it.driveId == driveId }.map { it.fileId }
                                        deleteFile(metaListIds)
                                    }
                                }
                            }

                            is FileFavoriteEvent -> {
                                // Only the starred flag on matching items' file objects is changed
                                // in place; no LiveData is emitted for it.
                                event.metaList.forEach { metaFileModel ->
                                    mCurrentList.forEach { item ->
                                        if (item.fileId == metaFileModel.fileId) {
                                            item.fileObject.setStarred(event.isStarred)
                                        }
                                    }
                                }
                            }

                            is CrossDriveFileMoveEvent, is CrossDriveFileCopyEvent, is FileMoveEvent -> {
                                // After moves and copies the current folder is reloaded in full
                                // instead of being patched locally.
                                refresh()
                            }

                        }
                    }
                }, { e ->
                    TraceUtil.error(
                        TAG, "FileBatchManipulationEvent", "", e.message
                    )
                }),

            RxBusUtil.listen(FileUpdatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({  event ->
                    val fileObject = event.fileId
                    // The file id from the event is the payload of ItemUpdateEvent.
                    mContextEventLiveData.value = ContextEvent.ItemUpdateEvent(fileObject)
                }, { e ->
                    ExceptionUtil.report(e)
                }),

            RxBusUtil.listen(AudioUpdateEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({  event ->
                    updateCurrentListByAudioUpdate(event.audioFileObject)
                }, { e ->
                    ExceptionUtil.report(e)
                })
        )
    }

    /**
     * The current folder must be set before refresh runs, because refresh drops any response whose
     * parent id does not match it. Selection is cleared so no items carry over from the previous
     * folder.
     */
    suspend fun enterFolder(fileObject: FileObject) {
        mCurrentFolderFileObject = fileObject
        mSelectedFileObjects.clear()
        mRouteStack.push(mCurrentFolderFileObject)
        mContextEventLiveData.value = ContextEvent.UpdateTitleEvent(
            mCurrentFolderFileObject.name, mCurrentFolderFileObject.fileId.isRootFolderId()
        )
        refresh()
    }

    suspend fun refresh() {
        // INIT is published before the request; onProgress then switches to LOADING.
        mLoadResultLiveData.value = LoadResult.NoDataStatus.INIT
        refreshData(object : Callback<DocumentObject> {
            override fun onSuccess(documentObject: DocumentObject) {
                // A response for a folder the user has already left is dropped. For example, a
                // page for folder X that arrives after entering folder Y is only traced.
                if (TextUtils.equals(mCurrentFolderFileObject.fileId, documentObject.parentFolderId)) {
                    mCurrentList.clear()
                    mCurrentList = documentObject.items
                    mLoadResultLiveData.value = LoadResult.LoadMoreStatus(mCurrentList)
                } else {
                    TraceUtil.trace("$TAG refresh folderId not match. fileId=", mCurrentFolderFileObject.fileId, ", parentFileId=", documentObject.parentFolderId)
                }
            }

            override fun onException(code: String?, reason: String?) {
                // A null code or reason is published and traced as an empty string.
                mLoadResultLiveData.value = LoadResult.LoadErrorStatus(code ?: "", reason ?: "")
                TraceUtil.error(TAG, "refreshFiles", code ?: "", reason ?: "")
            }

            override fun onProgress(documentObject: DocumentObject?, i: Int) {
                mLoadResultLiveData.value = LoadResult.NoDataStatus.LOADING
            }
        })
    }

    /**
     * Hook for the first page; subclasses override it to load from another source. The result
     * comes back through the given callback.
     */
    open suspend fun refreshData(callback: Callback<DocumentObject>) {
        DocumentManager.getInstance().refresh(true,
            mCurrentFolderFileObject.fileId, mCurrentFolderFileObject.driveId,
            callback = callback
        )
    }

    /**
     * Appends the next page to mCurrentList rather than replacing it.
     */
    suspend fun loadMore() {
        loadMoreData(object : Callback<DocumentObject> {
            override fun onSuccess(documentObject: DocumentObject) {
                // Unlike refresh, this accepts any parent id while the mocked root is current.
                if (mCurrentFolderFileObject == mockedRootFolder || TextUtils.equals(mCurrentFolderFileObject.fileId, documentObject.parentFolderId)) {
                    // A null items list is treated as an empty page.
                    mCurrentList.addAll(documentObject.items ?: emptyList())
                    mLoadResultLiveData.value = LoadResult.LoadMoreStatus(mCurrentList)
                } else {
                    TraceUtil.trace("$TAG refresh folderId not match. fileId=", mCurrentFolderFileObject.fileId, ", parentFileId=", documentObject.parentFolderId)
                }
            }

            override fun onException(code: String?, reason: String?) {
                // The toast is skipped only when both match: code "-1" with reason "no more data."
                // ends quietly, while "-1" with any other reason shows the toast.
                if (code != ERROR_CODE || reason != ERROR_NO_MORE_DATA) {
                    CustomToast.showToast(R.string.load_more_fail)
                }
                if (reason != ERROR_NO_MORE_DATA) {
                    TraceUtil.error(TAG, "loadMoreFiles", code, reason)
                }
                // MORE_COMPLETE is published for every failure, so the view stops its load-more
                // indicator either way.
                mLoadResultLiveData.value = LoadResult.NoDataStatus.MORE_COMPLETE
            }

            override fun onProgress(fileModels: DocumentObject, i: Int) {
                mLoadResultLiveData.value = LoadResult.NoDataStatus.LOADING
            }
        })
    }

    open suspend fun loadMoreData(callback: Callback<DocumentObject>) {
        DocumentManager.getInstance().loadMore(
            mCurrentFolderFileObject.fileId, mCurrentFolderFileObject.driveId,
            callback = callback
        )
    }

    /**
     * Returns true to consume the long-press. Outside select mode it enters select mode with the
     * pressed item already selected.
     */
    open fun handleRecycleViewItemLongClickEvent(itemList: List<*>, position: Int): Boolean {
        if (mIsSelectState) {
            return true
        }
        itemList ?: return false
        val item = itemList[position]
        enterDocSelect(item as DocumentItem, itemList)
        return true
    }

    /**
     * Used by auto-switch mode to enter select mode without adding an item; it does nothing if
     * select mode is already on.
     */
    open fun enterDocSelect() {
        if (mIsSelectState) {
            return
        }
        mIsSelectState = true
        updateMultiSelectedStatus()
    }

    open fun enterDocSelect(item: DocumentItem, itemList: List<*>) {
        if (mIsSelectState) {
            return
        }
        itemList ?: return
        mIsSelectState = true
        // With a one-item list, selecting that item already selects everything.
        if (itemList.size == 1) {
            mIsSelectAll = true
        }
        item.isSelected = true
        mSelectedFileObjects.add(item)
        updateMultiSelectedStatus()
    }

    open fun exitDocSelect() {
        mIsSelectState = false
        // Flags are cleared before the list is emptied; otherwise the items would still show as
        // checked.
        mSelectedFileObjects.forEach { item ->
            item.isSelected = false
        }
        mIsSelectAll = false
        mSelectedFileObjects.clear()
        mSelectResultLiveData.setValue(SelectResult.NormalViewStatus(mCurrentFolderFileObject))
    }

    /**
     * This replaces the selection with the whole list but does not set each item's isSelected flag
     * or change mIsSelectState.
     */
    open fun selectAll(itemList: List<*>) {
        itemList ?: return
        mIsSelectAll = true
        mSelectedFileObjects.clear()
        mSelectedFileObjects.addAll(itemList as List<DocumentItem>)
        updateMultiSelectedStatus()
    }

    fun cancelSelectAll() {
        mIsSelectAll = false
        mSelectedFileObjects.clear()
        // In auto-switch mode an empty selection leaves select mode, which publishes
        // NormalViewStatus instead of MultiSelectedStatus.
        if (mIsAutoSwitchSelectMode) {
            exitDocSelect()
        } else {
            updateMultiSelectedStatus()
        }
    }

    // 更新多选状态，可见勾选框，底部操作有效
    open fun updateMultiSelectedStatus() {
        mSelectResultLiveData.value = SelectResult.MultiSelectedStatus(mSelectedFileObjects, mCurrentFolderFileObject)
    }

    open fun handleRecycleViewItemClickEvent(itemList: List<*>, position: Int) {
        if (mIsSelectState) {
            selectFileObject(itemList, position)
        } else {
            openFile(itemList, position)
        }
    }

    open fun selectFileObject(itemList: List<*>, position: Int) {
        // Ignores positions past the end of the list.
        if (itemList.size <= position) {
            return
        }
        val item = itemList[position] as DocumentItem? ?: return

        item.isSelected = !item.isSelected

        if (item.isSelected) {
            if (!mSelectedFileObjects.contains(item)) {
                mSelectedFileObjects.add(item)
            }
        } else {
            mSelectedFileObjects.remove(item)
        }
        // For example, selecting the third of three items sets mIsSelectAll to true; deselecting
        // any one sets it back to false.
        mIsSelectAll = mSelectedFileObjects.size == itemList.size
        // ItemSelectedStatus is published before the auto-switch step, which may then publish a
        // MultiSelectedStatus or a NormalViewStatus.
        mSelectResultLiveData.value = SelectResult.ItemSelectedStatus(position, mSelectedFileObjects, mCurrentFolderFileObject)

        if (mIsAutoSwitchSelectMode) {
            if (mSelectedFileObjects.isNotEmpty()) {
                // enterDocSelect returns early when select mode is already on, so each later
                // selection only publishes ItemSelectedStatus.
                enterDocSelect()
            } else {
                exitDocSelect()
            }
        }
    }

    open fun openFile(itemList: List<*>, position: Int) {
        val file = itemList[position] as? DocumentItem ?: return
        if (file.isFolder) {
            // Entering a folder suspends for the refresh, so it runs in viewModelScope.
            viewModelScope.launch {
                enterFolder(file.fileObject)
            }
        } else {
            // The preview gets every file object in the list as siblings, with the tapped one as
            // the current item.
            val fileList = (itemList as List<DocumentItem>).map { it.fileObject }
            nav2Preview(file.fileObject, fileList)
        }
    }

    open fun nav2Preview(currentSelectedFileObject: FileObject, fileObjectList: List<FileObject>) {
        val previewObject = PreviewObject.buildPreviewObject(
            currentSelectedFileObject, fileObjectList, fileSource(), fileSourcePage()
        )
        mContextEventLiveData.value = ContextEvent.PreviewFileEvent(previewObject)
    }

    fun isSourceShare(): Boolean {
        // Share mode is chosen only when the source passed to initParams equals "share".
        return mSource == "share"
    }

    /**
     * 分享来源下，将分享更新提醒开关同步到用户配置
     */
    fun handleTitleActionCheckEvent(status: Boolean) {
        // Outside share mode the toggle is ignored. Inside it, the remote config is updated first,
        // and the local setting changes only when that call succeeds.
        if (isSourceShare()) {
            viewModelScope.launch {
                val updateUserConfigResponse =  AccountRpc.updateUserConfig(UserCloudConfig().apply {
                    enableShareLinkUpdateNotify = status
                })
                updateUserConfigResponse.onSuccess {
                    CustomToast.showToast(if (status) R.string.share_receive_push_action_open_success else R.string.share_receive_push_action_close_success)
                    AccountModuleApi.getInstance().setEnableShareUpdateNotify(status)

                }
                updateUserConfigResponse.onFailure {
                    CustomToast.showToast(it.message)
                }
            }
        }
    }

    /**
     * Holds a toggle value until notification permission is granted; null means nothing is
     * pending.
     */
    private var mShareUpdatePushEventHold: Boolean? = null

    fun setShareUpdatePushEventHold(status: Boolean) {
        mShareUpdatePushEventHold = status
    }

    /**
     * 通知权限已开启时，处理之前挂起的提醒开关事件
     */
    fun tryHandleTitleActionCheckEvent(status: Boolean) {
        val hold = mShareUpdatePushEventHold
        // The pending value is cleared before it is replayed, so it is applied at most once.
        if (status && hold != null) {
            mShareUpdatePushEventHold = null
            handleTitleActionCheckEvent(hold)
        }
    }

    suspend fun handleRefresh() {
        refresh()
    }

    open fun exitFolder(): Boolean {
        // Returns false at the starting folder so the caller can handle back navigation itself.
        if (mRouteStack.size <= 1) {
            return false
        }
        mRouteStack.pop()
        mSelectedFileObjects.clear()
        mCurrentFolderFileObject = mRouteStack.peek()

        // The reload is launched asynchronously, so the title event below is published before the
        // new list arrives.
        viewModelScope.launch {
            refresh()
        }

        mContextEventLiveData.value = ContextEvent.UpdateTitleEvent(
            mCurrentFolderFileObject.name, mCurrentFolderFileObject.fileId.isRootFolderId()
        )
        return true
    }

    /**
     * 更新列表中的音频文件的播放信息
     */
    fun updateCurrentListByAudioUpdate(updateFileObject: AudioFileObject) {
        (mCurrentList.find { updateFileObject.fileId != null && it.fileObject.fileId == updateFileObject.fileId } as? DocumentItem)?.also {
            // Only audio items are updated, in place; items with a null fileId never match, and no
            // LiveData is emitted here.
            val fileObject = it.fileObject as? AudioFileObject ?: return
            fileObject.updatePlayCursor(updateFileObject.playCursor)
            fileObject.updateLastPlayedAtSeconds(updateFileObject.lastPlayedAtSeconds)
        }
    }

    /**
     * 文件删除后，局部更新列表
     */
    fun deleteFile(metaListIds: List<String>) {
        // An empty id list returns early, so an unaffected drive's call leaves the selection
        // untouched.
        if (metaListIds.isEmpty()) return
        mSelectedFileObjects.clear()
        mIsSelectAll = false

        // The view is told which ids to remove, with null as the event's first argument, before
        // the local list is trimmed.
        mContextEventLiveData.value = ContextEvent.DeleteIdsEvent(null, metaListIds)
        handleDeleteToEmpty(metaListIds)
    }

    fun handleDeleteToEmpty(metaListIds: List<String>) {
        // A HashSet keeps each membership check constant-time while the list is scanned.
        val removeIds = HashSet<String>()
        metaListIds.forEach { entityId ->
            removeIds.add(entityId)
        }

        // removeIf is a Java 8 default method that is only available from API 24 (N); older
        // devices use the iterator loop instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mCurrentList.removeIf { file -> removeIds.contains(file.fileId) }
        } else {
            val iterator = mCurrentList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (removeIds.contains(next.fileId)) {
                    iterator.remove()
                }
            }
        }
        // EMPTY is published only when the removals leave no items; otherwise the view relies on
        // DeleteIdsEvent alone.
        if (mCurrentList.isEmpty()) {
            mLoadResultLiveData.value = LoadResult.NoDataStatus.EMPTY
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops all bus listeners, so no event can reach a cleared ViewModel.
        subscriptions.dispose()
    }
}
