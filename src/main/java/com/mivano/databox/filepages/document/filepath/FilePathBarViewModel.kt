/*
 * Maintains a folder breadcrumb as an ordered list of DocumentItem nodes, and reports every change
 * to the view as a FilePathEvent through LiveData. tryInitFilePathData seeds the list. It emits a
 * loading event and asks FileObjectUtils for the path, then reverses the result. Next it drops or
 * adds root nodes according to FilePathBarParams and puts an ellipsis node in front when the path
 * starts below the top. Finally it replaces the list on the main thread. After that, navigation
 * edits the list through addFilePath, removeFilePath and clearFilePath. These set LiveData.value
 * directly, so they must be called on the main thread.
 */
package com.mivano.databox.filepages.document.filepath

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.util.Callback
import com.mivano.common.util.MainLooperHandler
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.documentsupport.util.SpecialFolderBuilder
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.documentsupport.util.isEqualById
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.isRootFolderId
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.base.sealedlivedata.FilePathEvent

/**
 * 这个文件夹面包屑ViewModel主要处理两种情况
 * 1. 初始化时请求远程接口，构建文件夹数据
 * 2. 进入到新的文件夹，如果该文件夹已经在面包屑中，则先移除该节点，再添加到面包屑末尾
 */
class FilePathBarViewModel : ViewModel() {
    /**
     * The public getter returns this same mutable list typed as List, and ReplaceFilePathEvent
     * carries it too, so every reader sees later edits rather than a snapshot.
     */
    private val mFilePathItemList = mutableListOf<DocumentItem>()
    val filePathList: List<DocumentItem>
        get() = mFilePathItemList

    private val mFilePathLiveData: MutableLiveData<FilePathEvent> = MutableLiveData()
    val filePathLiveData: LiveData<FilePathEvent>
        get() = mFilePathLiveData

    companion object {
        /**
         * Placeholder fileId given to the ellipsis node built in checkFilePathComplete, and
         * checked by checkEllipsisDocumentItem.
         */
        const val ELLIPSIS_FILE_ID = "ellipsis"
    }

    // 面包屑的相关配置参数
    var mFilePathBarParams: FilePathBarParams = FilePathBarParams(
        rootPathFileObject = FileObject().apply {
            // The default points at the resource drive's "root" folder. It only matters until
            // initFilePathBarParams replaces the whole params object.
            this.driveId = AccountModuleApi.getInstance().resourceDriveId()
            this.fileId = "root"
            this.name = AccountModuleApi.getInstance()
                .resourceDriveId().getDriveDisplayName()
        }
    )

    /**
     * 初始化面包屑的配置参数
     */
    fun initFilePathBarParams(params: FilePathBarParams) {
        // Every getter, and the root and source decisions below, read this object, so it should be
        // set before tryInitFilePathData runs.
        mFilePathBarParams = params
    }

    fun getIsSetSpecialTopFolder(): Boolean {
        return mFilePathBarParams.isSetSpecialTopFolder
    }

    fun getCurrentDriveId(): String? {
        return mFilePathBarParams.currentDriveId
    }

    fun getCurrentFolderId(): String? {
        return mFilePathBarParams.currentFolderId
    }

    /**
     * 获取FileSource，有些功能会根据FileSource的不同而有不同的表现
     */
    fun getFileSource(): FileSource {
        return mFilePathBarParams.fileSource
    }

    /**
     * 获取是否允许展示面包屑的根目录
     */
    fun getIsShowRoot(): Boolean {
        return mFilePathBarParams.isShowRoot
    }

    fun getRootPathFolderName(): String? {
        return mFilePathBarParams.rootPathFileObject?.name
    }

    fun setFilePathVisible(isVisible: Boolean) {
        mFilePathLiveData.value = FilePathEvent.VisibleFilePathEvent(isVisible)
    }

    /**
     * 替换面包屑的内容
     */
    fun replaceFilePath() {
        mFilePathLiveData.value = FilePathEvent.ReplaceFilePathEvent(mFilePathItemList)
    }

    /**
     * Moves an existing node to the end instead of duplicating it. With path [A, B, C], adding B
     * removes B to give [A, C] and then appends it, giving [A, C, B]. If the item counts as root,
     * removeFilePath clears the list first, leaving just [item]. The view gets a
     * RemoveFilePathEvent before the AddFilePathEvent.
     */
    fun addFilePath(documentItem: DocumentItem) {
        // 由于`省略文件夹`是引用 裁剪后子项的FileId 若这里不移除则可能重复添加倒双方
        if (mFilePathItemList.any { item -> item.fileId == documentItem.fileId }) {
            // 移除自身
            removeFilePath(documentItem.fileObject)
        }
        // The item is appended even when nothing was removed, so a new folder always becomes the
        // last node.
        mFilePathItemList.add(documentItem)
        mFilePathLiveData.value = FilePathEvent.AddFilePathEvent(documentItem)
    }

    /**
     * 移除面包屑中对应的文件夹节点，若是根目录则清空面包屑
     */
    fun removeFilePath(fileObject: FileObject?) {
        // A null folder is ignored and emits no event.
        if (fileObject == null) {
            return
        }
        // A root folder empties the whole breadcrumb, which emits a ReplaceFilePathEvent with the
        // empty list instead of a RemoveFilePathEvent.
        if (checkRootFolderByParams(fileObject)) {
            clearFilePath()
            return
        }
        val iterator = mFilePathItemList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Every node with this fileId is removed, and each removal emits its own
            // RemoveFilePathEvent. That event carries no item.
            if (item.fileObject.fileId == fileObject.fileId) {
                iterator.remove()
                mFilePathLiveData.value = FilePathEvent.RemoveFilePathEvent
            }
        }
    }

    /**
     * With a special top folder, only the configured root object counts as root, matched by id.
     * Otherwise any folder whose parentFileId passes isRootFolderId counts.
     */
    private fun checkRootFolderByParams(fileObject: FileObject): Boolean {
        return if (getIsSetSpecialTopFolder()) {
            // 如果设置了特殊根目录
            fileObject.isEqualById(mFilePathBarParams.rootPathFileObject)
        } else {
            fileObject.parentFileId.isRootFolderId()
        }
    }

    fun clearFilePath() {
        mFilePathItemList.clear()
        mFilePathLiveData.value = FilePathEvent.ReplaceFilePathEvent(mFilePathItemList)
    }

    /**
     * documentItem是否是省略号的icon的item
     */
    fun checkEllipsisDocumentItem(documentItem: DocumentItem): Boolean {
        // Only the id is compared, so any FileObject whose fileId equals ELLIPSIS_FILE_ID is
        // treated as the placeholder.
        return documentItem.fileObject.fileId == ELLIPSIS_FILE_ID
    }

    /**
     * 根据不同的FileSource刷新面包屑
     */
    fun tryInitFilePathData(currentFolderId: String?, currentDriveId: String?) {
        // 所有文档tab不主动请求
        if (mFilePathBarParams.fileSource.isAnyDocumentTabFileSource()) {
            // For any-document-tab sources no loading event is emitted and the list keeps whatever
            // was added locally.
            return
        }
        mFilePathLiveData.value = FilePathEvent.FilePathLoadingEvent
        getFilePathFromRemote(currentFolderId, currentDriveId)
    }

    /**
     * 请求远程接口，获取面包屑数据
     */
    fun getFilePathFromRemote(currentFolderId: String?, currentDriveId: String?) {
        // Each non-null id is stored on its own, before the null checks. A call with only a folder
        // id still updates currentFolderId even though no request is made.
        currentFolderId?.let { mFilePathBarParams.currentFolderId = it }
        currentDriveId?.let { mFilePathBarParams.currentDriveId = it }
        if (currentFolderId == null) {
            return
        }
        if (currentDriveId == null) {
            return
        }
        FileObjectUtils.getFilePath(
            currentFolderId,
            currentDriveId,
            object :
                Callback<List<FileObject>> {

                override fun onSuccess(resultList: List<FileObject>?) {
                    // The response is reversed before mapping, so its last element becomes the
                    // first breadcrumb node. Null elements are dropped, and a null result becomes
                    // an empty list.
                    val documentItemList = resultList?.reversed()?.filterNotNull()?.map {
                        DocumentItem(it)
                    } ?: listOf()
                    val finalDocumentItemList = handleRootFolderByParams(documentItemList)
                    setFilePathData(finalDocumentItemList)
                }

                // 错误回调
                override fun onException(code: String?, reason: String?) {
                    // Error delivery is posted to the main looper because setting LiveData.value
                    // requires the main thread.
                    val handler = MainLooperHandler.instance()
                    handler.post {
                        mFilePathLiveData.value = FilePathEvent.FilePathLoadErrorEvent
                    }
                }

                // Partial progress results are ignored, and only onSuccess updates the list.
                override fun onProgress(list: List<FileObject>?, progress: Int) {}
            })
    }

    /**
     * 处理根目录的特殊逻辑
     */
    private fun handleRootFolderByParams(list: List<DocumentItem>): List<DocumentItem> {
        return if (getIsSetSpecialTopFolder()) {
            handleRootFolderByDriveId(list)
        } else {
            handleRootFolder(list)
        }
    }

    /**
     * Adjusts the first node for special-top-folder mode. Backup or safe-box drive, response
     * [root] becomes [mockTop]. Backup or safe-box drive, [X (parent root), Y] becomes [mockTop,
     * X, Y]. Resource drive, [root] becomes empty. Resource drive, [X (parent root), Y] is kept
     * unchanged. A missing mock folder falls back to no mock node.
     */
    private fun handleRootFolderByDriveId(list: List<DocumentItem>): List<DocumentItem> {
        if (list.isEmpty()) {
            return list
        }
        val driveId = list[0].fileObject.driveId
        val fileId = list[0].fileObject.fileId
        val parentFileId = list[0].fileObject.parentFileId
        // A lone "root" entry from any other drive also ends as an empty list.
        if (list.size == 1 && fileId == "root") {
            // 位于根目录时（仅一个item，且fileId就是root），资源盘不写入面包屑，备份盘/安全盘写入对应的根目录
            if (driveId == AccountModuleApi.getInstance().resourceDriveId()) {
                return emptyList()
            } else if (driveId == AccountModuleApi.getInstance().backupDriveId() ||
                driveId == MainModuleApi.getInstance()?.safeBoxDriveId()
            ) {
                val mockTopFolder = SpecialFolderBuilder.getMockTopFolderByDriveId(driveId)
                return if (mockTopFolder != null) {
                    listOf(mockTopFolder)
                } else {
                    emptyList()
                }
            }
            return emptyList()
        } else if (parentFileId == "root") {
            // 位于特殊目录时（资源盘/相册/安全盘），补全面包屑根目录
            if (driveId == AccountModuleApi.getInstance().resourceDriveId()) {
                // The resource drive already has its top level shown by the root breadcrumb, so no
                // mock node is added.
                return list
            } else if (driveId == AccountModuleApi.getInstance().backupDriveId() ||
                driveId == MainModuleApi.getInstance()?.safeBoxDriveId()
            ) {
                val mockTopFolder = SpecialFolderBuilder.getMockTopFolderByDriveId(driveId)
                return if (mockTopFolder != null) {
                    listOf(mockTopFolder) + list
                } else {
                    list
                }
            }
            // 其他情况，不重新赋值，直接返回返回值
        }
        return list
    }

    /**
     * Without a special top folder, the lone-root case is the only one changed. [root] becomes
     * empty, and [root, A] or [A, B] is kept as it is.
     */
    private fun handleRootFolder(list: List<DocumentItem>): List<DocumentItem> {
        if (list.isEmpty()) {
            return list
        }
        val fileId = list[0].fileObject.fileId
        return if (list.size == 1 && fileId == "root") {
            emptyList()
        } else {
            list
        }
    }

    /**
     * 面包屑数据赋值的最终处理
     */
    private fun setFilePathData(list: List<DocumentItem>) {
        // An empty path skips the ellipsis check, because checkFilePathComplete reads list[0].
        val finalList =
            if (list.isNotEmpty()) checkFilePathComplete(list) else list

        // LiveData.setValue must run on the main thread and this callback may not, so the backing
        // list, which the main thread also reads and edits, is replaced in the posted block too.
        MainLooperHandler.instance().post {
            mFilePathItemList.clear()
            mFilePathItemList.addAll(finalList)
            mFilePathLiveData.value = FilePathEvent.ReplaceFilePathEvent(mFilePathItemList)
        }
    }

    /**
     * 检查文件路径是否完整
     * 逻辑：
     * 如果不是根目录，则在前方追加一个存在省略号的文件夹
     *
     * @param list 一个文档项目列表
     * @return 返回一个经过检查的 DocumentItem 列表
     */
    private fun checkFilePathComplete(list: List<DocumentItem>): List<DocumentItem> {
        // A first node that is neither root nor a direct child of root means the path starts below
        // the top. For example, [C (parent B), D] becomes [ellipsis, C, D].
        val fileId = list[0].fileObject.fileId
        // 如果list[0]文件夹不是根目录，追加一个存在省略号的文件夹
        if (list[0].fileObject.parentFileId != "root" &&
            fileId != "root"
        ) {
            val fileObject = FileObject()
            // The placeholder gets only a localized name and the fixed id. It has no driveId or
            // parent, so callers detect it through checkEllipsisDocumentItem.
            fileObject.name = ContextUtils.getString(R.string.ellipsis)
            fileObject.fileId = ELLIPSIS_FILE_ID
            val item = DocumentItem(fileObject)

            val resultList = list.toMutableList()
            resultList.add(0, item)
            return resultList.toList()
        }
        return list
    }
}
