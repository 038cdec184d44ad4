/*
 * Builds a video playlist that starts with the current item and then fetches related videos page
 * by page from the media player RPC, using the current file's drive and file id. Each request
 * passes the marker from the previous response and stops when the marker is empty or the video
 * list is missing. After each page, the new items are added, the whole list is re-sorted by file
 * name, and a weakly held listener gets the updated list. Every change to the loading status is
 * pushed to that listener through the property setter.
 */
package com.mivano.databox.mediaplayer.video.source

import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filecore.sort.FileObjectCollator
import com.mivano.databox.mediaplayer.rpc.MediaPlayerRpc
import com.mivano.databox.mediaplayer.rpc.idl.CompilationVideoByFileIdRequest
import java.lang.ref.WeakReference

class VideoPlayDataSource(current: VideoPlayItem, from: FileSource) {
    private val _videoList = mutableListOf<VideoPlayItem>()
    private var nextMarker: String? = null

    var current: VideoPlayItem = current

    var playSpeed: Float = -1f

    val videoList: List<VideoPlayItem>
        get() = _videoList

    @Transient
    var videoListListener: WeakReference<Listener>? = null

    @Transient
    private var _videoListLoadingStatus: ListLoadingStatusControl.Status = ListLoadingStatusControl.Status.INIT
        set(value) {
            // Every assignment notifies the listener, even one that repeats the same status, and
            // the weak reference does not keep the listener alive.
            field = value
            videoListListener?.get()?.onVideoListLoadStatus(value)
        }

    val listLoadingStatus: ListLoadingStatusControl.Status
        get() = _videoListLoadingStatus

    val from: FileSource = from

    init {
        // The list always holds current, so next can find it and sorting places it among its
        // siblings.
        _videoList.add(current)
    }

    val next: VideoPlayItem?
        get() {
            // After sorting, current can sit anywhere: for [a, current, b] the index is 1 and next
            // is b, and if current is last the result is null.
            val index = _videoList.indexOf(current)
            if (index == -1) return null

            if (index + 1 < _videoList.size) {
                return _videoList[index + 1]
            }

            return null
        }

    suspend fun forceLoadVideoList(callback: (() -> Unit)? = null) {
        // Returns without running the callback, so the list is never cleared while a load is in
        // progress.
        if (_videoListLoadingStatus == ListLoadingStatusControl.Status.LOADING) {
            return
        }

        // Resets the list to current alone and clears the marker, so loading restarts from the
        // first page.
        _videoList.clear()
        _videoList.add(current)
        nextMarker = null

        loadVideoList(callback)
    }


    suspend fun loadVideoListIfNeed(callback: (() -> Unit)? = null) {
        if (_videoListLoadingStatus == ListLoadingStatusControl.Status.MORE_COMPLETE
            || _videoListLoadingStatus == ListLoadingStatusControl.Status.LOADING) {
            // While loading or complete, the callback runs at once and no request is made.
            callback?.invoke()
            return
        }

        loadVideoList(callback)
    }

    private suspend fun loadVideoList(callback: (() -> Unit)? = null) {
        val fileObject = current.fileObject
        // These guards return before any status change and skip the callback.
        if (fileObject.isFromShare) return
        if (!fileObject.dataFromCloud()) return
        val migratedDriveIdList = AccountModuleApi.getInstance().migratedDriveIdList()
        if (!migratedDriveIdList.contains(fileObject.driveId)) return

        _videoListLoadingStatus = ListLoadingStatusControl.Status.LOADING

        var resp = MediaPlayerRpc.getCompilationListByFileId(
            CompilationVideoByFileIdRequest(
                driveId = fileObject.driveId,
                fileId = fileObject.fileId,
                marker = nextMarker
            )).getOrNull()
        // Keep requesting pages while the server returns a next marker
        while (true) {
            if (resp == null) {
                // A failed call ends in ERROR, and the callback still runs after the loop.
                _videoListLoadingStatus = ListLoadingStatusControl.Status.ERROR
                break
            }
            nextMarker = resp.nextMarker
            val list = resp.videos
            // A missing video list counts as complete even if a marker was returned.
            if (list == null) {
                _videoListLoadingStatus = ListLoadingStatusControl.Status.MORE_COMPLETE
                break
            }

            _videoList += list.mapNotNull {
                // Drops the entry with the current file's id so current is not added twice.
                if (current.fileObject.fileId != it.fileId) FileObject.fromModel(it) else null
            }.filterIsInstance<VideoFileObject>().map { VideoPlayItem(it) }
            FileObjectCollator.sort(_videoList, DocumentSortType.FILE_NAME_ASC)
            // With markers "m1" and then "", the first page sets MORE and the second sets
            // MORE_COMPLETE.
            if (!nextMarker.isNullOrEmpty()) {
                _videoListLoadingStatus = ListLoadingStatusControl.Status.MORE
                videoListListener?.get()?.onVideoListUpdated(videoList)
            } else {
                _videoListLoadingStatus = ListLoadingStatusControl.Status.MORE_COMPLETE
                videoListListener?.get()?.onVideoListUpdated(videoList)
                break
            }

            // Switches back to LOADING before the follow-up request, so loadVideoListIfNeed
            // returns early while it runs.
            _videoListLoadingStatus = ListLoadingStatusControl.Status.LOADING
            resp = MediaPlayerRpc.getCompilationListByFileId(
                CompilationVideoByFileIdRequest(
                    driveId = fileObject.driveId,
                    fileId = fileObject.fileId,
                    marker = nextMarker
                )).getOrNull()
        }

        callback?.invoke()
    }

    interface Listener {
        fun onVideoListLoadStatus(status: ListLoadingStatusControl.Status)
        fun onVideoListUpdated(videoList: List<VideoPlayItem>)
    }

}
