/*
 * Keeps the state of a document list container, which is its file source and page, a target file
 * id to scroll to, scroll-position and folder-title expand caches, and a DocumentTreeViewModel.
 * initParams stores these values and registers an upload task listener, which onCleared removes
 * again. When an upload task completes and its parentId extra equals the tree's current folder,
 * the cached list for that drive and folder is dropped. A RefreshEvent is then posted on
 * contextEventLiveData.
 */
package com.mivano.databox.filepages.document

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.scrollposition.ScrollPositionCache
import com.mivano.common.util.scrollposition.ScrollPositionHelper
import com.mivano.databox.documentsupport.viewmodel.DocumentTreeViewModel
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.base.sealedlivedata.ContextEvent
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum

class BaseDocumentContainerViewModel : ViewModel() {

    private var mFileSource = FileSource.FILE_LIST
    val fileSource: FileSource get() = mFileSource

    private var mFileSourcePage = FileSourcePage.FILE
    val fileSourcePage: FileSourcePage get() = mFileSourcePage

    private var mTargetScrollFileId: String = ""
    val targetScrollFileId: String get() = mTargetScrollFileId

    //是否已经执行完滑动到指定position
    private var mHasScrollToPosition = false
    /**
     * This property and updateHasScrollToPosition write the same backing flag, so either can be
     * used to mark the scroll as done.
     */
    var hasScrollToPosition: Boolean
        get() = mHasScrollToPosition
        set(isDone) {
            mHasScrollToPosition = isDone
        }

    //备份盘根目录是否已打开
    private var mIsBackupRootFolderOpened = false
    var isBackupRootFolderOpened: Boolean
        @JvmName("getIsBackupRootFolderOpened")
        get() = mIsBackupRootFolderOpened
        @JvmName("setIsBackupRootFolderOpened")
        set(isOpened) {
            mIsBackupRootFolderOpened = isOpened
        }

    private var mDocumentTreeViewModel: DocumentTreeViewModel? = null
    val documentTreeViewModel: DocumentTreeViewModel? get() = mDocumentTreeViewModel

    val mFilePathLoadResultLiveData = MutableLiveData<LoadResult>()
    val filePathLoadResultLiveData: LiveData<LoadResult>
        get() = mFilePathLoadResultLiveData

    //每个item的滑动状态记录
    private val mScrollPositionCache = ScrollPositionCache()
    val scrollPositionCache: ScrollPositionCache get() = mScrollPositionCache

    //标题展开折叠状态记录
    val mFolderTitleStatusCache = FolderTitleUnExpandStatusCache()

    fun addTitleUnExpandState(folderId: String?, unExpand: Boolean) {
        // A null folderId returns early, so no state is stored for it.
        mFolderTitleStatusCache.addUnExpandState(folderId ?: return ,unExpand)
    }

    fun getTitleUnExpandState(folderId: String): Boolean {
        return mFolderTitleStatusCache.getUnExpandState(folderId)
    }

    fun removeFolderTitleStatusCache(currentFolderId: String) {
        mFolderTitleStatusCache.remove(currentFolderId)
    }

    fun removeScrollPositionCache(currentFolderId: String) {
        ScrollPositionHelper.removeScrollPositionCache(
            currentFolderId,
            mScrollPositionCache
        )
    }

    /**
     * Only a non-null task whose state is COMPLETED takes effect; any other state change is
     * ignored.
     */
    private val mUploadTaskListener = object : MultiTaskListener() {

        override fun onTaskStateChanged(taskInfo: TaskInfo?, code: String?, reason: String?) {
            if (taskInfo != null && taskInfo.taskState == TaskStateEnum.COMPLETED) {
                val fileId = taskInfo.getExtra("parentId")
                TraceUtil.trace("[DocumentListPresenter] onTaskStateChanged fileId=",fileId)
                notifyFolderRefreshData (fileId)
            }
        }

    }

    val mContextEventLiveData = MutableLiveData<ContextEvent>()
    val contextEventLiveData: LiveData<ContextEvent> get() = mContextEventLiveData

    fun updateHasScrollToPosition(hasScrollToPosition: Boolean) {
        mHasScrollToPosition = hasScrollToPosition
    }

    fun initParams(fileSource: FileSource, fileSourcePage: FileSourcePage, documentTreeViewModel: DocumentTreeViewModel, targetScrollFileId: String) {
        mFileSource = fileSource
        mFileSourcePage = fileSourcePage
        mDocumentTreeViewModel = documentTreeViewModel
        mTargetScrollFileId = targetScrollFileId
        // The upload listener is registered only here, so upload completions are not seen until
        // initParams has been called.
        initListener()
    }

    fun initListener() {
        TaskManager.addMultiTaskListener("upload", false,
            mUploadTaskListener
        )
    }

    public override fun onCleared() {
        super.onCleared()
        // The same listener instance added in initListener is removed, so a cleared view model
        // gets no more upload callbacks.
        TaskManager.removeMultiTaskListener("upload", mUploadTaskListener)
    }

    /**
     * 上传成功 新增文件夹等，通知上层刷新
     */
    fun notifyFolderRefreshData (fileId: String) {
        // Only uploads into the folder the tree view model currently shows cause a refresh. If no
        // tree view model was set, its null current id never equals a non-null fileId, so the
        // method returns.
        if (!TextUtils.equals(mDocumentTreeViewModel?.currentFolderId,fileId)) {
            return
        }
        // The cache is cleared before the event is posted, so a reload that reacts to the event
        // cannot be served the old list and marker.
        DocumentListCache.removeListAndMarkerCache(
            mDocumentTreeViewModel?.currentDriveId,
            mDocumentTreeViewModel?.currentFolderId
        )

        // The event is set with setValue, which LiveData only allows on the main thread.
        mContextEventLiveData.value = ContextEvent.RefreshEvent(true)
    }
}
