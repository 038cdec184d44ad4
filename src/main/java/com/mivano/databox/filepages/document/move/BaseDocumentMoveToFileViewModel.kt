/*
 * Holds the state of a folder-picker used for moving files: the drive and folder being browsed,
 * the files picked, and the items listed for the current folder. refreshListData and
 * loadMoreListData ask DocumentManager for the contents of mCurrentFolderId on mCurrentDriveId and
 * publish each outcome through mLoadResultLiveData. tryOpenNewFolder fetches one file remotely and
 * publishes it on mContextLiveData as a click event. The setters must run before a refresh to
 * change what is loaded. mCurrentList is shared: each refresh clears it, each load-more appends to
 * it, and the same instance goes into every LoadMoreStatus.
 */
package com.mivano.databox.filepages.document.move

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.util.Callback
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.SpecialFolderBuilder
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.isRootFolderId
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.base.sealedlivedata.ContextEvent
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.library.widgets.CustomToast

import kotlinx.coroutines.launch

class BaseDocumentMoveToFileViewModel : ViewModel() {
    @JvmField
    var mCurrentDriveId = AccountModuleApi.getInstance().resourceDriveId()

    @JvmField
    var mCurrentFolderId = "root"

    @JvmField
    var mSelectFileList = mutableListOf<FileObject>()

    /**
     * Observers receive this very instance inside LoadMoreStatus, so later clears and appends
     * change what they hold.
     */
    @JvmField
    var mCurrentList: MutableList<DocumentItem> = mutableListOf<DocumentItem>()

    /**
     * Writable backing field; loadResultLiveData exposes it read-only.
     */
    val mLoadResultLiveData = MutableLiveData<LoadResult>()

    val loadResultLiveData: LiveData<LoadResult>
        get() = mLoadResultLiveData

    val mContextLiveData = MutableLiveData<ContextEvent>()

    val contextLiveData: LiveData<ContextEvent>
        get() = mContextLiveData

    fun getCurrentDriveId(): String {
        return mCurrentDriveId
    }

    fun setCurrentDriveId(driveId: String?) {
        driveId?.let {
            // A null or empty id is ignored and the previous drive stays in effect.
            if (it.isNotEmpty()) this.mCurrentDriveId = it
        }
    }

    fun getCurrentFolderId(): String {
        return mCurrentFolderId
    }

    fun setCurrentFolderId(folderId: String?) {
        folderId?.let {
            // A null or empty id is ignored and the previous folder stays in effect.
            if (it.isNotEmpty()) this.mCurrentFolderId = it
        }
    }

    fun addSelectFile(fileObject: FileObject){
        mSelectFileList.add(fileObject)
    }

    fun removeSelectFile(fileObject: FileObject){
        mSelectFileList.remove(fileObject)
    }

    fun clearSelectFile(){
        mSelectFileList.clear()
    }

    fun isSelectFileListContains(fileObject: FileObject):Boolean{
        return mSelectFileList.contains(fileObject)
    }

    fun getSelectFileList():List<FileObject>{
        // Returns the list itself typed as read-only, so later selection changes show through it.
        return mSelectFileList
    }
    /**
     * 刷新列表数据
     */
    fun refreshListData(forceRefresh: Boolean) {
        // LiveData value is set directly, so this and every callback below must run on the main
        // thread; INIT is posted first so observers reset before LOADING, data or error arrives.
        mLoadResultLiveData.value = LoadResult.NoDataStatus.INIT
        DocumentManager.getInstance().refresh(
            forceRefresh,
            mCurrentFolderId,
            mCurrentDriveId,
            callback = object : Callback<DocumentObject> {
            override fun onSuccess(documentObject: DocumentObject) {
                val items = documentObject.items
                // Old items stay listed until the new page arrives, then are replaced.
                mCurrentList.clear()
                //验证 (space目录)
                if (mCurrentFolderId.isRootFolderId() &&
                    mCurrentDriveId == AccountModuleApi.getInstance().resourceDriveId()
                ) {
                    mCurrentList.addAll(SpecialFolderBuilder.getAllTopFolders())
                }
                mCurrentList.addAll(items)
                //页面加载更多的状态
                mLoadResultLiveData.value = LoadResult.LoadMoreStatus(mCurrentList)
            }

            override fun onException(code: String?, reason: String?) {
                // A null code or reason becomes an empty string.
                mLoadResultLiveData.value = LoadResult.LoadErrorStatus(code ?: "", reason ?: "")
            }

            override fun onProgress(fileModels: DocumentObject, totalWorkAmount: Int) {
                //通知UI显示正在加载的状态
                mLoadResultLiveData.value = LoadResult.NoDataStatus.LOADING
            }
        })
    }

    fun tryOpenNewFolder(driveId: String?, fileId: String?) {
        // No request is made without a file id.
        if (fileId.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            // Runs in viewModelScope, so it stops when the ViewModel is cleared; a null API, a
            // failed result or a null fromModel posts nothing.
            FileOperationApi.getInstance()?.getFileObjectFromRemote(driveId, fileId)?.onSuccess {
                val fileObject = FileObject.fromModel(it) ?: return@onSuccess
                mContextLiveData.value = ContextEvent.ClickItemEvent(fileObject)
            }
        }
    }

    /**
     * 加载更多时的数据变化
     */
    fun loadMoreListData() {
        DocumentManager.getInstance().loadMore(
            mCurrentFolderId,
            mCurrentDriveId, callback = object : Callback<DocumentObject> {
            override fun onSuccess(documentObject: DocumentObject) {
                // Null items append nothing, yet the whole list is still posted again.
                mCurrentList.addAll(documentObject.items ?: emptyList())
                mLoadResultLiveData.value = LoadResult.LoadMoreStatus(mCurrentList)
            }

            override fun onException(code: String?, reason: String?) {
                // Only this exact code and reason pair counts as end of data and skips the toast;
                // any other failure shows load_more_fail, and both paths then post MORE_COMPLETE.
                if (code == "-1" && reason == "no more data.") {
                    //没有更多数据了
                }
                else{
                    CustomToast.showToast(R.string.load_more_fail)
                }
                //页面显示加载更多数据(没有更多数据了)
                mLoadResultLiveData.value = LoadResult.NoDataStatus.MORE_COMPLETE
            }

            override fun onProgress(fileModels: DocumentObject, totalWorkAmount: Int) {
            }
        })
    }

}
