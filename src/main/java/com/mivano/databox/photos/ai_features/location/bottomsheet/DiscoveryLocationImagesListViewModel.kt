/*
 * Pages image and video search results for one address through SearchRpc and collects them into a
 * list exposed as LiveData. loadLocationItems builds the query and request, and its result
 * callback feeds displayList, which clears the buffer for a first page and appends to it
 * otherwise. loadMore repeats the last address with the stored nextMarker. setLoading publishes
 * the busy state, and loadMore uses it to skip calls while a request is running.
 */
package com.mivano.databox.photos.ai_features.location.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.log.TraceUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.search.FilterCategory
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.`object`.SearchFileRequestObject
import kotlinx.coroutines.launch

class DiscoveryLocationImagesListViewModel : ViewModel() {

    companion object {
        const val LIMIT = 100
        // nextMarker value returned once all items have been loaded
        const val LAST_MARKER = ""
        @JvmField
        val DEFAULT_MARKER: String? = null
    }

    /**
     * Only loadMore reads this guard; loadLocationItems does not check it.
     */
    private var isLoading = false

    var nextMarker: String? = null

    private val isLoadingMutable: MutableLiveData<Boolean> = MutableLiveData(false)

    private var lastAddressTag: String? = null

    private var mFiles: ArrayList<FileObject> = ArrayList()

    private val itemsListMutable: MutableLiveData<List<FileObject>> = MutableLiveData()

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        // postValue delivers asynchronously, so observers may see the change after this call
        // returns.
        isLoadingMutable.postValue(this.isLoading)
    }

    var totalItemsCount: Int = 0

    fun getIsLoadingLiveData(): LiveData<Boolean> = isLoadingMutable

    fun getItemsListLiveData(): LiveData<List<FileObject>> = itemsListMutable

    // addressTag: 要搜索的地点
    // appendResults: 区分初始化和加载更多
    fun loadLocationItems(addressTag: String?, appendResults: Boolean = false) {
        if (addressTag == null) return

        lastAddressTag = addressTag

        setLoading(true)
        // A first load sends DEFAULT_MARKER. An append made before any response has set nextMarker
        // also sends it, so the callback treats that page as a first page.
        val marker = if (appendResults) nextMarker else DEFAULT_MARKER
        val addressTagQuery = "address = '${escapeQueryValue(addressTag)}'"
        val base = SearchQuery()
        val query = base.getCustomQueryForSecondaryCategory(FilterCategory.IMAGES_AND_VIDEOS, null) + " and " + addressTagQuery
        val request = SearchFileRequestObject(AlbumBackupManager.getInstance().getDriveId(), query, "image_time DESC,created_at DESC", LIMIT, true, marker)
        viewModelScope.launch {
            SearchRpc.fileSearch(request.toModel())
                .onSuccess { response ->
                    setLoading(false)
                    nextMarker = response.nextMarker
                    val resultList = response.files ?: emptyList()
                    // isFirst comes from the marker that was sent, not from appendResults.
                    displayList(resultList, response.totalCount, marker == DEFAULT_MARKER)
                }.onFailure {
                    setLoading(false)
                    // With isFirst false, the items already loaded stay in place and
                    // totalItemsCount becomes 0.
                    displayList(emptyList())
                    TraceUtil.error("DiscoveryLocationImagesListViewModel", "loadLocationItems", it)
                }
        }
    }

    fun displayList(listData: List<FileObject>, totalItemsCount: Int = 0, isFirst: Boolean = false) {
        if (isFirst) {
            mFiles.clear()
        }
        mFiles.addAll(listData)
        this.totalItemsCount = totalItemsCount
        // Posts the same ArrayList instance each time, so observers hold the buffer that later
        // pages modify.
        itemsListMutable.value = mFiles
    }

    fun loadMore() {
        // Stops once the server has signalled the end through nextMarker.
        if (LAST_MARKER == nextMarker) {
            return
        }
        if (isLoading) {
            return
        }
        loadLocationItems(lastAddressTag, true)
    }

    private fun escapeQueryValue(value: String): String {
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again; for example, O'Hare becomes O\'Hare.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
    }
}
