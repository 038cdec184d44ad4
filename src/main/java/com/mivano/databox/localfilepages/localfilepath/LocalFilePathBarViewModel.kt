/*
 * Keeps the ordered list of folder segments behind the path bar and announces each list change as
 * a LocalFilePathEvent on one LiveData, which the bar replays against its adapter. Mutators change
 * the list first and emit afterwards, so an observer reading filePathList during an event already
 * sees the new state. Values are set with setValue, so these calls belong on the main thread.
 */
package com.mivano.databox.localfilepages.localfilepath

import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.databox.filecore.idl.model.file.LocalFileModel

class LocalFilePathBarViewModel : ViewModel() {
    private var mRootLocalFilePath: String = Environment.getExternalStorageDirectory().absolutePath
    private val mLocalFilePathItemList = mutableListOf<LocalFileModel>()
    val mLocalFilePathLiveData: MutableLiveData<LocalFilePathEvent> = MutableLiveData()
    private var mIsFilePathForceVisible = false

    var rootLocalFilePath: String
        get() = mRootLocalFilePath
        set(filePath) {
            mRootLocalFilePath = filePath
        }

    var filePathForceVisible: Boolean
        get() = mIsFilePathForceVisible
        set(isForceVisible) {
            mIsFilePathForceVisible = isForceVisible
        }

    val lastLocalFilePath: String?
        get() = mLocalFilePathItemList.lastOrNull()?.path

    val filePathList: List<LocalFileModel>
        get() = mLocalFilePathItemList

    fun addFilePath(item: LocalFileModel) {
        // Any existing entry with the same fileId is removed first, emitting one
        // RemoveFilePathEvent per removed entry, so re-adding a folder moves it to the end instead
        // of duplicating it.
        if(mLocalFilePathItemList.isNotEmpty()) {
            removeFilePath(item.fileId)
        }
        mLocalFilePathItemList.add(item)
        mLocalFilePathLiveData.value = LocalFilePathEvent.AddFilePathEvent(item)
    }

    fun removeFilePath(currentFolderId: String?) {
        var iterator = mLocalFilePathItemList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Every matching entry is removed, not just the first; a null id matches entries whose
            // fileId is null.
            if (item.fileId == currentFolderId) {
                iterator.remove()
                mLocalFilePathLiveData.value = LocalFilePathEvent.RemoveFilePathEvent
            }
        }
    }

    fun clearFilePath() {
        mLocalFilePathItemList.clear()
        mLocalFilePathLiveData.value = LocalFilePathEvent.ReplaceFilePathEvent(mLocalFilePathItemList)
    }

    fun setFilePathVisible(isVisible: Boolean) {
        mLocalFilePathLiveData.value = LocalFilePathEvent.VisibleFilePathEvent(isVisible)
    }

    fun replaceFilePath() {
        mLocalFilePathLiveData.value = LocalFilePathEvent.ReplaceFilePathEvent(mLocalFilePathItemList)
    }

    fun getLocalFilePathLiveData(): LiveData<LocalFilePathEvent> {
        return mLocalFilePathLiveData
    }
}
