/*
 * Builds the flat list of objects behind a search recommendation page from five sections: history,
 * suggestions, quick entries, categories and guesses. Each section's raw items live in one shared
 * map inside a LiveData, and a mediator turns every published map into the display list. initData
 * fills history, category and quick entries at once, then starts a network load of suggestions.
 * Expanding or clearing a section changes its entry and publishes the same map again.
 */
package com.mivano.databox.searchpages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.network.EmptyRequest
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.search.SearchCategory
import com.mivano.databox.search.SearchConst
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendBaseObject
import kotlinx.coroutines.launch

class SearchRecommendViewModel : ViewModel() {

    companion object {

        /**
         * Number of history items shown while the section is collapsed; when more exist, a
         * show-all entry is offered.
         */
        private const val DEFAULT_HISTORY_DISPLAY_MORE_LIMIT = 7
        private const val DEFAULT_SUGGEST_DISPLAY_MORE_LIMIT = 6
    }

    /**
     * Set by initData and used by every loader and by the history clearing; APP_ALL is the only
     * value that turns on the network suggestions.
     */
    private var mAppId: Int = SearchConst.APP_ALL

    /**
     * mutableMapOf keeps insertion order, so the display list always shows sections in this order:
     * history, suggest, quick, category, guess.
     */
    private val mSectionResultLiveData = MutableLiveData(
        mutableMapOf(
            RecommendSection.HISTORY to SectionValue(),
            RecommendSection.SUGGEST to SectionValue(),
            RecommendSection.QUICK to SectionValue(),
            RecommendSection.CATEGORY to SectionValue(),
            RecommendSection.GUESS to SectionValue(),
        )
    )

    private val mListData = MediatorLiveData<List<SearchRecommendBaseObject>>().apply {

        addSource(mSectionResultLiveData) { map ->

            val listData = mutableListOf<SearchRecommendBaseObject>()
            // Each section type goes to a matching SearchRecommendObjectHelper extension, which
            // appends its objects to listData; getDisplayListData passes on only items of the
            // expected class.
            map.forEach { entry ->

                val section = entry.key
                val value = entry.value
                when (section) {

                    RecommendSection.HISTORY -> {
                        with(SearchRecommendObjectHelper) { listData.handlerHistory(section, value.getDisplayListData(String::class.java), value.canShowDisplayAll()) }
                    }

                    RecommendSection.SUGGEST -> {
                        with(SearchRecommendObjectHelper) { listData.handlerSuggest(section, value.getDisplayListData(String::class.java)) }
                    }

                    RecommendSection.QUICK -> {
                        with(SearchRecommendObjectHelper) { listData.handlerQuick(section, value.getDisplayListData(SearchQuick::class.java)) }
                    }

                    RecommendSection.CATEGORY -> {
                        with(SearchRecommendObjectHelper) { listData.handlerCategory(section, value.getDisplayListData(SearchCategory::class.java)) }
                    }

                    RecommendSection.GUESS -> {
                        with(SearchRecommendObjectHelper) { listData.handlerGuess(section, value.getDisplayListData(TraceFileObject::class.java)) }
                    }

                    else -> {}
                }
            }

            // Runs on every publish of the section map, so the whole list is rebuilt from every
            // section each time.
            value = listData
        }
    }

    // expose data to observer
    val listData: LiveData<List<SearchRecommendBaseObject>> = mListData


    /**
     * Loads the synchronous sections first, so local history and entries show before the
     * suggestion request returns.
     */
    fun initData(appId: Int) {
        mAppId = appId
        loadSyncAppSectionData()
        loadAsyncAppSectionData()
    }

    // 加载同步数据
    private fun loadSyncAppSectionData() {

        val map = mSectionResultLiveData.value ?: return
        val prevValue = mSectionResultLiveData

        // 搜索历史记录
        val searchHistoryList = SearchHistoryManger.getAppSearchHistoryList(appId = mAppId).toMutableList()
        // History starts collapsed: with 10 saved entries and a limit of 7, the first 7 are shown
        // and canShowDisplayAll returns true.
        map[RecommendSection.HISTORY] = SectionValue(
            listData = searchHistoryList,
            displayAll = false,
            displayLimitSize = DEFAULT_HISTORY_DISPLAY_MORE_LIMIT,
        )

        // 搜索分类
        val appCategory = SearchRecommendObjectHelper.getAppCategory(appId = mAppId)
        if (appCategory.isNotEmpty()) {
            // ALBUM_FACE stays only when the cloud config has faceAiRecognitionStatus above 0, and
            // ALBUM_CATEGORY only when autoGeneratePhotoScene is true; with no config loaded, both
            // are dropped.
            val finallyCategory = appCategory.filter { category ->
                when (category) {
                    SearchCategory.ALBUM_FACE -> {
                        val config = AccountModuleApi.instance.userCloudConfigLiveData().value
                        config?.faceAiRecognitionStatus?.let { it > 0 } ?: false
                    }
                    SearchCategory.ALBUM_CATEGORY -> {
                        val config = AccountModuleApi.instance.userCloudConfigLiveData().value
                        config?.autoGeneratePhotoScene ?: false
                    }
                    else -> true
                }
            }.toMutableList()
            // If the app has no categories or quick entries, those sections keep their empty
            // defaults and produce nothing.
            map[RecommendSection.CATEGORY] = SectionValue(listData = finallyCategory,)
        }

        // 搜索快捷入口
        val appQuick = SearchRecommendObjectHelper.getAppQuick(appId = mAppId)
        if (appQuick.isNotEmpty()) {
            map[RecommendSection.QUICK] = SectionValue(
                listData = appQuick.toMutableList()
            )
        }

        // The same map instance is set again; setValue still notifies the mediator, which rebuilds
        // the list.
        prevValue.value = map
    }

    // 加载异步数据(网络请求)
    private fun loadAsyncAppSectionData() {

        // Only the all-apps search gets suggestions; for a single app the SUGGEST section stays
        // empty.
        if (mAppId != SearchConst.APP_ALL) {
            return
        }

        viewModelScope.launch {

            val map = mSectionResultLiveData.value ?: return@launch
            val prevValue = mSectionResultLiveData

            // 搜索建议
            SearchRpc.searchHotWords(EmptyRequest()).getOrNull().let {
                // A failed request gives getOrNull null, so suggestions become an empty list; hot
                // words with a null name are skipped by mapNotNull.
                map[RecommendSection.SUGGEST] = SectionValue(
                    listData = it?.items?.mapNotNull { hotWord -> hotWord.name }?.toMutableList() ?: mutableListOf(),
                    displayAll = false,
                    displayLimitSize = DEFAULT_SUGGEST_DISPLAY_MORE_LIMIT
                )
            }

            // viewModelScope runs on the main dispatcher, so this setValue call stays on the main
            // thread.
            prevValue.value = map
        }
    }

    fun onDisplayHistorySection() = onDisplaySection(RecommendSection.HISTORY)

    /**
     * Expands one section; if the map or the section entry is missing, nothing happens.
     */
    fun onDisplaySection(section: RecommendSection) {

        val prevValue = mSectionResultLiveData
        var map = prevValue.value ?: return

        val sectionValue = map[section] ?: return
        // Once displayAll is true, getDisplayListData returns every item and canShowDisplayAll
        // returns false, which hides the show-all entry.
        sectionValue.displayAll = true
        map[section] = sectionValue
        prevValue.value = map
    }

    /**
     * Deletes the stored history for the current app first, then resets the in-memory section so
     * the page matches.
     */
    fun onClearHistorySection() {
        SearchHistoryManger.clearAppSearchHistory(mAppId)
        onClearSection(RecommendSection.HISTORY)
    }

    private fun onClearSection(section: RecommendSection) {

        val prevValue = mSectionResultLiveData
        var map = prevValue.value ?: return

        // The default SectionValue has an empty list, so the section adds no items to the display
        // list.
        map[section] = SectionValue()
        prevValue.value = map
    }

    // 推荐数据源的值封装
    private data class SectionValue(
        val listData: List<Any> = mutableListOf(),
        var displayAll: Boolean = true,
        val displayLimitSize: Int = Int.MAX_VALUE,
    ) {

        // 根据条件判断是否截取数据
        fun <R: Any> getDisplayListData(klass: Class<R>) : List<R> {
            return (if (displayAll) {
                listData
            } else {
                // Shortens the list only when it is longer than the limit: with 5 items and a
                // limit of 6, all 5 are returned.
                if (listData.size > displayLimitSize) {
                    listData.slice(0 until displayLimitSize)
                } else {
                    listData
                }
            }).filter { klass.isInstance(it) }.map { klass.cast(it) }
        }

        // 根据条件判断是否展示全部按钮
        fun canShowDisplayAll(): Boolean {
            // An expanded section never offers show-all, and a collapsed one offers it only when
            // items were cut off.
            if (displayAll) return false
            return listData.size > displayLimitSize
        }
    }
}
