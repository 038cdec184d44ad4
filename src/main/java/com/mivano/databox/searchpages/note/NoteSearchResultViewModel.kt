/*
 * Turns a note search into a flat list of result rows, split into a title section and a text
 * section. onSearch fetches a first page of up to 5 notes for each section in turn, and onLoadMore
 * appends pages of up to 25 using the section's marker. Both write their outcome into one shared
 * section map. Each time that map is reassigned to its LiveData, the mediator rebuilds the row
 * list and the loading status from scratch, so the map is the only state the UI sees.
 */
package com.mivano.databox.searchpages.note

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.exception.ModuleNotFountException
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.exchanger.moduleinterface.NoteModuleApi
import com.mivano.databox.exchanger.moduleinterface.notesearch.NoteSearchRequest
import com.mivano.databox.exchanger.moduleinterface.notesearch.NoteSearchResponse
import com.mivano.databox.filecore.idl.model.NoteModel
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.search.getType
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.ResultSection
import com.mivano.databox.searchpages.SearchResultObjectHelper
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NoteSearchResultViewModel : ViewModel() {
    companion object {
        const val TAG = "NoteSearchResultViewModel"
        const val MAX_FIRST_LIMIT = 5
        const val MAX_LIMIT = 25

        /**
         * Placeholder for a section whose first page has not arrived yet. The mediator recognises
         * it by identity (===), so an equal-looking empty SectionValue built from a real response
         * still counts as finished.
         */
        @JvmField
        val LOADING_SECTION = SectionValue()
    }

    /**
     * One section's state: the notes so far, the marker for the next page (null or blank means no
     * more pages), and the error of a failed first-page fetch.
     */
    data class SectionValue(val listData: MutableList<NoteModel> = arrayListOf(), val marker: String? = null, val error: Throwable? = null)

    /**
     * Set by the mediator to the first failed section's error when no filtered section succeeded;
     * otherwise it keeps its previous value.
     */
    var errorStateReason: Throwable? = null
        private set

    /**
     * Both sections start as the loading placeholder, so before any search the mediator reports
     * INIT rather than an empty result.
     */
    private val mSectionResultLiveData = MutableLiveData<MutableMap<ResultSection, SectionValue>>(mutableMapOf(ResultSection.NOTE_TITLE to LOADING_SECTION, ResultSection.NOTE_TEXT to LOADING_SECTION))
    private val mLoadingStatus = MutableLiveData<ListLoadingStatusControl.Status>()
    private val mListData = MediatorLiveData<List<SearchResultBaseObject>>().also { liveData ->
        liveData.addSource(mSectionResultLiveData) { map ->
            val list = arrayListOf<SearchResultBaseObject>()
            // The query is read whenever the map changes, not captured when the fetch started.
            val keywords = mSearchQuery?.freeText
            val category = mSearchQuery?.searchCategory

            // noteTitle,noteText
            val fList = map.asSequence()
                .filter { category == null || it.key.searchCategory == category }
                .groupBy { entry -> entry.value.error == null }
                .let {
                    val sList = it[true] ?: emptyList()
                    val eList = it[false] ?: emptyList()
                    sList to eList
                }
            val (successList, failedList) = fList

            // A single success hides every failure. If both sections fail, the reported error is
            // the one from the first entry in map order, the title section.
            if (successList.isEmpty()) {
                errorStateReason = failedList.firstOrNull()?.value?.error
                // 错误状态
                mLoadingStatus.value = ListLoadingStatusControl.Status.ERROR
            } else {
                // 已加载完
                mLoadingStatus.value = ListLoadingStatusControl.Status.MORE_COMPLETE
                successList.forEach { entry ->
                    val sectionValue = entry.value
                    val result = sectionValue.listData
                    val marker = sectionValue.marker
                    val section = entry.key

                    // The last argument tells the helper whether this section has a further page;
                    // it is true only when the marker has text.
                    with(SearchResultObjectHelper) { list.handlerNote(keywords, section, result, !(marker.isNullOrBlank())) }
                }

                // sections still waiting for their first page
                val loadingValue = successList.map { it.value }.filter { it === LOADING_SECTION }
                // The end-of-results item is added only when every shown section has a real
                // response. While one is still loading, the status drops back to INIT even though
                // MORE_COMPLETE was just set.
                if (loadingValue.isEmpty()) {
                    with(SearchResultObjectHelper) { list.addEmptyItem(keywords) }
                } else {
                    mLoadingStatus.value = ListLoadingStatusControl.Status.INIT
                }
            }

            liveData.value = list
        }
    }

    private var mSearchQuery: SearchQuery? = null

    private var mSearchJob: Job? = null

    val listData: LiveData<List<SearchResultBaseObject>> get() = mListData

    val loadStatus: LiveData<ListLoadingStatusControl.Status> get() = mLoadingStatus

    fun onSearch(searchQuery: SearchQuery?) {
        mSearchQuery = searchQuery
        this.onSearch()
    }

    fun onSearch() {
        val keywords = mSearchQuery?.freeText
        val category = mSearchQuery?.searchCategory
        if (keywords.isNullOrEmpty() && category == null) {
            // 无效搜索
            return
        }
        val list = mSectionResultLiveData.value ?: return

        // Cancelling the previous search keeps its late responses from overwriting sections of the
        // new one.
        mSearchJob?.cancel()
        mSearchJob = viewModelScope.launch {
            // 开始搜索
            list.filter { category == null || it.key.searchCategory == category }.forEach {
                list[it.key] = LOADING_SECTION
                mSectionResultLiveData.value = list
                // 拉取结果
                val result = onSearchSection(keywords, null, it.key, MAX_FIRST_LIMIT)
                if (result.isSuccess) {
                    val pageResult: NoteSearchResponse = result.getOrThrow()
                    // 成功
                    list[it.key] = SectionValue(pageResult.notes.toMutableList(), pageResult.marker)
                    mSectionResultLiveData.value = list
                }
                // A failure drops the section's notes and marker, so load-more stops for it.
                result.exceptionOrNull()?.let { e ->
                    // 失败
                    list[it.key] = SectionValue(error = e)
                    mSectionResultLiveData.value = list
                }
            }
        }
    }


    /**
     * Requests one page for one section; the request type comes from the section's category. A
     * missing note module is reported as a failed Result rather than thrown.
     */
    private suspend fun onSearchSection(keywords: String?, marker: String?, section: ResultSection, limit: Int): Result<NoteSearchResponse> {
        val exchanger = NoteModuleApi.getInstance() ?: return Result.failure(ModuleNotFountException)
        val request = NoteSearchRequest().apply {
            this.input = keywords
            this.type = section.searchCategory.getType()
            this.marker = marker
            this.limit = limit
        }
        return exchanger.searchNoteList(request)
    }

    /**
     * Appends the next page of a section in place. It does nothing when the query is empty or the
     * section has no marker, which also covers a section still in its loading placeholder.
     */
    fun onLoadMore(noteSection: ResultSection) {
        val keywords = mSearchQuery?.freeText
        val category = mSearchQuery?.searchCategory
        val result = mSectionResultLiveData.value ?: return
        val sectionValue = result[noteSection] ?: return
        val marker = sectionValue.marker
        if ((!keywords.isNullOrEmpty() || category != null) && !marker.isNullOrBlank()) {
            viewModelScope.launch {
                val resultData = onSearchSection(keywords, marker, noteSection, MAX_LIMIT)
                if (resultData.isSuccess) {
                    val pageResult = resultData.getOrThrow()
                    // apply adds to the existing list object, so the new SectionValue shares that
                    // list with the old one.
                    val newListData = sectionValue.listData.apply { addAll(pageResult.notes) }
                    val newMarker = pageResult.marker
                    result[noteSection] = SectionValue(newListData, newMarker)
                    mSectionResultLiveData.value = result
                }
                // On failure only a toast is shown; the section keeps its old notes and marker, so
                // a later call can retry.
                if (resultData.isFailure) {
                    CustomToast.showToast(R.string.load_more_fail)
                }
            }
        }
    }
}
