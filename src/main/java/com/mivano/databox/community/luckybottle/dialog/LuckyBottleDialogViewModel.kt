/*
 * Loads a lucky-bottle share anonymously, turns its files into display items, and tracks which
 * drive and folder received files should go to. getShareByAnonymous first posts a loading state;
 * its callback then publishes either an error state or the item list and file count through
 * LiveData. getLastSaveFileObject fetches a folder by id from the current drive, and a fetched
 * folder is cached and also becomes the target folder. The drive, folder and default-folder
 * choices are plain in-memory state that the screen reads and writes.
 */
package com.mivano.databox.community.luckybottle.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.databox.community.share.receive.ShareReceiveManager
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.idl.model.share.ShareReceiveFile
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ShareSource
import com.mivano.databox.filecore.util.isRootFolderId
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult
import com.mivano.databox.filepages.document.manager.DocumentListCache

class LuckyBottleDialogViewModel : ViewModel() {
    private var mTargetFolderFileObject: FileObject? = null
    private var mUseDefaultReceiveFolder: Boolean = false
    private val mDefaultDriveId: String = AccountModuleApi.getInstance().resourceDriveId()
    /**
     * A drive id saved in the share-receive preferences wins; with nothing saved, the account's
     * resource drive is used.
     */
    private var mCurrentDriveId: String = ShareReceiveSharedPreferences.loadNullableShareReceiveDriveId() ?: mDefaultDriveId
    private val mLastSaveFileObjectLiveData = MutableLiveData<FileObject>()
    private val mLuckyBottleItemList = MutableLiveData<List<LuckyBottleItemInfo>>()
    private val mFileCount = MutableLiveData<Int>()
    private val mLoadResultLiveData = MutableLiveData<LoadResult>()

    var isUseDefaultReceiveFolder: Boolean
        get() = mUseDefaultReceiveFolder
        set(value) {
            mUseDefaultReceiveFolder = value
        }

    fun getTargetFolderFileObject(): FileObject? = mTargetFolderFileObject

    fun setTargetFolderFileObject(fileObject: FileObject) {
        mTargetFolderFileObject = fileObject
    }

    val defaultDriveId: String
        get() = mDefaultDriveId

    var currentDriveId: String
        get() = mCurrentDriveId
        set(driveId) {
            mCurrentDriveId = driveId
        }

    val lastSaveFileObjectResultLiveData: LiveData<FileObject> get() = mLastSaveFileObjectLiveData

    val luckyBottleItemListLiveData: LiveData<List<LuckyBottleItemInfo>>
        get() = mLuckyBottleItemList

    val fileCountLiveData: LiveData<Int>
        get() = mFileCount

    val loadResultLiveData: LiveData<LoadResult>
        get() = mLoadResultLiveData

    /**
     * LiveData setValue must run on the main thread, so this must resume there; a null fetch
     * result is still posted.
     */
    suspend fun getLastSaveFileObject(fileId: String?) {
        // 空 id 或根目录不查询，否则从远端获取该文件夹
        if (fileId.isNullOrEmpty() || fileId.isRootFolderId()) {
            return
        }
        val lastFileObject = getFileObjectFromRemote(mCurrentDriveId, fileId)
        mLastSaveFileObjectLiveData.value = lastFileObject
    }

    private suspend fun getFileObjectFromRemote(
        driveId: String, parentFileId: String
    ): FileObject? {
        // A missing API instance or a failed result both leave fileModel null rather than
        // throwing.
        val fileModel = FileOperationApi.getInstance()?.getFileObjectFromRemote(driveId, parentFileId)?.getOrNull()
        val fileObject = FileObject.fromModel(fileModel)
        // Only a converted object replaces the target folder, so a failed fetch keeps the previous
        // choice.
        if (fileObject != null) {
            DocumentListCache.putCacheOfCorrespond(fileObject)
            mTargetFolderFileObject = fileObject
        }
        return fileObject
    }

    fun getShareByAnonymous(activity: FragmentActivity, shareId: String) {
        // Loading is posted before the request so the UI can show progress; the callback replaces
        // it with an error state on its error paths.
        mLoadResultLiveData.value = LoadResult.NoDataStatus.LOADING
        ShareReceiveManager.getShareByAnonymous(activity, shareId, null, ShareSource.LuckyBottle) { receiveResponse ->
            if (receiveResponse != null) {
                // A response that carries an error code is treated as a failure even if it also
                // lists files.
                if (receiveResponse.errorCode != null) {
                    handleErrorCode(receiveResponse)
                } else {
                    // A null fileInfos list is posted as null, not as an empty list.
                    mLuckyBottleItemList.value = receiveResponse.fileInfos?.map { buildLuckyBottleItemInfo(it) }
                    mFileCount.value = receiveResponse.fileCount
                }
            } else {
                loadResultError("")
            }
        }
    }

    private fun handleErrorCode(model: ShareReceiveResponse) {
        // Only the "NetworkException" code is passed on. For example, errorCode "NetworkException"
        // gives LoadErrorStatus("NetworkException", ""), while any other code gives ("", ""), the
        // same as a null response.
        loadResultError(if (model.errorCode == "NetworkException") model.errorCode ?: "" else "")
    }

    private fun loadResultError(code:String) {
        mLoadResultLiveData.value = LoadResult.LoadErrorStatus(code, "")
    }

    /**
     * Copies the seven display fields one to one; nothing is converted or defaulted.
     */
    private fun buildLuckyBottleItemInfo(shareReceiveFile: ShareReceiveFile): LuckyBottleItemInfo = LuckyBottleItemInfo().apply {
        type = shareReceiveFile.type
        category = shareReceiveFile.category
        fileId = shareReceiveFile.fileId
        fileName = shareReceiveFile.fileName
        fileExtension = shareReceiveFile.fileExtension
        thumbnail = shareReceiveFile.thumbnail
        size = shareReceiveFile.size
    }
}
