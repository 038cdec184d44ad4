/*
 * Holds the state of a search dialog. The typed text and the selected category are merged into one
 * SearchQuery stream, which callers can also read in debounced form. The class also keeps a close
 * flag, plus the web-search config and result that it fetches through SearchRpc. The setters skip
 * unchanged values, and each change to text or category builds a fresh SearchQuery from both
 * current values. The web-search config is fetched and cached, with string-resource defaults for
 * empty fields or failures. A web-search result is posted to a LiveData that observers clear with
 * consumeForbiddenWordSearch, and the close flag is cleared the same way with resetCloseSearch.
 */
package com.mivano.databox.searchpages

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.LiveDataUtils
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.search.SearchCategory
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.model.ForbiddenWordSearchRequest
import com.mivano.databox.search.service.idl.model.SearchResource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchDialogViewModel : ViewModel() {

    /**
     * Starts as an empty string, so an observer of the merged query gets a query with blank text
     * even before any input.
     */
    private val _searchText = MutableLiveData<String>("")
    /**
     * Has no initial value, so it stays null until setSearchCategory or resetQuery assigns one;
     * null is passed straight into the query.
     */
    private val _searchCategory = MutableLiveData<SearchCategory?>()
    /**
     * Stays true from closeSearchPage until resetCloseSearch, so any observer that attaches in
     * between also receives true.
     */
    private val _close = MutableLiveData<Boolean>(false)
    private val _searchQuery = MediatorLiveData<SearchQuery>()
    /**
     * Cached web-search config; once it is non-null, obtainUserSearchConfig returns without
     * fetching.
     */
    private val _searchWholeWebs = MutableLiveData<SearchResource>()
    /**
     * Holds the latest web-search result, or null after a failure or after
     * consumeForbiddenWordSearch.
     */
    private val _forbiddenWordSearch = MutableLiveData<String?>()

    init {
        // Each source builds a new SearchQuery from the changed value plus the other source's
        // current value, so the query always carries both; e.g. setting text "cat" and then
        // category NOTE_TEXT yields two queries, the second with freeText "cat" and NOTE_TEXT.
        _searchQuery.addSource(_searchText) { searchText ->
            val query = SearchQuery()
            query.freeText = searchText
            query.searchCategory = _searchCategory.value
            _searchQuery.value = query
        }
        _searchQuery.addSource(_searchCategory) { searchCategory ->
            val query = SearchQuery()
            query.freeText = _searchText.value
            query.searchCategory = searchCategory
            _searchQuery.value = query
        }
    }

    /**
     * 搜索是否关闭的数据
     */
    fun getCloseLiveData(): MutableLiveData<Boolean> {
        return _close
    }

    /**
     * 返回最后一个搜索条件的数据
     */
    fun getSearchQuery(): LiveData<SearchQuery> {
        return _searchQuery
    }

    /**
     * 返回防抖的搜索参数的数据
     */
    fun getSearchQueryDebounce(coroutineScope: CoroutineScope): MediatorLiveData<SearchQuery> {
        // The debounced stream is tied to the coroutineScope passed in, not to viewModelScope.
        return LiveDataUtils.debounce(getSearchQuery(), coroutineScope)
    }

    /**
     * 返回阿里全网搜拼接数据
     * @param context 获取字符资源
     * @param keywords 当前的搜索的关键字
     */
    fun searchWholeWebsValue(context: Context, keywords: String? = null): SearchResource {
        // Prefers the cached server config; the fallback built below is not stored, so it is
        // rebuilt on each call until obtainUserSearchConfig fills the cache.
        var searchResource = _searchWholeWebs.value
        if (searchResource == null) {
            // 默认提示
            searchResource = SearchResource()
            searchResource.searchPrefix = context.getString(R.string.search_whole_webs_prefix)
            // Uses the keywords, trimmed, as the default content; e.g. " cat " gives "cat", and
            // null gives an empty string.
            searchResource.searchDefaultContent = (keywords ?: "").trim()
        }
        return searchResource
    }

    /**
     * 返回是否进入阿里全网搜搜索
     */
    fun forbiddenWordSearch(): LiveData<String?> {
        return _forbiddenWordSearch
    }

    /**
     * 消费外部搜索
     */
    fun consumeForbiddenWordSearch() {
        // Posting null marks the result as handled; the failure branch of searchWholeWeb sends the
        // same null.
        _forbiddenWordSearch.postValue(null)
    }

    /**
     * 获取用户配置的搜全网搜索信息
     */
    fun obtainUserSearchConfig() {
        // Both branches below fill the cache, so once a fetch completes, later calls return here,
        // even after a failure.
        if (_searchWholeWebs.value != null) {
            return
        }
        viewModelScope.launch {
            val result = SearchRpc.getSearchResource()
            result.onSuccess {
                // A null response body is treated as an empty config, so the defaults below fill
                // both fields.
                var resource = it?.result
                if (resource == null) {
                    resource = SearchResource()
                }
                if (resource.searchPrefix.isNullOrEmpty()) {
                    resource.searchPrefix = ContextUtils.getString(R.string.search_whole_webs_prefix)
                }
                if (resource.searchDefaultContent.isNullOrEmpty()) {
                    resource.searchDefaultContent = ContextUtils.getString(R.string.search_whole_webs_content)
                }
                _searchWholeWebs.value = resource
            }
            // On failure the same defaults are cached, and the error is logged after the value is
            // set.
            result.onFailure {
                // 失败使用默认配置
                val resource = SearchResource()
                resource.searchPrefix = ContextUtils.getString(R.string.search_whole_webs_prefix)
                resource.searchDefaultContent = ContextUtils.getString(R.string.search_whole_webs_content)
                _searchWholeWebs.value = resource
                TraceUtil.error("SearchDialogViewModel", "obtainUserSearchConfig", it)
            }
        }
    }

    /**
     * 阿里全网搜搜索
     * @param search 进行搜索的关键字
     */
    fun searchWholeWeb(search: String) {
        viewModelScope.launch {
            val request = ForbiddenWordSearchRequest(search)
            val result = SearchRpc.forbiddenWordSearch(request)
            // A null result posts nothing and logs no click, so the previous value stays in place.
            result.onSuccess {
                val data = it?.result
                if (data != null) {
                    _forbiddenWordSearch.postValue(data)
                    // The logged keyword comes from the current merged query, not from the search
                    // argument.
                    val queryValue = getSearchQuery().value
                    SpmUtil.click(
                        "smartdrive.b93340614",
                        "Page_search_result",
                        "Button-click_open_external_web_search_engine",
                        mapOf(
                            "file_search_keyword" to (queryValue?.freeText ?: ""),
                            "isBanned" to "false"
                        )
                    )
                }
            }
            result.onFailure {
                // Only a PanException with code SensitiveWord counts as a blocked keyword; any
                // other error shows the network toast and logs no click.
                if (it is PanException && it.code == "SensitiveWord") {
                    // 运营配置为敏感词
                    CustomToast.showToast(R.string.search_whole_webs_error_hint)
                    val queryValue = getSearchQuery().value
                    SpmUtil.click(
                        "smartdrive.b93340614",
                        "Page_search_result",
                        "Button-click_open_external_web_search_engine",
                        mapOf(
                            "file_search_keyword" to (queryValue?.freeText ?: ""),
                            "isBanned" to "true"
                        )
                    )
                } else {
                    CustomToast.showToast(R.string.network_error)
                }
                // Both kinds of failure post null, replacing any earlier result.
                _forbiddenWordSearch.postValue(null)
                TraceUtil.error("SearchDialogViewModel", "searchWholeWeb", it)
            }
        }
    }

    /**
     * 设置选中的搜索分类
     */
    fun setSearchCategory(category: SearchCategory?) {
        // Skipping an equal value avoids emitting an identical SearchQuery again.
        if (_searchCategory.value != category) {
            _searchCategory.value = category
        }
    }

    /**
     * 设置文本数据，一般使用在编辑框输入内容
     */
    fun setSearchText(text: String) {
        // Same guard as for the category: setting "cat" twice produces only one query.
        if (text != _searchText.value) {
            _searchText.value = text
        }
    }

    /**
     * 重置文本和搜索分类
     */
    fun resetQuery() {
        // These are two separate assignments, so the merged query emits twice: first empty text
        // with the old category, then empty text with a null category.
        _searchText.value = ""
        _searchCategory.value = null
    }

    /**
     * 进行关闭搜索
     */
    fun closeSearchPage() {
        _close.value = true
    }

    /**
     * 重置搜索关闭
     */
    fun resetCloseSearch() {
        _close.value = false
    }

    public override fun onCleared() {
    }
}
