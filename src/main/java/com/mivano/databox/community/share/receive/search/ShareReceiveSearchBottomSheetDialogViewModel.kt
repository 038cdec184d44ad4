/*
 * Holds the search text for the share-receive search sheet and turns each change into a new
 * SearchQuery whose freeText is that text. Callers push text through setSearchText or resetQuery,
 * and observe getSearchQuery or a debounced copy tied to a coroutine scope they supply. The
 * initial empty text also yields a query once observed.
 */
package com.mivano.databox.community.share.receive.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.common.util.LiveDataUtils.debounce
import com.mivano.databox.search.SearchQuery
import kotlinx.coroutines.CoroutineScope

class ShareReceiveSearchBottomSheetDialogViewModel: ViewModel() {
    private val _searchText = MutableLiveData("")
    private val _searchQuery = MediatorLiveData<SearchQuery>().apply{
        addSource(_searchText) { text ->
            val searchQuery = SearchQuery()
            searchQuery.freeText= text
            this.value = searchQuery
        }
    }
    fun getSearchQuery(): LiveData<SearchQuery> = _searchQuery

    /**
     * 用于搜索query构建的防抖
     */
    fun getSearchQueryDebounce(coroutineScope: CoroutineScope):MediatorLiveData<SearchQuery> =
        getSearchQuery().debounce(coroutineScope)

    fun setSearchText(text: String) {
        // Equal text is dropped so observers get no duplicate query for an unchanged search.
        if (text != _searchText.value) {
            _searchText.value = text
        }
    }
    fun resetQuery() {
        _searchText.value = ""
    }

    override fun onCleared() {}

}
