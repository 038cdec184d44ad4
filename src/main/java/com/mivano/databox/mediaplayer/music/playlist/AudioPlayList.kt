/*
 * Keeps the audio queue for the music player as two lists with the same tracks, one in load order
 * and one shuffled, and the current play mode picks which list is active. currentIndex always
 * points into the active list, so every mode switch or list change recomputes it with indexOf.
 * Track changes are published through currentAudioFlow, and list changes through audioListFlow.
 * Pages of the parent folder's audio files are fetched in Main-dispatcher coroutines and merged by
 * appendPlayList. initAudio seeds the queue, and release() clears every list and index but keeps
 * the play mode.
 */
package com.mivano.databox.mediaplayer.music.playlist

import androidx.lifecycle.MutableLiveData

import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.util.PreferenceUtils
import com.mivano.databox.exchanger.moduleinterface.FileModuleApi
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.mediaplayer.music.player.AudioPlayController
import com.mivano.databox.mediaplayer.video.util.PlayerLog

import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AudioPlayList {

    private val PREFS_KEY_PLAY_MODE = "media_player_play_mode_v2"

    // 循环(默认) -> 单曲循环 -> 随机循环 -> 循环
    var playMode: PlayMode = PlayMode.valueOf(
        PreferenceUtils.getUserString(PREFS_KEY_PLAY_MODE, PlayMode.LOOP.name)
    )
        set(value) {
            field = value
        }

    /**
     * The order here defines the cycle used by switchPlayMode.
     */
    private val playModes = listOf(
        PlayMode.LOOP,
        PlayMode.SINGLE_LOOP,
        PlayMode.SHUFFLE_LOOP
    )

    /**
     * Tracks in the order the pages arrived.
     */
    private val orderedPlayList = mutableListOf<AudioFileObject>()
    /**
     * Holds the same tracks as orderedPlayList, reshuffled whenever shuffle mode is entered or a
     * page is appended.
     */
    private val randomPlayList = mutableListOf<AudioFileObject>()

    val currentAudioFlow = MutableLiveData<AudioFileObject?>()
    val audioListFlow = MutableLiveData<List<AudioFileObject>>(listOf())
    val loadingLiveData = MutableLiveData<ListLoadingStatusControl.Status>(ListLoadingStatusControl.Status.INIT)

    /**
     * Paging cursor sent to listOrderedFiles; null asks for the first page, and each successful
     * response replaces it with that response's nextMarker.
     */
    private var listMarker: String? = null

    private var fetchJob: Job? = null

    /**
     * -1 means no track is selected.
     */
    var currentIndex: Int = -1
        private set

    val currentAudio: AudioFileObject?
        get() = currentAudioFlow.value

    /**
     * Active list for the current mode; every index read or written elsewhere is relative to this
     * list.
     */
    private val audioList: List<AudioFileObject>
        get() = if (playMode == PlayMode.SHUFFLE_LOOP) {
            randomPlayList
        } else {
            orderedPlayList
        }

    val playListDescription: String?
        get() {
            // Example: currentIndex 2 gives "3/…"; the total is read from the last list posted to
            // audioListFlow, not from audioList itself.
            return if (audioList.isEmpty() || currentIndex < 0 || currentIndex > audioList.size - 1) {
                null
            } else {
                "${currentIndex + 1}/${audioListFlow.value?.size}"
            }
        }

    /**
     * Does nothing when no track is current. Example: from SHUFFLE_LOOP, index 2 gives (2 + 1) % 3
     * = 0, which is LOOP.
     */
    fun switchPlayMode() {
        val currentAudio = currentAudio ?: return
        playMode = playModes[(playModes.indexOf(playMode) + 1) % playModes.size]
        val index: Int
        if (playMode == PlayMode.SHUFFLE_LOOP) {
            // Entering shuffle reorders the queue, so the current track's position is looked up
            // again after the shuffle.
            Collections.shuffle(randomPlayList)
            index = randomPlayList.indexOf(currentAudio)
        } else {
            index = orderedPlayList.indexOf(currentAudio)
        }
        currentIndex = index
        audioListFlow.postValue(audioList)

        PreferenceUtils.setUserString(PREFS_KEY_PLAY_MODE, playMode.name)
    }

    /**
     * 循环index获取音频
     */
    private fun findCurrentAudio(inputIndex: Int): Pair<AudioFileObject, Int>? {
        if (audioList.isEmpty()) {
            return null
        }
        var index = inputIndex
        val size = audioList.size
        if (index < 0) {
            index = (inputIndex + size) % size
        } else if (index >= size) {
            index = inputIndex % size
        }
        return audioList[index] to index
    }

    fun changeNext(): AudioFileObject? {
        if (audioList.isEmpty()) {
            return null
        }
        // On the last of 5 tracks, 4 + 1 wraps to 0. The returned track is available at once,
        // while observers get it later through postValue.
        val pair = findCurrentAudio(currentIndex + 1)
        val audioFile = pair?.first
        if (pair != null) {
            currentIndex = pair.second
        }
        currentAudioFlow.postValue(audioFile)
        return audioFile
    }

    fun changePrevious(): AudioFileObject? {
        if (audioList.isEmpty()) {
            return null
        }
        // On the first track, 0 - 1 wraps to the last one.
        val pair = findCurrentAudio(currentIndex - 1)
        val audioFile = pair?.first
        if (pair != null) {
            currentIndex = pair.second
        }
        currentAudioFlow.postValue(audioFile)
        return audioFile
    }

    fun changeCurrentAudio(index: Int): AudioFileObject? {
        // Stores the caller's index as given, before any wrapping done by findCurrentAudio.
        currentIndex = index
        val pair = findCurrentAudio(index)
        val audioFile = pair?.first
        currentAudioFlow.postValue(audioFile)
        return audioFile
    }

    fun initAudio(audio: AudioFileObject, parentList: List<AudioFileObject>) {
        // Tracks are matched by fileId. A track already queued only moves the index, and no new
        // fetch starts.
        val firstAudio = orderedPlayList.firstOrNull { it.fileId == audio.fileId }
        if (firstAudio == null) {
            // A new track starts a fresh queue, so any fetch still loading pages for the old queue
            // is cancelled first.
            fetchJob?.cancel()
            orderedPlayList.clear()
            orderedPlayList.add(audio)

            randomPlayList.clear()
            randomPlayList.add(audio)

            audioListFlow.postValue(audioList)
            currentIndex = 0
            currentAudioFlow.postValue(audio)

            // 播放列表不完整，尝试拉取完整文件列表
            PlayerLog.info("播放列表不完整，尝试拉取完整列表")
            listMarker = null
            // This direct setValue must run on the main thread. It resets the COMPLETE state so
            // that later fetches are not skipped.
            loadingLiveData.value = ListLoadingStatusControl.Status.INIT
            AudioPlayController.dataSource.fetchFullAudioList(audio)
        } else {
            currentIndex = if (playMode == PlayMode.SHUFFLE_LOOP) {
                randomPlayList.indexOf(audio)
            } else {
                orderedPlayList.indexOf(audio)
            }
            currentAudioFlow.postValue(audio)
        }
    }

    /**
     * An empty page changes nothing. If the page contains the current track, the seeded copy is
     * removed first, so the track appears once at its position in the page.
     */
    private fun appendPlayList(newList: List<AudioFileObject>, currentAudio: AudioFileObject) {
        PlayerLog.info("更新播放列表，${newList.size}, $currentAudio")
        if (newList.isEmpty()) return
        val first = newList.firstOrNull { it.fileId == currentAudio.fileId }
        if (first != null) {
            orderedPlayList.removeAll { it.fileId == currentAudio.fileId }
            randomPlayList.removeAll { it.fileId == currentAudio.fileId }
        }
        orderedPlayList.addAll(newList)
        randomPlayList.addAll(newList)
        // The whole shuffled list is reshuffled on every page, not only the new items.
        Collections.shuffle(randomPlayList)

        currentIndex = if (playMode == PlayMode.SHUFFLE_LOOP) {
            randomPlayList.indexOf(currentAudio)
        } else {
            orderedPlayList.indexOf(currentAudio)
        }

        currentAudioFlow.postValue(currentAudio)
        audioListFlow.postValue(audioList)
    }

    /**
     * Local files have no remote listing. Once every page is loaded, there is nothing left to
     * fetch.
     */
    private fun fetchFullAudioList(currentFileObject: AudioFileObject) {
        if (currentFileObject.driveId == "localFileDriveId"
            || currentFileObject.dataFromLocal()
            || loadingLiveData.value == ListLoadingStatusControl.Status.MORE_COMPLETE
        ) {
            return
        }

        // Only one full fetch runs at a time, and its job is kept so initAudio and release can
        // cancel it.
        fetchJob?.cancel()
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        fetchJob = coroutineScope.launch {
            var foundAudio: AudioFileObject? = null
            var hasMore = true
            var tryCount = 0
            // 拉取直到找到当前音频或没有更多数据，最多10次
            do {
                tryCount++
                loadingLiveData.postValue(ListLoadingStatusControl.Status.LOADING)

                val api = FileModuleApi.getInstance()
                if (api != null) {
                    val result = api.listOrderedFiles(
                        currentFileObject.driveId,
                        currentFileObject.parentFileId,
                        listMarker,
                        "audio"
                    )
                    if (result.isSuccess) {
                        val listFilesResponse = result.getOrThrow()
                        listMarker = listFilesResponse.nextMarker
                        PlayerLog.info("播放列表不完整，尝试拉取列表，成功！")
                        val audioList =
                            listFilesResponse.files.filterIsInstance(AudioFileObject::class.java)
                        foundAudio = audioList.find { it.fileId == currentFileObject.fileId }
                        // When the page lacks the current track, the passed file is used only to
                        // recompute the index.
                        appendPlayList(audioList, foundAudio ?: currentFileObject)
                        // A response whose nextMarker is empty is treated as the last page.
                        if (listFilesResponse.nextMarker == "") {
                            loadingLiveData.postValue(ListLoadingStatusControl.Status.MORE_COMPLETE)
                            hasMore = false
                        } else {
                            loadingLiveData.postValue(ListLoadingStatusControl.Status.MORE)
                        }
                    }
                    val exception = result.exceptionOrNull()
                    if (exception != null) {
                        PlayerLog.info("播放列表不完整，尝试拉取完整列表，失败：${exception.cause}")
                        loadingLiveData.postValue(ListLoadingStatusControl.Status.ERROR)
                    }
                }
            } while (foundAudio == null && hasMore && tryCount < 10)
        }
    }

    /**
     * Loads a single page. The LOADING check keeps a second request from starting while one is
     * already running. This job is not stored in fetchJob.
     */
    fun tryLoadMore() {
        val currentAudio = currentAudio
        if (currentAudio == null
            || currentAudio.driveId == "localFileDriveId"
            || currentAudio.dataFromLocal()
            || listMarker == ""
            || loadingLiveData.value == ListLoadingStatusControl.Status.LOADING
            || loadingLiveData.value == ListLoadingStatusControl.Status.MORE_COMPLETE
        ) {
            return
        }

        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            loadingLiveData.postValue(ListLoadingStatusControl.Status.LOADING)

            val api = FileModuleApi.getInstance() ?: return@launch
            val result = api.listOrderedFiles(
                currentAudio.driveId,
                currentAudio.parentFileId,
                listMarker,
                "audio"
            )
            if (result.isSuccess) {
                val listFilesResponse = result.getOrThrow()
                listMarker = listFilesResponse.nextMarker
                PlayerLog.info("播放列表不完整，尝试拉取列表，成功！")
                val audioList =
                    listFilesResponse.files.filterIsInstance(AudioFileObject::class.java)
                val firstAudio = audioList.find { it.fileId == currentAudio.fileId } ?: currentAudio
                appendPlayList(audioList, firstAudio)
                loadingLiveData.postValue(
                    if (listFilesResponse.nextMarker == "") {
                        ListLoadingStatusControl.Status.MORE_COMPLETE
                    } else {
                        ListLoadingStatusControl.Status.MORE
                    }
                )
            }
            val exception = result.exceptionOrNull()
            if (exception != null) {
                PlayerLog.info("播放列表不完整，尝试拉取完整列表，失败：${exception.cause}")
                loadingLiveData.postValue(ListLoadingStatusControl.Status.ERROR)
            }
        }
    }

    fun reloadAudioList() {
        if (currentAudioFlow.value != null) {
            // Restarts paging from the current listMarker rather than from the first page.
            fetchFullAudioList(currentAudioFlow.value!!)
        }
    }

    /**
     * postValue delivers the cleared values to observers later, while the lists and index are
     * reset immediately.
     */
    fun release() {
        fetchJob?.cancel()
        currentAudioFlow.postValue(null)
        audioListFlow.postValue(listOf())
        listMarker = null
        randomPlayList.clear()
        orderedPlayList.clear()
        loadingLiveData.postValue(ListLoadingStatusControl.Status.INIT)
        currentIndex = -1
    }
}
