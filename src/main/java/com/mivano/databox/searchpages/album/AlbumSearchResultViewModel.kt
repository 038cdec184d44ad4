/*
 * Runs an album search and turns its results into the list shown on the search results page.
 * onSearch queries each result section in turn, stores each outcome in one shared mutable map, and
 * assigns that map back to mSectionResultLiveData after each step. A MediatorLiveData watches that
 * LiveData, keeps the sections that match the query's category, parses each section's JSON strings
 * into display objects through SearchResultObjectHelper, and publishes the list together with a
 * loading status. onDisplayMore expands one AI section and reassigns the same map, so the list is
 * rebuilt with that section's full item list.
 */
package com.mivano.databox.searchpages.album

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.search.getType
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.model.SearchAlbumAIItemResponse
import com.mivano.databox.search.service.idl.model.SearchAlbumRequest
import com.mivano.databox.search.service.idl.model.SearchAlbumResponse
import com.mivano.databox.searchpages.ResultSection
import com.mivano.databox.searchpages.SearchResultObjectHelper
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject

import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class AlbumSearchResultViewModel : ViewModel() {

    companion object {

        private const val TAG = "AlbumSearchResultViewModel"

        /**
         * 四个分组只展示一个图片分类区域
         */
        private val SUPPORT_FILE_SECTION = setOf(
            ResultSection.ALBUM_PHOTO
        )

        /**
         * Sections whose JSON strings are parsed as SearchAlbumAIItemResponse; they stay collapsed
         * to DEFAULT_AI_DISPLAY_LIMIT items until onDisplayMore expands them.
         */
        private val SUPPORT_AI_SECTION = setOf(
            ResultSection.ALBUM_TAG,
            ResultSection.ALBUM_FACE,
            ResultSection.ALBUM_ADDRESS
        )

        /**
         * 加载中标识
         */
        private val LOADING_SECTION = SectionValue()

        /**
         * 图片默认展示最大数量，可展示
         */
        private const val MAX_IMAGE_LIMIT = 12

        /**
         * AI 相关数据处理
         */
        private const val DEFAULT_AI_DISPLAY_LIMIT = 5
        private const val MAX_AI_LIMIT = 20
    }

    /**
     * 搜索条件
     * 搜索关键词
     * 搜索分类
     */
    private var mSearchQuery: SearchQuery? = null

    /**
     * The most recently launched search; it is cancelled before a new one starts, so only one
     * coroutine writes the section map at a time.
     */
    private var mSearchJob: Job? = null

    /**
     * 分类结果数据
     */
    private val mSectionResultLiveData = MutableLiveData<MutableMap<ResultSection, SectionValue>>(
        mutableMapOf(
            ResultSection.ALBUM_PHOTO to LOADING_SECTION,
            ResultSection.ALBUM_TAG to LOADING_SECTION,
            ResultSection.ALBUM_FACE to LOADING_SECTION,
            ResultSection.ALBUM_ADDRESS to LOADING_SECTION
        )
    )

    /**
     * 异常原因
     */
    var errorStateReason: Throwable? = null
        private set

    /**
     * 给上层页面的加载状态，需要通知到外面，让外面知道页面当前加载状态
     */
    private val mLoadingStatus = MutableLiveData<ListLoadingStatusControl.Status>()

    /**
     * 展示列表数据，处理后的最终结果
     */
    private val mListData = MediatorLiveData<List<SearchResultBaseObject>>().apply {
        // Runs on every assignment to mSectionResultLiveData, including reassignment of the same
        // map instance, so each in-place change that is followed by a reassignment rebuilds the
        // whole list.
        addSource(mSectionResultLiveData) { sectionMap ->
            val listData = mutableListOf<SearchResultBaseObject>()

            val keywords = mSearchQuery?.freeText
            val filterSearchCategory = mSearchQuery?.searchCategory

            // With a category selected, only the matching sections are considered; with none, all
            // four sections are.
            val filterCategoryMap = sectionMap.entries.filter {
                if (filterSearchCategory != null) {
                    it.key.searchCategory == filterSearchCategory
                } else {
                    true
                }
            }

            // 数据请求状态为成功可以正常展示
            // 当全部数据都请求失败时，才是错误状态
            val (successMap, errorMap) = filterCategoryMap.partition { (_, item) ->
                item.error == null
            }

            // Loading sections have no error, so they count as successes here. The error state is
            // reached only when every considered section failed; for example, a failed PHOTO
            // section next to a still-loading TAG section is not an error.
            if (successMap.isEmpty()) {
                // 全部请求失败
                val dataError = errorMap.firstOrNull()?.value?.error
                errorStateReason = dataError
                mLoadingStatus.value = ListLoadingStatusControl.Status.ERROR
            } else {

                for ((section, model) in successMap) {
                    // Photo entries are FileModel JSON converted to FileObject; mapNotNull drops
                    // any entry that fromModel returns as null.
                    if (section in SUPPORT_FILE_SECTION) {
                        with(SearchResultObjectHelper) { listData.handlerAlbum(
                            keywords = keywords,
                            section = section,
                            inputList = model.listData.mapNotNull {
                                FileObject.fromModel(
                                    JSON.parseObject(it, FileModel::class.java)
                                )
                            },
                            totalCount = model.totalCount,
                            enableDetail = section == ResultSection.ALBUM_PHOTO
                        ) }
                    } else if (section in SUPPORT_AI_SECTION) {
                        // AI sections pass only the visible slice, and the hasMore flag stays true
                        // while hidden items remain.
                        with(SearchResultObjectHelper) { listData.handlerAlbum(
                            keywords = keywords,
                            section = section,
                            inputList = model.getDisplayListData().mapNotNull {
                                JSON.parseObject(it, SearchAlbumAIItemResponse::class.java)
                            },
                            hasMore = model.canShowDisplayAll()
                        ) }
                    }
                }

                // Uses === against the single LOADING_SECTION instance, so a finished but empty
                // SectionValue is not mistaken for one still loading, even though the data class
                // would compare equal to it.
                if (successMap.map { it.value }.filter { it === LOADING_SECTION }.isNotEmpty()) {
                    // 存在正在加载中的
                    mLoadingStatus.value = ListLoadingStatusControl.Status.INIT
                } else {
                    // 空状态
                    with(SearchResultObjectHelper) { listData.addEmptyItem(keywords = keywords) }
                }
            }

            // Assigned in the error case too, where the list is empty.
            value = listData
        }
    }

    val listData: LiveData<List<SearchResultBaseObject>>
        get() = mListData

    val loadStatus: LiveData<ListLoadingStatusControl.Status>
        get() = mLoadingStatus

    /**
     * 页面搜索触发
     */
    fun onSearch(searchQuery: SearchQuery?) {
        mSearchQuery = searchQuery
        onSearch()
    }

    /**
     * 数据请求，搜索请求这里不限分组特性
     */
    fun onSearch() {
        val keywords = mSearchQuery?.freeText
        val filterSearchCategory = mSearchQuery?.searchCategory
        // Without keywords or a category nothing is requested, and the map keeps its previous
        // state.
        if (keywords.isNullOrEmpty() && filterSearchCategory == null) {
            return
        }
        val sectionResultMap = mSectionResultLiveData.value ?: return
        mSearchJob?.cancel()
        mSearchJob = viewModelScope.launch {
            val requestMap = if (filterSearchCategory != null) {
                // 选中了特定搜索分类，不用全部查询，只查询选中分类即可
                sectionResultMap.filter { it.key.searchCategory == filterSearchCategory }
            } else {
                // 请求全部分组数据
                sectionResultMap
            }
            // Marks every requested section as loading before the first request, so earlier
            // results for the later sections are not shown while the first section is fetched.
            requestMap.keys.forEach { sectionResultMap[it] = LOADING_SECTION }
            // Sections are fetched one after another; each request waits for the previous one to
            // finish.
            for ((section, _) in requestMap) {
                mSectionResultLiveData.value = sectionResultMap.apply { this[section] = LOADING_SECTION }
                val itemResult = onSearchSection(
                    keywords = keywords,
                    marker = null,
                    section = section
                )
                // Throws if a newer onSearch cancelled this job, so a stale response never
                // overwrites the map.
                ensureActive()
                itemResult.onSuccess {
                    // A null item list becomes empty, and the new SectionValue starts collapsed
                    // because displayAll defaults to false.
                    sectionResultMap[section] = SectionValue(
                        listData = it.items?.toMutableList() ?: mutableListOf(),
                        marker = it.nextMarker,
                        totalCount = it.totalCount
                    )
                    mSectionResultLiveData.value = sectionResultMap
                }
                itemResult.onFailure {
                    // A failure is recorded only for this section, and the loop goes on to query
                    // the remaining sections.
                    sectionResultMap[section] = SectionValue(error = it)
                    mSectionResultLiveData.value = sectionResultMap
                }
            }
        }
    }

    /**
     * 单个分组查询逻辑
     */
    private suspend fun onSearchSection(
        keywords: String?,
        marker: String?,
        section: ResultSection
    ): Result<SearchAlbumResponse> {
        // 按分组类型调用相册搜索接口
        return SearchRpc.searchAlbum(
            SearchAlbumRequest().apply {
                this.albumDriveId = AlbumBackupManager.getInstance().driveId
                this.keywords = keywords
                this.type = section.searchCategory.getType()
                this.marker = marker
                // Photo requests ask for up to 12 items; tag, face and address requests ask for up
                // to 20.
                this.limit = when {
                    section == ResultSection.ALBUM_PHOTO -> MAX_IMAGE_LIMIT
                    else -> MAX_AI_LIMIT
                }
            }
        )
    }

    /**
     * 展示更多
     */
    fun onDisplayMore(section: ResultSection) {
        // Does nothing if the map or the section is missing.
        val albumResultMap = mSectionResultLiveData.value ?: return
        val resultValue = albumResultMap[section] ?: return
        mSectionResultLiveData.value = albumResultMap.apply {
            // Mutates the existing SectionValue in place. The reassignment below makes the
            // mediator rebuild the list: getDisplayListData then returns every item and
            // canShowDisplayAll returns false.
            resultValue.displayAll = true
            this[section] = resultValue
        }
    }

    /**
     * Holds the state of one section. The listData field holds raw JSON strings that the mediator
     * parses, and a non-null error marks the section as failed.
     */
    data class SectionValue(
        /**
         * 当前结果列表数据
         */
        val listData: List<String> = mutableListOf(),

        /**
         * 分页
         */
        val marker: String? = null,

        /**
         * 总条数
         */
        val totalCount: Int? = null,

        /**
         * 当前是否展示全部
         * 默认折叠，仅展示前5条（当条数足够时）
         */
        var displayAll: Boolean = false,

        /**
         * 错误原因
         */
        val error: Throwable? = null
    ) {
        /**
         * While collapsed, an 8-item list returns its first 5 items; when expanded it returns all
         * 8. A 3-item list returns all 3 in both cases.
         */
        fun getDisplayListData(): List<String> {
            return if (displayAll) {
                // 展示全部
                listData
            } else {
                // 仅展示 5 条（如果超过的情况），否则展示全部
                if (listData.size > DEFAULT_AI_DISPLAY_LIMIT) {
                    listData.slice(0 until DEFAULT_AI_DISPLAY_LIMIT)
                } else {
                    listData
                }
            }
        }

        /**
         * True only while collapsed with more than 5 items; for example, 6 items gives true and 5
         * gives false.
         */
        fun canShowDisplayAll(): Boolean {
            return if (displayAll) {
                false
            } else {
                listData.size > DEFAULT_AI_DISPLAY_LIMIT
            }
        }
    }
}
