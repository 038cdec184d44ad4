/*
 * Loads AI albums from AlbumRemoteRpc one page at a time and exposes the combined list and the
 * total count as LiveData. loadAiAlbums sends the current marker and sort order, refreshAiAlbums
 * starts again from the first page, and loadMoreAiAlbums fetches only while a marker remains.
 */
package com.mivano.databox.photos.aialbums

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumModel
import com.mivano.databox.photos.idl.model.aialbum.ListAiAlbumsRequest
import com.mivano.databox.photos.util.AlbumSettings
import kotlinx.coroutines.launch

class AiAlbumsViewModel : ViewModel() {
    private var nextMarker = ""  // 有值表示还有下一页，空字符串表示最后一页

    private val _aiAlbums = MutableLiveData<List<AiAlbumModel>?>(emptyList())
    val aiAlbums: LiveData<List<AiAlbumModel>?> get() = _aiAlbums

    private val _totalCount = MutableLiveData<Int?>()
    val totalCount: LiveData<Int?> get() = _totalCount

    private var isOperating = false

    /**
     * Each request captures this counter, and a response whose captured value no longer matches is
     * dropped, so a refresh overrides a request that is still running.
     */
    private var loadGeneration = 0

    /**
     * The value is read when each request is built, so a new order applies from the next load.
     */
    var albumOrderBy: String = AlbumSettings.getAiAlbumOrder()

    fun loadAiAlbums() {
        // Drops the call while a request is running, so pages cannot overlap; the flag is cleared
        // on success, on failure and on refresh.
        if (isOperating) return
        isOperating = true

        val generation = loadGeneration
        viewModelScope.launch {
            val req = ListAiAlbumsRequest()
            req.marker = nextMarker
            req.orderBy = albumOrderBy
            AlbumRemoteRpc.listAiAlbums(
                req
            ).onSuccess { resp ->
                if (generation != loadGeneration) return@onSuccess
                nextMarker = resp.marker
                _totalCount.postValue(resp.total)
                // An empty request marker means the first page, which replaces the list; a later
                // page is appended, so 20 shown items plus 20 new ones give 40.
                if (req.marker.isEmpty()) {
                    _aiAlbums.postValue(resp.items ?: emptyList())
                } else {
                    resp.items?.let {
                        _aiAlbums.postValue(_aiAlbums.value?.plus(it) ?: it)
                    }
                }
                isOperating = false
            }.onFailure {
                if (generation != loadGeneration) return@onFailure
                // Posting the unchanged list still notifies observers after a failure.
                _aiAlbums.postValue(_aiAlbums.value)
                isOperating = false
            }
        }
    }

    fun refreshAiAlbums() {
        nextMarker = ""
        loadGeneration++
        isOperating = false
        loadAiAlbums()
    }

    fun loadMoreAiAlbums() {
        if (nextMarker.isNotEmpty()) {
            loadAiAlbums()
        }
    }
}
