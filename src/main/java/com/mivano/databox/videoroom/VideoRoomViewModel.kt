/*
 * Loads a video room's recent videos and a paged list of all videos over RPC, publishes both
 * through LiveData, and keeps them in step with file events from an Rx bus. A page request takes
 * the current marker, sort, duration filter, hidden type and drive ids. Responses are added to
 * allVideoList, which a first-page response clears, and nextMarker carries the paging position
 * between calls. Five bus subscriptions are created in the init block and disposed in onCleared. A
 * duration filter of -1 sends the whole recent list to the all-videos LiveData in place of the
 * paged list. A separate bottle flow posts fish results and refreshed bottle info.
 */
package com.mivano.databox.videoroom

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.MimeUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.event.FileBatchManipulationEvent
import com.mivano.databox.filecore.event.FileFavoriteEvent
import com.mivano.databox.filecore.event.FileMoveEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.event.VideoHideChangeEvent
import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.filepages.service.idl.BottleFishRequest
import com.mivano.databox.filepages.service.idl.BottleFishResponse
import com.mivano.databox.filepages.service.idl.BottleInfo
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.videoroom.event.VideoBatchHideChangeEvent
import com.mivano.databox.videoroom.event.VideoUpdateEvent
import com.mivano.databox.videoroom.service.VideoRoomRpc
import com.mivano.databox.videoroom.service.idl.VideoListRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

open class VideoRoomViewModel : ViewModel() {
    /**
     * Set true before a page request is launched and reset on failure or on any response.
     * loadingMore checks it so that page requests do not overlap.
     */
    var isLoading = false
        private set
    /**
     * Empty means the next request asks for the first page, or that no further page exists.
     * setSort, setFilter and refresh reset it before requesting.
     */
    var nextMarker = ""

    /**
     * Sent as the request's duration. hashFilter treats 0 as no filter, and -1 switches both
     * refresh and setFilter to the unlimited recent list.
     */
    val limitDurationLiveData = MutableLiveData(0)

    private val recentLiveData = MutableLiveData<List<VideoFileObject>>()
    private val allVideoLiveData = MutableLiveData<List<AbsVideoRoomObject>>()

    fun recentLiveData(): LiveData<List<VideoFileObject>> {
        return recentLiveData
    }

    fun allVideoLiveData(): LiveData<List<AbsVideoRoomObject>> {
        return allVideoLiveData
    }

    /**
     * Accumulates paged results across getVideoRequest calls. getVideoRequest and the star
     * overload of updateFile post this list itself, while removeVideo posts a copy of it.
     */
    private val allVideoList = mutableListOf<AbsVideoRoomObject>()

    /**
     * Starts from the saved sort type and hiddenType "NO_HIDDEN". Both are read into each list
     * request.
     */
    var videoViewState: VideoViewState =
        VideoViewState().apply {
            videoSortType = VideoRoomSettings.getVideoSortType()
            hiddenType = "NO_HIDDEN"
        }

    /**
     * Holds every bus subscription made in initSubscription so that onCleared can dispose them
     * together.
     */
    private var subscription = CompositeDisposable()

    /**
     * init Data
     */
    open fun initData() {
        refresh()
    }

    /**
     * sort select
     */
    fun setSort(sortType: DocumentSortType) {
        // The marker is cleared first so the re-sorted list starts from page one. The sort is
        // stored in videoViewState before requesting because getVideoRequest reads it from there.
        nextMarker = ""
        videoViewState.videoSortType = sortType
        VideoRoomSettings.saveVideoSortType(sortType)
        getVideoRequest()
    }

    /**
     * filter select
     */
    fun setFilter(position: Int) {
        val value = limitDurationLiveData.value
        // Acts only on a change. For example, a current value of 3 with position 3 does nothing,
        // and no request is made.
        if (value == null || value != position) {
            limitDurationLiveData.value = position
            VideoRoomSettings.saveVideoLimitDuration(position)
            nextMarker = ""
            // Position -1 loads the recent list without the five-item cap into allVideoLiveData,
            // and no paged request is made.
            if (position == -1)
                getRecentList(false)
            else
                getVideoRequest()
        }
    }

    fun hashFilter(): Boolean {
        // True when the value is null or anything other than 0. For example, 0 gives false, and 5
        // or -1 give true.
        return limitDurationLiveData.value == null || limitDurationLiveData.value != 0
    }

    /**
     * refresh request
     */
    fun refresh() {
        nextMarker = ""
        // In -1 mode only the unlimited recent list is reloaded. Otherwise the capped recent list
        // and the first page of all videos are loaded in parallel coroutines.
        if (limitDurationLiveData.value != null && limitDurationLiveData.value == -1) {
            getRecentList(false)
        } else {
            getRecentList()
            getVideoRequest()
        }
    }

    val bottleInfoLiveData = MutableLiveData<BottleInfo>()

    /**
     * query video room bottle info
     */
    private fun getBottleLimit() {
        // Posts the bottle info on success and null on failure. fishBottle calls it after every
        // successful fish so that the limits shown stay current.
        viewModelScope.launch {
            val bottleInfoResult = FileRpc.getBottleInfo()
            if (bottleInfoResult.isSuccess) {
                val info = bottleInfoResult.getOrNull()
                bottleInfoLiveData.postValue(info)
            }

            if (bottleInfoResult.exceptionOrNull() != null) {
                bottleInfoLiveData.postValue(null)
            }
        }
    }

    /**
     * Nullable so that consumeFishBottle can clear a result once it has been handled.
     */
    val fishBottleLiveData = MutableLiveData<BottleFishResponse?>()

    fun consumeFishBottle() {
        fishBottleLiveData.postValue(null)
    }

    fun fishBottle() {
        viewModelScope.launch {
            val request = BottleFishRequest()
            request.scene = "video"

            // On success the response is posted and the bottle info is re-queried. On failure the
            // result is cleared and a toast is shown.
            val responseResult = FileRpc.fishBottle(request)
            if (responseResult.isSuccess) {
                val response = responseResult.getOrNull()
                fishBottleLiveData.postValue(response)

                getBottleLimit()
            }

            responseResult.exceptionOrNull()?.let {
                consumeFishBottle()
                // A PanException with a non-empty displayMessage shows that message. Every other
                // failure shows the generic network error string.
                if (it is PanException) {
                    if (it.displayMessage.isNullOrEmpty())
                        CustomToast.showToast(R.string.empty_network_error_subtitle)
                    else
                        CustomToast.showToast(it.displayMessage)
                } else {
                    CustomToast.showToast(R.string.empty_network_error_subtitle)
                }
            }
        }
    }

    /**
     * loading more request
     */
    fun loadingMore() {
        // Does nothing while a request is running, or when the marker is empty, either before the
        // first page or after the last one.
        if (!isLoading && nextMarker.isNotEmpty()) {
            getVideoRequest()
        }
    }

    /**
     * get recent list
     */
    fun getRecentList(isListNumLimited: Boolean = true) {
        viewModelScope.launch {
            // A drive id is passed only when exactly one is known. With zero drive ids, or with
            // two or more, null is sent.
            val driveId = if (driveIds.size == 1) {
                driveIds[0]
            } else null

            val recentResponse = VideoRoomRpc.getRecentList(driveId)
            recentResponse.exceptionOrNull()?.let {
                TraceUtil.error("VideoRoomViewModel", "getRecentList", it)
            }
            // On failure the error is logged above, response is null, and the coroutine returns
            // without posting anything.
            val response = if (recentResponse.isFailure) {
                null
            } else {
                recentResponse.getOrNull()
            } ?: return@launch
            // Each model gets category "video" before conversion. After conversion, objects that
            // are not VideoFileObject are dropped.
            val recentModels = response.videos?.map {
                it?.category = "video"
                it
            }
            val recentList = FileObject.fromModels(recentModels)?.mapNotNull {
                it as? VideoFileObject
            }
            // When capped, the first min(size, 5) items are posted: 8 items give subList(0, 5) and
            // 3 give subList(0, 3). Uncapped, the whole list replaces allVideoLiveData but leaves
            // allVideoList as it is.
            if (isListNumLimited) recentLiveData.postValue(recentList?.subList(
                0,
                if ((recentList?.size ?: 0) >= 5) 5 else recentList?.size ?: 0
            ))
            else allVideoLiveData.postValue(recentList)
        }
    }

    /**
     * To query data by video request
     */
    fun getVideoRequest(sortType: DocumentSortType = VideoRoomSettings.getVideoSortType()) {
        // Set synchronously, before the coroutine starts, so a loadingMore call made straight
        // afterwards already sees a request in flight.
        isLoading = true
        viewModelScope.launch {
            // Every field is read when the coroutine runs, so the request reflects the marker and
            // settings at that moment. The page size is VIDEO_MAX_LIMIT.
            val request = VideoListRequest()
            request.limit = VIDEO_MAX_LIMIT
            request.marker = nextMarker
            request.orderBy = videoViewState.videoSortType.value
            request.duration = limitDurationLiveData.value
            request.hiddenType = videoViewState.hiddenType
            request.useCompilation = true
            request.driveIdList = driveIds

            val recentResponse = VideoRoomRpc.getVideoList(request)
            // On failure this resets isLoading and, for a first page only, posts an empty list. The
            // response below is then null and the coroutine returns.
            recentResponse.exceptionOrNull()?.let {
                isLoading = false
                // Only a failed first-page request replaces the list with an empty one. A failed
                // later page keeps what is already shown.
                if (request.marker.isNullOrEmpty()) allVideoLiveData.postValue(arrayListOf())
                CustomToast.showToast(R.string.all_videos_load_failure)
                TraceUtil.error("VideoRoomViewModel", "getVideoList", it)
            }

            val response = if (recentResponse.isFailure) {
                null
            } else {
                recentResponse.getOrNull()
            } ?: return@launch

            // isLoading is reset before the stale check, so a discarded response still unblocks
            // loadingMore.
            isLoading = false
            // Drops responses made stale by a reset. For example, a request sent with marker "m2"
            // whose response arrives after refresh has set nextMarker to "" is ignored.
            if (request.marker != nextMarker) return@launch

            // Paging ends when either the marker or the video list in the response is empty,
            // because nextMarker then becomes "".
            nextMarker = if (response.nextMarker.isNullOrEmpty() || response.videos.isNullOrEmpty()) {
                ""
            } else {
                response.nextMarker ?: ""
            }

            val videos = FileObject.fromModels(response.videos)?.mapNotNull {
                it as? AbsVideoRoomObject
            }

            // A first-page response replaces the accumulated list, and later pages append to it.
            if (request.marker.isNullOrEmpty()) {
                allVideoList.clear()
            }

            if (!videos.isNullOrEmpty()) {
                allVideoList.addAll(videos)
            }
            allVideoLiveData.postValue(allVideoList)
        }
    }

    /**
     * Read once when the ViewModel is built. It scopes list requests and decides which bus events
     * concern this room.
     */
    var driveIds: List<String> = AccountModuleApi.getInstance().migratedDriveIdList()

    init {
        initSubscription()
    }

    private fun initSubscription() {
        // FileRecyclingEvent and FileFavoriteEvent keep only metas that are video files in one of
        // driveIds and have a non-empty fileId.
        val filterVideoDisposable =
            RxBusUtil.listen(FileBatchManipulationEvent::class.java).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({
                when (it) {
                    is FileRecyclingEvent -> {
                        val filterMeta = CollectionUtil.filter(it.metaList) { meta ->
                            when {
                                !MimeUtil.isVideoFile(
                                    meta.contentType, meta.fileExtension
                                ) -> {
                                    false
                                }
                                !driveIds.contains(meta.driveId) -> false
                                TextUtils.isEmpty(meta.fileId) -> false
                                else -> true
                            }
                        }
                        if (filterMeta.isNullOrEmpty()) return@subscribe
                        val fileIds: ArrayList<String> = ArrayList()
                        filterMeta.forEach { fileObjectMeta ->
                            fileIds.add(fileObjectMeta.fileId ?: "")
                        }
                        // Recycled videos are dropped from the recent list and from allVideoList.
                        removeVideo(fileIds)
                    }
                    is FileFavoriteEvent -> {
                        val filterMeta = CollectionUtil.filter(it.metaList) { meta ->
                            when {
                                !MimeUtil.isVideoFile(
                                    meta.contentType, meta.fileExtension
                                ) -> false
                                !driveIds.contains(meta.driveId) -> false
                                TextUtils.isEmpty(meta.fileId) -> false
                                else -> true
                            }
                        }
                        if (filterMeta.isNullOrEmpty()) return@subscribe
                        // Applies the event's starred flag to the matching loaded videos.
                        updateFile(it.isStarred, filterMeta)
                    }
                    is FileMoveEvent -> {
                        // The drive check uses the event's destDriveId, so it is the same for
                        // every item. A move into one of driveIds is ignored, and a move elsewhere
                        // removes the moved videos.
                        val movedMetas =
                            it.metaList
                                .filter { item -> !driveIds.contains(it.destDriveId) }
                                .filter { item -> !item.fileId.isNullOrEmpty() }
                                .filter { item ->
                                    MimeUtil.isVideoFile(
                                        item.contentType, item.fileExtension
                                    )
                                }

                        if (movedMetas.isEmpty()) return@subscribe
                        val fileIds: ArrayList<String> = ArrayList()
                        movedMetas.forEach { fileObjectMeta ->
                            fileIds.add(fileObjectMeta.fileId ?: "")
                        }
                        removeVideo(fileIds)
                    }
                }
            }) {
                TraceUtil.trace(
                    "[ VideoRoomViewModel] new FileBatchManipulationEvent err=", it.message
                )
            }
        // Only supported video extensions and folders pass. A folder change refreshes everything
        // when a loaded compilation's compilationId contains the folder's fileId. A file change
        // updates its name and star in place.
        val renameVideoDisposable = RxBusUtil.listen(FileUpdatedEvent::class.java).filter {
            MimeUtil.isSupportedVideoFile(MimeUtil.getFileNameExtension(it.name)) || it.isFolder
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.isFolder) {
                val filedResult = allVideoLiveData.value?.find { obj ->
                    return@find obj.isCompilation && obj.compilationId?.contains(it.fileId) ?: false
                }
                if (filedResult != null) {
                    refresh()
                }
            } else {
                updateFile(it)
            }
        }) {
            TraceUtil.trace(
                "[ VideoRoomViewModel] new FileUpdatedEvent err=", it.message
            )
        }

        // Carries playback position, thumbnail and last-played time into the loaded copies of the
        // video.
        val renameGridVideoDisposable =
            RxBusUtil.listen(VideoUpdateEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateFile(it)
                }) {
                    TraceUtil.trace(
                        "[ VideoRoomViewModel] new FileUpdatedEvent err=", it.message
                    )
                }

        // The map runs for every event, before the debounce. Hiding a batch in which every meta is
        // independent removes those videos locally and emits false. Any other event emits true.
        val filterHiddenDisposable =
            RxBusUtil.listen(VideoBatchHideChangeEvent::class.java).map {
                val result = it.metaList.find { obj -> !obj.independent }
                if (it.isHide) {
                    if (result == null) {
                        val fileIds: ArrayList<String> = ArrayList()
                        it.metaList.forEach { fileObjectMeta ->
                            fileIds.add(fileObjectMeta.fileId ?: "")
                        }
                        removeVideo(fileIds)
                        false
                    } else {
                        true
                    }
                } else {
                    true
                }
            }.debounce(2, TimeUnit.SECONDS).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe({
                // Debounce keeps only the last value in a 2-second quiet period. For example, true
                // followed by false within 2 s emits only false, and no refresh happens.
                if (it) {
                    refresh()
                }
            }) {
                TraceUtil.trace(
                    "[ VideoRoomViewModel] new FileUpdatedEvent err=", it.message
                )
            }

        // Hiding removes the video by fileId, or else the compilation by fileName. Every event,
        // including one that unhides, ends in a refresh once events have paused for 2 seconds.
        val syncVideoHiddenDisposable =
            RxBusUtil.listen(VideoHideChangeEvent::class.java).map {
                if (it.isHide) {
                    if (it.fileId != null) {
                        removeVideoByFileId(listOf(it.fileId!!))
                    } else if (it.fileName != null) {
                        removeCompilationByFileName(listOf(it.fileName!!))
                    }
                }
                it
            }.debounce(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {
                refresh()
            }

        subscription.addAll(
            filterVideoDisposable,
            renameVideoDisposable,
            renameGridVideoDisposable,
            filterHiddenDisposable,
            syncVideoHiddenDisposable
        )
    }

    /**
     * remove videos by fileId
     */
    fun removeVideo(metaList: List<String>) {
        // A hash set gives constant-time lookups. The recent list is replaced by a filtered copy.
        val fileIdsSet = metaList.toHashSet()
        val recentResults = recentLiveData.value
        if (recentResults != null) {
            recentLiveData.postValue(recentResults.filterNot { fileIdsSet.contains(it.fileId) }
                .toMutableList())
        }
        // The videos are removed from allVideoList itself, and a copy of it is posted.
        allVideoList.removeAll { fileIdsSet.contains(it.fileId) }
        allVideoLiveData.postValue(allVideoList.toMutableList())
    }

    /**
     * remove videos by fileId, posting only when something was removed
     */
    fun removeVideoByFileId(fileIds: List<String>) {
        // Posts only when something was removed. allVideoList is not changed, so only the posted
        // copy lacks the removed items.
        val recentResults = recentLiveData.value
        if (recentResults != null) {
            val newResults = recentResults.filterNot { fileIds.contains(it.fileId) }.toMutableList()
            if (newResults.size != recentResults.size) {
                recentLiveData.postValue(newResults)
            }
        }
        val videoResults = allVideoList.filterNot { fileIds.contains(it.fileId) }.toMutableList()
        if (videoResults.size != allVideoList.size) {
            allVideoLiveData.postValue(videoResults)
        }
    }

    /**
     * remove album by fileName
     */
    fun removeCompilationByFileName(fileNames: List<String>) {
        // Keeps every non-compilation item and every compilation whose name is not listed.
        // allVideoList itself is unchanged.
        val videoResults =
            allVideoList.filter { obj -> !obj.isCompilation || !fileNames.contains(obj.name) }
                .toMutableList()
        if (videoResults.size != allVideoList.size) {
            allVideoLiveData.postValue(videoResults)
        }
    }

    /**
     * Update video file
     */
    fun updateFile(fileObject: FileUpdatedEvent) {
        // The matching objects are changed in place. The same LiveData value is then posted again
        // so that observers run.
        val videoResult = allVideoList.find { it.fileId == fileObject.fileId }
        if (videoResult != null) {
            videoResult.name = fileObject.name
            videoResult.isStarred = fileObject.isStarred
            allVideoLiveData.postValue(allVideoLiveData.value)
        }
        val recentResult = recentLiveData.value?.find { it.fileId == fileObject.fileId }
        if (recentResult != null) {
            recentResult.name = fileObject.name
            recentResult.isStarred = fileObject.isStarred
            recentLiveData.postValue(recentLiveData.value)
        }
    }

    private fun updateFile(isStarred: Boolean, metaList: List<FileObjectMeta>) {
        // The metas were already filtered to non-empty fileIds, and null ids in allVideoList are
        // skipped before matching.
        val favoriteFileIds = metaList.map { it.fileId }.toSet()
        allVideoList.filter { it.fileId != null }.filter { it.fileId in favoriteFileIds }
            .forEach { it.isStarred = isStarred }
        allVideoLiveData.postValue(allVideoList)
        val recentResults = recentLiveData.value
        if (recentResults != null) {
            recentResults.filter { it.fileId in favoriteFileIds }
                .forEach { it.isStarred = isStarred }
            recentLiveData.postValue(recentLiveData.value)
        }
    }

    private fun updateFile(videoObject: VideoUpdateEvent) {
        val target = videoObject.videoFileObject
        // Only VideoFileObject entries of the current LiveData value are searched. A target with a
        // null fileId matches nothing.
        allVideoLiveData.value?.filterIsInstance<VideoFileObject>()
            ?.find { target.fileId != null && it.fileId == target.fileId }?.let {
                it.playCursor = target.playCursor
                it.thumbnail = target.thumbnail
                it.lastPlayedAt = target.lastPlayedAt
                allVideoLiveData.postValue(allVideoLiveData.value)
            }

        recentLiveData.value?.find { target.fileId != null && it.fileId == target.fileId }?.let {
            it.playCursor = target.playCursor
            it.thumbnail = target.thumbnail
            it.lastPlayedAt = target.lastPlayedAt
            recentLiveData.postValue(recentLiveData.value)
        }
    }

    public override fun onCleared() {
        // Stops the bus subscriptions. Coroutines in viewModelScope are cancelled by the lifecycle
        // library when the ViewModel is cleared.
        subscription.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * Page size used for each list request. It is a mutable static field, so any caller can
         * change it before a request.
         */
        @JvmField
        var VIDEO_MAX_LIMIT = 100
        const val TAG = "video"
    }
}
