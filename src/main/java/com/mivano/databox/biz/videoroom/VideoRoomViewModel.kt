/*
 * Backs a video screen with two LiveData lists: videoList gets at most five videos from
 * RemoteRpc.getRecentVideos, and recentList gets the marker-paged results of RemoteRpc.getVideos,
 * built from the filters in viewState. Setters for sort, duration and compilation save the choice
 * to UserSettings, clear marker and reload the first page, while loadMore fetches later pages.
 * Event-bus subscriptions made in init remove deleted video files from both lists and apply
 * renames and star changes to recentList; onCleared disposes them. Deletion events match only
 * files on the drive given through setDriveId.
 */
package com.mivano.databox.biz.videoroom

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.databox.R
import com.mivano.databox.biz.document.DocumentSortType
import com.mivano.databox.biz.document.DocumentViewMode
import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.VideoRequest
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.FileObjectMeta
import com.mivano.databox.idl.`object`.file.VideoFileObject
import com.mivano.pantransfer.exception.PanException
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import unnamed.Consumer
import unnamed.EventBus
import unnamed.FileBatchManipulationEvent
import unnamed.FileEvent
import unnamed.FileTypeUtils
import unnamed.FileUpdatedEvent
import unnamed.ListUtil
import unnamed.Logger
import unnamed.Predicate
import unnamed.ToastUtil
import unnamed.UserSettings
import unnamed.h44

class VideoRoomViewModel : ViewModel() {

    companion object {
        /**
         * Number of videos requested per page by loadVideos.
         */
        private var PAGE_SIZE = 100
    }

    private var viewState: VideoViewState

    /**
     * True from the start of loadVideos until its request returns or fails; loadMore checks it so
     * that a second page request is not started while one is running.
     */
    private var loading = false

    /**
     * Paging cursor for getVideos; empty means the next load is a first page that replaces
     * recentList, and also that loadMore has nothing more to fetch.
     */
    private var marker = ""

    private var driveId: String? = null

    private val videoList = MutableLiveData<MutableList<VideoFileObject>?>()
    private val recentList = MutableLiveData<MutableList<VideoFileObject>?>()
    private val viewModeLiveData = MutableLiveData<DocumentViewMode>()

    private val disposables = CompositeDisposable()

    init {
        // Filters start from UserSettings, except compilations, which start enabled.
        viewState = VideoViewState().apply {
            videoSortType = UserSettings.getVideoSortType()
            videoViewMode = UserSettings.getVideoViewMode()
            limitDuration = UserSettings.getLimitDuration()
            useCompilation = true
        }
        subscribeEvents()
    }

    private fun removeFiles(metaList: List<FileObjectMeta>) {
        // A set makes each lookup constant time; both lists are posted even when no entry was
        // removed.
        val fileIds = metaList.map { it.fileId ?: "" }.toHashSet()
        this.videoList.value?.filter {
            !fileIds.contains(it.fileId)
        }?.toMutableList()?.apply {
            videoList.postValue(this)
        }
        this.recentList.value?.filter {
            !fileIds.contains(it.fileId)
        }?.toMutableList()?.apply {
            recentList.postValue(this)
        }
    }

    private fun updateFileInfo(data: FileUpdatedEvent) {
        val recentList = this.recentList.value
        if (recentList != null) {
            val n = recentList.size
            var hit = false
            var index = 0
            // Only the first entry with a matching id is changed, and it is changed in place, so
            // the same list is posted again to make observers re-read it; videoList is not
            // updated.
            while (index < n) {
                val fileObject = recentList[index]
                if (fileObject.fileId == data.fileId) {
                    fileObject.name = data.name
                    fileObject.isStarred = data.starred
                    hit = true
                    break
                }
                index++
            }
            if (hit) {
                this.recentList.postValue(this.recentList.value)
            }
        }
    }

    private fun loadRecentVideos() {
        viewModelScope.launch {
            // A PanException is logged and becomes null, so nothing is posted on failure.
            val result = try {
                RemoteRpc.getRecentVideos()
            } catch (e: PanException) {
                Logger.error("VideoRoomViewModel", "getRecentList", e.code, e.message)
                null
            }
            result?.also {
                // Each returned model gets category "video" before FileObject.fromModels converts
                // it.
                val models = it.videos?.map { model ->
                    model?.category = "video"
                    model
                }
                val files = FileObject.fromModels(models)
                // Keeps only VideoFileObject entries, at most the first five; for example 8 videos
                // give indices 0 to 4, and 3 videos are all kept.
                videoList.postValue(
                    files?.filterIsInstance<VideoFileObject>()?.let { all ->
                        all.subList(0, 5.coerceAtMost(all.size))
                    } as? MutableList<VideoFileObject>
                )
            }
        }
    }

    private fun loadVideos() {
        loading = true
        // The request captures marker at call time, so callers that reset marker must do so before
        // calling.
        val request = VideoRequest().apply {
            limit = PAGE_SIZE
            marker = this@VideoRoomViewModel.marker
            orderBy = viewState.videoSortType.value
            duration = viewState.limitDuration
            hiddenType = viewState.hiddenType
            useCompilation = viewState.useCompilation
        }
        viewModelScope.launch {
            val result = try {
                RemoteRpc.getVideos(request)
            } catch (e: PanException) {
                // On failure recentList is replaced with an empty list and a toast is shown; the
                // catch gives null, so the success block below is skipped.
                loading = false
                recentList.postValue(ArrayList())
                ToastUtil.show(R.string.all_videos_load_failure)
                Logger.error("VideoRoomViewModel", "getVideoList", e.code, e.message)
                null
            }
            result?.also {
                loading = false
                // Drop the response if the marker changed while the request was running
                if (request.marker != marker) return@launch
                // Paging stops (marker "") when the server gives no next marker or an empty page;
                // for example 100 videos with next marker "m2" store "m2" and enable loadMore,
                // while an empty page stores "".
                marker =
                        (if (it.nextMarker.isNullOrEmpty() || it.videos.isNullOrEmpty()) "" else it.nextMarker
                                ?: "")
                val files = FileObject.fromModels(it.videos)?.filterIsInstance<VideoFileObject>()
                // The current list is changed in place: cleared for a first page (empty request
                // marker), appended to for later pages, then posted again.
                val list = recentList.value ?: mutableListOf()
                if (request.marker.isNullOrEmpty()) {
                    list.clear()
                }
                files?.run {
                    list.addAll(files)
                }
                recentList.postValue(list)
            }
        }
    }

    private fun subscribeEvents() {
        // The first subscription keeps batch-event metas that are video content on the current
        // drive with a non-empty file id and removes them from both lists; the second passes
        // update events to updateFileInfo. Each has its own logger for stream errors.
        disposables.addAll(
            EventBus.observe(FileEvent::class.java)
                .j4(h44.b())
                .subscribe(object : Consumer<FileEvent> {
                    override fun accept(data: FileEvent) {
                        // Other FileEvent types are ignored.
                        if (data is FileBatchManipulationEvent) {
                            val videoFiles =
                                ListUtil.filter(data.metaList, object : Predicate<FileObjectMeta> {
                                    override fun test(fileObjectMeta: FileObjectMeta): Boolean {
                                        return FileTypeUtils.isVideoContent(
                                            fileObjectMeta.contentType,
                                            fileObjectMeta.fileExtension
                                        ) && (getDriveId() == fileObjectMeta.driveId) && !TextUtils.isEmpty(fileObjectMeta.fileId)
                                    }
                                })
                            if (!videoFiles.isNullOrEmpty()) {
                                removeFiles(videoFiles)
                            }
                        }
                    }
                }, ErrorLogger),
            EventBus.observe(FileUpdatedEvent::class.java)
                .l2(VideoEventFilter)
                .j4(h44.b())
                .subscribe(object : Consumer<FileUpdatedEvent> {
                    override fun accept(data: FileUpdatedEvent) {
                        updateFileInfo(data)
                    }
                }, FileUpdateErrorLogger)
        )
    }

    /**
     * Accepts an update only when the extension of the event's file name is a video extension.
     */
    object VideoEventFilter : Predicate<FileUpdatedEvent> {
        override fun test(data: FileUpdatedEvent): Boolean {
            return FileTypeUtils.isVideoExtension(FileTypeUtils.getExtension(data.name))
        }
    }

    object ErrorLogger : Consumer<Throwable> {
        override fun accept(data: Throwable) {
            Logger.warn("[ VideoRoomViewModel] new FileBatchManipulationEvent err=", data.message)
        }
    }

    object FileUpdateErrorLogger : Consumer<Throwable> {
        override fun accept(data: Throwable) {
            Logger.warn("[ VideoRoomViewModel] new FileUpdatedEvent err=", data.message)
        }
    }

    /**
     * Changes only the layout: the choice is saved and posted to viewModeLiveData, and nothing is
     * reloaded.
     */
    fun setViewMode(layoutType: DocumentViewMode) {
        viewState.videoViewMode = layoutType
        UserSettings.setVideoViewMode(layoutType)
        viewModeLiveData.postValue(layoutType)
    }

    /**
     * Same steps as setDurationLimit and setSortType: clear marker, update viewState, save, then
     * load a fresh first page into recentList. None of these checks loading first.
     */
    fun toggleCompilation(useCompilation: Boolean) {
        marker = ""
        viewState.useCompilation = useCompilation
        UserSettings.setUseCompilation(useCompilation)
        loadVideos()
    }

    fun getVideoList(): LiveData<MutableList<VideoFileObject>?> = videoList

    /**
     * Clears the marker and reloads both lists; the two requests run independently of each other.
     */
    fun refresh() {
        marker = ""
        loadRecentVideos()
        loadVideos()
    }

    /**
     * Removes only compilation entries whose name is listed; each list is posted only when its
     * size changed.
     */
    fun removeFilesByName(fileNames: List<String>) {
        val list = videoList.value
        list?.filter { videoFileObject ->
            !(videoFileObject.isCompilation && fileNames.contains(videoFileObject.name))
        }?.toMutableList()?.apply {
            if (this.size != list.size) {
                videoList.postValue(this)
            }
        }
        val recentList = this.recentList.value
        recentList?.filter { videoFileObject ->
            !(videoFileObject.isCompilation && fileNames.contains(videoFileObject.name))
        }?.toMutableList()?.apply {
            if (this.size != recentList.size) {
                this@VideoRoomViewModel.recentList.postValue(this)
            }
        }
    }

    /**
     * Removes entries by file id, posting each list only when something was removed.
     */
    fun removeFilesById(fileIds: List<String>) {
        val list = videoList.value
        list?.filter { videoFileObject ->
            !fileIds.contains(videoFileObject.fileId)
        }?.toMutableList()?.apply {
            if (this.size != list.size) {
                videoList.postValue(this)
            }
        }
        val recentList = this.recentList.value
        recentList?.filter { videoFileObject ->
            !fileIds.contains(videoFileObject.fileId)
        }?.toMutableList()?.apply {
            if (this.size != recentList.size) {
                this@VideoRoomViewModel.recentList.postValue(this)
            }
        }
    }

    /**
     * Compared with the drive id of each meta in deletion events; while it is null, only metas
     * whose drive id is also null match.
     */
    fun setDriveId(driveId: String?) {
        this.driveId = driveId
    }

    fun setDurationLimit(limitDuration: Int) {
        marker = ""
        viewState.limitDuration = limitDuration
        UserSettings.setLimitDuration(limitDuration)
        loadVideos()
    }

    fun setSortType(sortType: DocumentSortType) {
        marker = ""
        viewState.videoSortType = sortType
        UserSettings.setVideoSortType(sortType)
        loadVideos()
    }

    /**
     * Replaces the whole filter state; later requests read this object, but nothing is reloaded or
     * saved here.
     */
    fun setViewState(viewState: VideoViewState) {
        this.viewState = viewState
    }

    fun getViewModeData(): LiveData<DocumentViewMode> = viewModeLiveData

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun getRecentList(): LiveData<MutableList<VideoFileObject>?> {
        return recentList
    }

    fun getDriveId(): String? {
        return driveId
    }

    fun getViewState() = viewState

    fun clearHiddenFilter() {
        // Resets the hidden filter, posts the current view mode again so observers refresh, then
        // reloads both lists from the first page.
        viewState.hiddenType = "NO_HIDDEN"
        viewModeLiveData.postValue(viewState.videoViewMode)
        refresh()
    }

    fun loadMore() {
        // Fetches only when no load is running and a next-page marker exists; marker "" means the
        // last page was reached or nothing has loaded yet.
        if (!loading && marker.isNotEmpty()) {
            loadVideos()
        }
    }
}
