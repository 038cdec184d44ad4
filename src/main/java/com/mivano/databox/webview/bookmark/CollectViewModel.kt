/*
 * Keeps the bookmark list fetched over RPC in LiveData and toggles a bookmark for one URL.
 * getCollectList replaces the whole list with one page of results. collectOrCancelUrl checks that
 * cached list to decide between deleting the matching item and adding a new one. After a delete,
 * deleteCollection drops the item from the cache itself; after an add, the list is fetched again.
 * Every decision reads the last loaded list, so getCollectList should run first.
 */
package com.mivano.databox.webview.bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.log.TraceUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.webview.R
import com.mivano.databox.webview.rpc.RemoteRpc
import com.mivano.databox.webview.rpc.idl.CollectModel
import com.mivano.databox.webview.rpc.idl.SearchCollectAddItemRequest
import com.mivano.databox.webview.rpc.idl.SearchCollectDeleteRequest
import com.mivano.databox.webview.rpc.idl.SearchCollectItemRequest

import kotlinx.coroutines.launch

class CollectViewModel : ViewModel() {

    /**
     * Copied into each list request together with mLimit; stays null unless a caller sets it.
     */
    @JvmField
    var mMarker: String? = null
    @JvmField
    val _collectLiveData: MutableLiveData<List<CollectModel>> = MutableLiveData()
    @JvmField
    var mLimit = 100

    val collectModels: LiveData<List<CollectModel>>
        get() = _collectLiveData

    fun checkIsContainsUrl(
        webUrl: String?,
        collectData: List<CollectModel>? = _collectLiveData.value,
    ): Boolean {
        // Matching is exact string equality, and a null or empty URL or list gives false.
        return !webUrl.isNullOrEmpty() && !collectData.isNullOrEmpty() && collectData.any { it.url == webUrl }
    }

    fun getCollectList() {
        viewModelScope.launch {
            RemoteRpc.searchCollect(SearchCollectItemRequest().apply {
                limit = mLimit
                marker = mMarker
            }).onSuccess {
                // The returned items replace the cached list outright rather than being appended.
                _collectLiveData.postValue(it.items)
            }.onFailure {
                TraceUtil.error(TAG, "getCollectList", it)
                // Observers receive the last loaded list again, or null if none has loaded yet.
                _collectLiveData.postValue(_collectLiveData.value)
            }
        }
    }

    fun collectOrCancelUrl(webUrl: String, webTitle: String?) {
        var webId: Int? = null
        // Before any list has loaded the cache is null, so this goes to the add branch.
        if (checkIsContainsUrl(webUrl)) {
            _collectLiveData.value?.firstOrNull {
                it.url == webUrl
            }?.also { webId = it.id }
            deleteCollection(webId)
        } else {
            viewModelScope.launch {
                RemoteRpc.searchCollectAdd(SearchCollectAddItemRequest().apply {
                    url = webUrl
                    title = webTitle
                }).onSuccess {
                    CustomToast.showToast(R.string.search_collection_success)
                    // The list is fetched again instead of being edited, so the new item arrives
                    // with its server-assigned id.
                    getCollectList()
                }.onFailure {
                    TraceUtil.error(TAG, "collectUrl", it)
                }
            }
        }
    }

    fun deleteCollection(webId: Int?) {
        // A null id makes this a silent no-op.
        if (webId == null) return
        viewModelScope.launch {
            RemoteRpc.searchCollectDelete(SearchCollectDeleteRequest(webId)).onSuccess {
                CustomToast.showToast(R.string.search_cancel_collection)
                // Filtering by id avoids another fetch; if no list has loaded yet, nothing is
                // posted.
                _collectLiveData.value?.also { list ->
                    _collectLiveData.postValue(list.filter { it.id != webId })
                }
            }.onFailure {
                TraceUtil.error(TAG, "collDelete", it)
            }
        }
    }

    companion object {
        private const val TAG = "CollectViewModel"
    }
}
