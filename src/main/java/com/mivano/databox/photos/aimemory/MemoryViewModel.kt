/*
 * Holds a paged list of AI memories and a current/next detail pair, fetched through AlbumRemoteRpc
 * in viewModelScope and exposed only as read-only LiveData. loadAiMemory resets paging and fetches
 * the first page, and loadingMore fetches later pages while a marker remains. Once the marker is
 * empty, loadingMore appends one END-type row instead. isOperating lets only one list request run
 * at a time. deleteMemory filters the held list locally, and getMemoryDetail posts a pair that is
 * null on failure.
 */
package com.mivano.databox.photos.aimemory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.exception.PanException
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDeleteRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDetailsRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryListRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryModel
import kotlinx.coroutines.launch

class MemoryViewModel:ViewModel() {

    /**
     * 是否处于操作过程，接口没执行完毕，无法进行下次操作，例如加载更多
     */
    private var isOperating: Boolean = false

    /**
     * Paging cursor copied from each list response; loadingMore treats an empty value after a load
     * as the end of the data.
     */
    private var nextMarker: String = ""

    private val memoryData = MutableLiveData<List<AiMemoryModel>>()

    private val memoryDetailData =
        MutableLiveData<Pair<AiMemoryModel?, AiMemoryModel?>>()

    /**
     * Cleared when loadingMore adds the END row, so that row is added once per load; loadAiMemory
     * sets it again.
     */
    private var hasMore: Boolean = true

    /** 接口返回的 AI 回忆标题。 */
    @Suppress("MemberVisibilityCanBePrivate")
    var title: String = ""
        private set

    /** 接口返回的 AI 回忆描述文案。 */
    @Suppress("MemberVisibilityCanBePrivate")
    var desc: String = ""
        private set

    val memory: LiveData<List<AiMemoryModel>>
        get() = memoryData

    val memoryDetail: LiveData<Pair<AiMemoryModel?, AiMemoryModel?>>
        get() = memoryDetailData

    fun listAiMemory() {
        if (isOperating) {
            return
        }
        // Set before launching and cleared only when the result arrives, so a second call while a
        // request is in flight returns without fetching.
        isOperating = true
        viewModelScope.launch {
            val request = AiMemoryListRequest()
            // The check below reads request.marker rather than nextMarker, because nextMarker is
            // overwritten with the new cursor first.
            request.marker = nextMarker
            val result = AlbumRemoteRpc.listAiMemory(request)
            if (result.isSuccess) {
                val response = result.getOrThrow()
                isOperating = false
                nextMarker = response.marker
                title = response.title
                desc = response.desc
                // Appends the new page after the items already held; for the first page or with no
                // prior value the page itself becomes the list.
                memoryData.value?.takeIf { request.marker.isNotEmpty() }?.let { memory ->
                    val list = memory + response.items
                    memoryData.postValue(list)
                } ?: run {
                    memoryData.postValue(response.items)
                }
            }

            // A failure only releases the lock; marker, list, title and desc keep their old
            // values, so the same page can be requested again.
            if (result.exceptionOrNull() != null) {
                isOperating = false
            }
        }
    }

    fun deleteMemory(code: String) {
        viewModelScope.launch {
            var request = AiMemoryDeleteRequest().apply {
                this.code = code
            }
            val result = AlbumRemoteRpc.deleteAiMemory(request)
            if (result.isSuccess) {
                val response = result.getOrThrow()
                // Removes every item with a matching code; if no list is held yet, nothing is
                // posted.
                val list = memoryData.value?.filter { it.code != code }
                list?.let { memoryData.postValue(list) }
            }
            // For a PanException the toast shows displayMessage when it is non-empty and falls
            // back to message otherwise.
            val exception = result.exceptionOrNull()
            if (exception != null) {
                if (exception is PanException) {
                    if (exception.displayMessage.isNullOrEmpty()) {
                        CustomToast.showToast(exception.message)
                    } else {
                        CustomToast.showToast(exception.displayMessage)
                    }
                } else {
                    CustomToast.showToast(exception.message)
                }
            }
        }
    }

    fun loadAiMemory() {
        // Clearing the marker makes listAiMemory replace the held list instead of appending to it.
        nextMarker = ""
        hasMore = true
        listAiMemory()
    }

    fun loadingMore() {
        // When the last response left the marker empty, the first call appends one END-type item
        // and clears hasMore, so later calls stop at the next check. With no list held, hasMore is
        // still cleared but no row is added.
        if (hasMore && nextMarker.isEmpty()) {
            hasMore = false
            memoryData.value?.let { memory ->
                val list = memory + AiMemoryModel().apply {
                    type = MemoryAdapter.ViewType.END
                }
                memoryData.postValue(list)
            }
            return
        }
        // Fetches the next page with the stored marker only when none is running.
        if (isOperating || nextMarker.isEmpty()) {
            return
        }
        listAiMemory()
    }

    fun hasMore(): Boolean {
        return hasMore
    }

    /**
     * 加载回忆详情，结果为当前回忆与下一条回忆
     * @param code String
     * @param category String
     */
    fun getMemoryDetail(code: String, category: String = "") {
        viewModelScope.launch {
            var request = AiMemoryDetailsRequest().apply {
                this.code = code
                this.category = category
            }
            var result = AlbumRemoteRpc.aiMemoryDetails(request)
            if (result.isSuccess) {
                result.getOrThrow().apply {
                    // aiMemory becomes the pair's first value and next its second.
                    memoryDetailData.postValue(Pair(aiMemory, next))
                }
            }
            if (result.exceptionOrNull() != null) {
                // On failure observers still receive a value: a pair of two nulls.
                memoryDetailData.postValue(Pair(null, null))
            }
        }
    }

}
