/*
 * Loads remote-only album data into LiveData and starts download tasks for selected remote items.
 * reloadData fetches the grouped remote images for the current data type on the IO dispatcher and
 * posts them to mRemoteAlbumData, which callers observe through remoteAlbumData. download and
 * saveSharedAlbumFile both hand the selection to MultiSelectDownloadHelper, record each queued
 * file id in mCallDownloadFileIdList and batch the tasks through TaskManager. The task listener
 * removes ids as their tasks complete. download registers that listener under the "download" key,
 * and onCleared removes it.
 */
package com.mivano.databox.photos.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.common.MultiSelectDownloadHelper
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.RemoteAlbumTag
import com.mivano.databox.photos.data.RemoteAlbumTagsGenerateHelper
import com.mivano.databox.photos.event.album.CreateDownloadTaskCompleteEvent
import com.mivano.databox.photos.`object`.SimpleRemoteAlbumModel
import com.mivano.databox.photos.util.AlbumUtils
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 远程相册的数据更新
 */
open class RemoteAlbumDataViewModel : AbstractAlbumDataViewModel() {

    /**
     * Last tag chosen through switchDataTag; resortData reloads with it and passes null if no tag
     * has been chosen yet.
     */
    var mCurrentTag: RemoteAlbumTag? = null

    override val sourceId: String
        get() = "com.mivano.databox.remote_folder_id"

    /**
     * File ids queued by either download path; ids are added when a task is created and removed by
     * mDownloadListener only when the task reaches COMPLETED.
     */
    val mCallDownloadFileIdList = mutableListOf<String>()

    /**
     *  所有的远程图片
     */
    val mRemoteAlbumData = MutableLiveData<Map<Long, List<SimpleRemoteAlbumModel>>>()

    val remoteAlbumData: LiveData<Map<Long, List<SimpleRemoteAlbumModel>>>
        get() = mRemoteAlbumData

    // Drops a file id from the pending list once its download task has completed
    var mDownloadListener: MultiTaskListener = object : MultiTaskListener() {
        override fun onTaskStateChanged(taskInfo: TaskInfo?, code: String?, reason: String?) {
            if (taskInfo?.taskState == TaskStateEnum.COMPLETED) {
                mCallDownloadFileIdList.remove(taskInfo.fileId ?: "")
            }
        }
    }

    /**
     * 在远端相册下载数据
     */
    @JvmOverloads
    fun download(selectItemList: Collection<AlbumItemInterface> = emptyList()) {
        // Only items whose isRemoteOnlyData is true are queued. Both the empty and non-empty
        // outcomes send CreateDownloadTaskCompleteEvent, so subscribers hear back either way, and
        // the listener is added before batchDownloadAlbum starts the tasks.
        MultiSelectDownloadHelper.downloadItems(
            selectItemList,
            itemCanDownload = { it.isRemoteOnlyData },
            itemAdded = { fileObject ->
                mCallDownloadFileIdList.add(fileObject.fileId)
            },
            emptyTaskCallback = {
                RxBusUtil.send(CreateDownloadTaskCompleteEvent())
            },
            callback = { taskList ->
                RxBusUtil.send(CreateDownloadTaskCompleteEvent())
                TaskManager.addMultiTaskListener("download", false, mDownloadListener)
                CustomToast.showToast(R.string.file_action_download_start)
                TaskManager.batchDownloadAlbum(taskList, null)
            }
        )
    }

    /**
     * 例如 从远端相册另存为远端只保存 没有本地数据的数据
     */
    fun saveSharedAlbumFile(selectItemList: Collection<AlbumItemInterface>, extras: Map<String, String>) {
        // No itemCanDownload filter, event or toast is passed here, extras go to the helper, and
        // this path does not register mDownloadListener itself.
        MultiSelectDownloadHelper.downloadItems(
            selectItemList,
            itemAdded = { fileObject ->
                mCallDownloadFileIdList.add(fileObject.fileId)
            },
            callback = { taskList ->
                TaskManager.batchDownloadAlbum(taskList, null)
            },
            extras = extras,
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the listener that download may have added, using the same "download" key.
        TaskManager.removeMultiTaskListener("download", mDownloadListener)
    }

    override val isLocal: Boolean
        get() = false

    /**
     * Generates the remote album tags first, then loads images for the current data type.
     */
    fun initData(){
        RemoteAlbumTagsGenerateHelper.generateRemoteAlbumTags()
        reloadData(sourceId, getCurrentDataType())
    }

    /**
     * Stores the tag so resortData can repeat the same load, then asks AlbumDataSourceManager to
     * load data for it; nothing is posted to mRemoteAlbumData here.
     */
    fun switchDataTag(tag: RemoteAlbumTag) {
        mCurrentTag = tag
        AlbumDataSourceManager.loadDataByTag(tag)
    }

    fun resortData() {
        AlbumDataSourceManager.loadDataByTag(mCurrentTag)
    }

    /**
     * A repeat of the current type is ignored; otherwise the type is stored, saved through
     * AlbumUtils with isLocal (false here), and the data refreshed.
     */
    override fun switchDataType(dataType: AlbumSourceType) {
        if (mDataTypeLiveData.value == dataType) return
        mDataTypeLiveData.value = dataType
        AlbumUtils.saveAlbumSourceType(isLocal, dataType)
        refreshData()
    }

    /**
     * folderId is not used, and the images depend only on dataType; postValue is needed because
     * the coroutine runs on the IO dispatcher, off the main thread.
     */
    override fun reloadData(folderId: String, dataType: AlbumSourceType) {
        viewModelScope.launch(Dispatchers.IO) {
            val remoteImages = AlbumDataSourceManager.getRemoteImages(dataType)
            mRemoteAlbumData.postValue(remoteImages)
        }
    }

}
