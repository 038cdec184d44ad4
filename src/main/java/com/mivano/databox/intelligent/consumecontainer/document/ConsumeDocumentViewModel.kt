/*
 * Drives a document list screen: for the selected filter tab it builds a search query, pages
 * results from SearchRpc up to MAX_LIMIT items at a time, and publishes them through LiveData
 * together with a loading status, single-item change notices and top cards. Per-tab caches of
 * loaded files and next-page markers let a tab switch reuse earlier results instead of searching
 * again. RxBus file events, handled on the main thread, either edit the displayed list in place,
 * flag single items for rebinding, or clear caches and force a fresh search. Request building
 * reads driveIdList and the current sort each time, so changes to either apply from the next load
 * on.
 */
package com.mivano.databox.intelligent.consumecontainer.document

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.util.MimeUtil
import com.mivano.databox.filecore.event.FileBatchManipulationEvent
import com.mivano.databox.filecore.event.FileDeleteLocalEvent
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileDownloadStateChangedEvent
import com.mivano.databox.filecore.event.FileFavoriteEvent
import com.mivano.databox.filecore.event.FileMoveEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.event.FileRestoreEvent
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filecore.sort.FileObjectCollator
import com.mivano.databox.filecore.util.isFileDelete
import com.mivano.databox.intelligent.consumecontainer.FilterUiModel
import com.mivano.databox.intelligent.service.DocumentRpc
import com.mivano.databox.intelligent.service.idle.DocumentTopCard
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.filepages.R
import com.mivano.databox.search.FilterCategory
import com.mivano.databox.search.SearchQuery
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.`object`.SearchFileRequestObject
import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class ConsumeDocumentViewModel : ViewModel() {

    companion object {
        const val TAG = "ConsumeDocumentViewModel"
        /**
         * Used wherever the sort LiveData has no value, both for the request order and for sorting
         * a page on the client.
         */
        val DEFAULT_ORDER = DocumentSortType.UPDATE_AT_DESC
        const val DEFAULT_FILTER_TYPE = "all"
        /**
         * Page size sent as the request limit on every search, first page and later pages alike.
         */
        const val MAX_LIMIT = 100
        const val CAD_FILTER_TYPE = "cad"
    }

    /**
     * Order matters: buildQuery uses subList(1, size - 1), so the first entry ("all") and the last
     * ("other") are left out of the extension lists. Any new extension filter must sit between
     * them, or it will not get its own query and will not be excluded from "other".
     */
    val filterModels: List<FilterUiModel> = listOf(
        buildFilter("all", "全部", arrayOf( "all")),
        buildFilter("pdf", "PDF", MimeUtil.getAdobePdfFileExtension()),
        buildFilter("doc", "DOC", MimeUtil.getOfficeDocFileExtension()),
        buildFilter("xls", "XLS", MimeUtil.getOfficeXlsFileExtension()),
        buildFilter("txt", "TXT", MimeUtil.getSystemTxtFileExtension()),
        buildFilter("ppt", "PPT", MimeUtil.getOfficePptFileExtension()),
        buildFilter("cad", "CAD", MimeUtil.getCadExtension()),
        buildFilter("pages", "Pages", MimeUtil.getApplePagesFileExtension()),
        buildFilter("numbers", "Numbers", MimeUtil.getAppleNumbersFileExtension()),
        buildFilter("key", "Keynote", MimeUtil.getAppleKeyFileExtension()),
        buildFilter("other", "其他", arrayOf("other"))
    )

    /**
     * Holds the selected tab tag. Writes through the searchType setter only accept tags present in
     * filterModels.
     */
    var searchTypeLiveData = MutableLiveData(DEFAULT_FILTER_TYPE)

    //由Radio Button构建的searchType value值作为key
    private var mRadioButton2DocumentItemListMap: MutableMap<String, MutableList<FileObject>> =
        HashMap()
    /**
     * An empty marker means either no further page or a forced reload in progress; a missing key
     * means the tab was never loaded. Both stop loadMore.
     */
    private var mRadioButton2MarkerMap: MutableMap<String, String> = HashMap()

    /**
     * Mutated in place by loadMore and by the removal events, then set again so observers are
     * notified.
     */
    private var mDocumentLiveData = MutableLiveData<MutableList<FileObject>>()

    private val mSortTypeLiveData: MutableLiveData<DocumentSortType> =
        MutableLiveData(DEFAULT_ORDER)

    private val mLoadingStatus = MutableLiveData<ListLoadingStatusControl.Status>()

    /**
     * Emits the fileId of a single item to rebind. Because it uses postValue, several ids posted
     * before the main thread runs are delivered as the last one only.
     */
    private val mFileItemLiveData = MutableLiveData<String>()

    /**
     * Stays null until a successful top card response, and getDocumentTopCard skips the request
     * once it holds a value.
     */
    private val mDocumentTopCardLiveData: MutableLiveData<List<DocumentTopCard>> = MutableLiveData()

    private val mSubscriptions = CompositeDisposable()

    var driveIdList: List<String>? = null


    private fun buildFilter(tag: String, name:String, types: Array<String>): FilterUiModel {
        return FilterUiModel(tag,name,types.toList())
    }

    /**
     * The getter falls back to "all". The setter ignores the current value and unknown tags, so
     * setting "zip" leaves the tab unchanged.
     */
    var searchType: String
        get() = searchTypeLiveData.value ?: DEFAULT_FILTER_TYPE
        set(value) {
            if (value == searchTypeLiveData.value) {
                return
            }
            val model = filterModels.find { it.tag == value }
            if (model != null) {
                searchTypeLiveData.value = value
            }
        }

    fun getDocumentLiveData(): MutableLiveData<MutableList<FileObject>> =
        mDocumentLiveData

    fun getLoadingStatus(): LiveData<ListLoadingStatusControl.Status> =
        mLoadingStatus

    fun getFileItemLiveData(): MutableLiveData<String> =
        mFileItemLiveData

    fun getDocumentTopCardLiveData(): MutableLiveData<List<DocumentTopCard>> =
        mDocumentTopCardLiveData

    /**
     * RxBus listeners start here, before any data is requested, and are disposed only in
     * onCleared.
     */
    init {
        initSubscription()
    }

    /**
     * Top cards are fetched at most once per model. The list load is forced, so it always searches
     * instead of showing a cached tab.
     */
    fun initData() {
        getDocumentTopCard()
        refresh(true, searchType)
    }

    fun forceRefreshList() {
        refresh(true, searchType)
    }

    /**
     * The tab is captured before launching. A page that arrives after the user switches tabs is
     * still cached by loadDocumentList but is not shown.
     */
    fun loadMore() {
        val type = searchType
        val marker = mRadioButton2MarkerMap[type] ?: ""
        // No stored marker means the last page was already loaded or no first page exists yet. The
        // call returns without changing the status.
        if (TextUtils.isEmpty(marker)) {
            return
        }
        viewModelScope.launch {
            val result = loadDocumentList(marker, type)
            if (result.isSuccess) {
                result.getOrThrow().let {
                    if (type == searchType) {
                        setData(false, it.files)
                        mLoadingStatus.value =
                            if (mRadioButton2MarkerMap[type]?.isNotEmpty() == true) {
                                ListLoadingStatusControl.Status.MORE
                            } else {
                                ListLoadingStatusControl.Status.MORE_COMPLETE
                            }
                    }
                }
            }
            // On failure paging is marked complete, so the list stops offering more items until a
            // refresh resets the state.
            result.exceptionOrNull()?.let {
                CustomToast.showToast(R.string.load_more_fail)
                mLoadingStatus.value = ListLoadingStatusControl.Status.MORE_COMPLETE
            }
        }
    }

    /**
     * Cached pages were fetched in the old order, so every tab is dropped before the forced
     * reload.
     */
    fun updateFileSort(documentSortType: DocumentSortType) {
        if (mSortTypeLiveData.value == documentSortType) return
        mSortTypeLiveData.value = documentSortType
        clearAllCache()
        forceRefreshList()
    }

    /**
     * The refresh is not forced, so a tab that already holds cached items is shown without a
     * search. An unknown tag is rejected by the setter, and the refresh then re-shows the current
     * tab.
     */
    fun updateSearchTypeAndRefresh(searchType: String?) {
        if (searchType != null && this.searchType != searchType) {
            this.searchType = searchType
            refresh(false, this.searchType)
        }
    }

    /**
     * Clearing the marker on a forced load stops loadMore from requesting a later page while the
     * first page is being reloaded.
     */
    private fun refresh(force: Boolean, searchType: String) {
        if (force) {
            mRadioButton2MarkerMap[searchType] = ""
        }
        val localDocuments = readFromCache(searchType)
        // Cached items are shown only for a non-forced call with a non-empty cache. A tab that was
        // loaded but came back empty is searched again.
        if (!localDocuments.isNullOrEmpty() && !force) {
            mDocumentLiveData.postValue(localDocuments)
        } else {
            mLoadingStatus.value = ListLoadingStatusControl.Status.LOADING
            viewModelScope.launch {
                val result = loadDocumentList("", searchType)
                if (result.isSuccess) {
                    result.getOrThrow().let {
                        // A response for a tab that is no longer selected only updates that tab's
                        // cache.
                        if (searchType == this@ConsumeDocumentViewModel.searchType) {
                            setData(true, it.files)
                            // An empty or missing first page shows EMPTY rather than a paging
                            // state.
                            if (!it.files.isNullOrEmpty()) {
                                mLoadingStatus.value =
                                    if (mRadioButton2MarkerMap[searchType]?.isNotEmpty() == true) {
                                        ListLoadingStatusControl.Status.MORE
                                    } else {
                                        ListLoadingStatusControl.Status.MORE_COMPLETE
                                    }
                            } else {
                                mLoadingStatus.value = ListLoadingStatusControl.Status.EMPTY
                            }
                        }
                    }
                }
                result.exceptionOrNull()?.let {
                    if (it is PanException) {
                        // For a file-deleted error code the tab's cache and marker are wiped, so
                        // the next visit searches again instead of showing stale items.
                        if (it.code.isFileDelete()) {
                            mRadioButton2DocumentItemListMap[searchType]?.clear()
                            mRadioButton2MarkerMap[searchType] = ""
                        }
                    }
                    TraceUtil.error(TAG, " [refresh]", it)
                    // Any failure clears the displayed list and reports ERROR, even when the cache
                    // was left intact.
                    mDocumentLiveData.postValue(arrayListOf())
                    mLoadingStatus.value = ListLoadingStatusControl.Status.ERROR
                }
            }
        }
    }

    private suspend fun loadDocumentList(
       marker: String,
       searchType: String
    ): Result<SearchFileResponseObject> {
        val query = buildQuery(searchType)
        // Exactly one drive id uses the single-id constructor. Zero, several or a null list go to
        // the list constructor unchanged.
        val requestObject = if (driveIdList?.size == 1) {
                SearchFileRequestObject(
                    driveIdList!![0],
                    query,
                    (mSortTypeLiveData.value ?: DEFAULT_ORDER).value,
                    MAX_LIMIT,
                    true,
                    marker
                )
            } else {
                SearchFileRequestObject(
                    driveIdList,
                    query,
                    (mSortTypeLiveData.value ?: DEFAULT_ORDER).value,
                    MAX_LIMIT,
                    true,
                    marker
                )
            }
        val request = requestObject.toModel()

        // apply hands back the same Result. A success is cached first, and an empty marker marks
        // it as a first page, which replaces the tab's cache.
        return SearchRpc.fileSearch(request).apply {
            if (isSuccess) {
                getOrThrow().let {
                    saveToCache(searchType, it, TextUtils.isEmpty(marker))
                }
            }
        }
    }

    /**
     * "all" uses the plain documents category query. CAD uses the broader files category because,
     * per the comment below, it filters by extension. Any other listed tag narrows the documents
     * query to its extensions. Every remaining tag, "other" included, excludes the extensions of
     * all listed tags.
     */
    private fun buildQuery(searchType: String): String {
        val customQuery = SearchQuery().getCustomQueryForSecondaryCategory(
            FilterCategory.DOCUMENTS,
            null
        )
        when (searchType) {
            DEFAULT_FILTER_TYPE -> {
                return customQuery
            }
            //cad类型基于FILES分类的查询条件按后缀名筛选
            CAD_FILTER_TYPE -> {
                val cadQuery =
                    SearchQuery().getCustomQueryForSecondaryCategory(
                        FilterCategory.FILES,
                        null
                    )
                // If no CAD entry is found the when block falls through to the general extension
                // branch below.
                val filterModel = filterModels.subList(1, filterModels.size - 1).find {
                        it.tag == searchType
                    }
                filterModel?.let {
                    return filterModel.run {
                        "$cadQuery and (file_extension in [${getFileExtension(types)}])"
                    }
                }
            }
        }

        filterModels.subList(1, filterModels.size - 1).find { it.tag == searchType }?.let {
            return it.run {
                "$customQuery and (file_extension in [${getFileExtension(types)}])"
            }
        }
        //点击tag为其他时需要排除所有支持的type类型文件
        return filterModels.subList(1, filterModels.size - 1).map {
            it.types
        }.reduceOrNull { prev, next -> prev + next }.run {
            "$customQuery and not (file_extension in [${getFileExtension(this)}])"
        }
    }

    //拼文件后缀的方法
    private fun getFileExtension(searchTypes: List<String>?): String? {
        if (searchTypes == null) {
            return null
        }
        val buffer = StringBuilder()
        for (i in searchTypes.indices) {
            buffer.append("'").append(searchTypes[i]).append("'")
            if (i < searchTypes.size - 1) {
                buffer.append(", ")
            }
        }
        return buffer.toString()
    }

    /**
     * Returns the displayed list itself, so callers that add or remove items change what observers
     * hold. The empty fallback is a new list that is not stored.
     */
    private fun getCurrentDocumentList(): MutableList<FileObject> {
        return mDocumentLiveData.value ?: arrayListOf()
    }

    /**
     * Each incoming page is handed to FileObjectCollator with the current sort. When appending,
     * only the new page is sorted, and it is placed after the items already shown.
     */
    private fun setData(isRefresh: Boolean, data: List<FileObject>?) {
        if (data == null) {
            return
        }
        FileObjectCollator.sort(data, mSortTypeLiveData.value ?: DEFAULT_ORDER)
        if (isRefresh) {
            mDocumentLiveData.value = data as? MutableList<FileObject>
        } else {
            val documentItemList = getCurrentDocumentList()
            documentItemList.addAll(data)
            mDocumentLiveData.value = documentItemList
        }
    }

    /**
     * A first page empties the tab's list before adding. The response's next marker is stored as
     * is, and loadMore treats an empty marker as the end.
     */
    private fun saveToCache(
        searchType: String,
        responseObject: SearchFileResponseObject,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            mRadioButton2DocumentItemListMap[searchType]?.clear()
        }
        if (mRadioButton2DocumentItemListMap[searchType] == null) {
            mRadioButton2DocumentItemListMap[searchType] = arrayListOf()
        }
        mRadioButton2DocumentItemListMap[searchType]?.apply {
            addAll(responseObject.files)
        }
        mRadioButton2MarkerMap[searchType] = responseObject.nextMarker
    }

    /**
     * Returns the stored list itself, not a copy, and returns null for a tab never loaded.
     */
    private fun readFromCache(searchType: String): MutableList<FileObject>? {
        return mRadioButton2DocumentItemListMap[searchType]
    }

    /**
     * Every tab loses its items and marker, so the next visit to any tab searches again.
     */
    private fun clearAllCache() {
        mRadioButton2DocumentItemListMap.clear()
        mRadioButton2MarkerMap.clear()
    }

    /*
     *如果对当前类型的文件进行相关操作，不仅要刷新当前文件类型的列表，还要刷新总列表，这是因为一个列表里包含多种类型的文件。
     */
    private fun clearCertainCache(searchType: String) {
        //如果对总列表进行操作，则刷新所有文件列表
        if (searchType == DEFAULT_FILTER_TYPE) {
            clearAllCache()
        } else {
            mRadioButton2DocumentItemListMap[DEFAULT_FILTER_TYPE]?.clear()
            mRadioButton2MarkerMap[DEFAULT_FILTER_TYPE] = ""
            mRadioButton2DocumentItemListMap[searchType]?.clear()
            mRadioButton2MarkerMap[searchType] = ""
        }
    }

    /**
     * Both streams are observed on the main thread, which lets the handlers call setValue
     * directly. Metas without a fileId are dropped before any handling.
     */
    private fun initSubscription() {
        mSubscriptions.addAll(
            RxBusUtil.listen(FileBatchManipulationEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    val documentList = getCurrentDocumentList()
                    val metaList = mutableListOf<FileObjectMeta>()

                    it.metaList.forEach { meta ->
                        if (!TextUtils.isEmpty(meta.fileId)) {
                            metaList.add(meta)
                        }
                    }
                    // Recycling, remote delete and move each remove the first displayed item with
                    // a matching fileId. The current tab's cache and the "all" cache are then
                    // invalidated, and the same list is set again to notify observers.
                    when (it) {
                        is FileRecyclingEvent,
                        is FileDeleteRemoteEvent,
                        is FileMoveEvent -> {
                            metaList.forEach { meta ->
                                documentList.iterator().run {
                                    while (hasNext()) {
                                        if (next().fileId == meta.fileId) {
                                            remove()
                                            break
                                        }
                                    }
                                }
                            }
                            clearCertainCache(searchType)
                            mDocumentLiveData.value = documentList
                            if (documentList.isEmpty()) {
                                mLoadingStatus.value = ListLoadingStatusControl.Status.EMPTY
                            }
                        }
                        //刷新列表
                        is FileRestoreEvent -> {
                            forceRefreshList()
                        }
                        is FileDeleteLocalEvent, is FileDownloadStateChangedEvent -> {
                            metaList.forEach { meta ->
                                mFileItemLiveData.postValue(meta.fileId)
                            }
                        }
                        is FileFavoriteEvent -> {
                            metaList.forEach { meta ->
                                documentList.find { fileObject ->
                                    fileObject.fileId == meta.fileId
                                }?.let { fileObject ->
                                    fileObject.isStarred = it.isStarred
                                }
                            }
                        }
                        else -> {
                            forceRefreshList()
                        }
                    }
                }, {
                    TraceUtil.trace("[OfficeDocumentViewModel] new FileBatchManipulationEvent err=", it.message)
                }),
            RxBusUtil.listen(FileUpdatedEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    clearCertainCache(searchType)
                    getCurrentDocumentList().find { fileObject ->
                          fileObject.fileId == it.fileId }?.let { fileObject ->
                              fileObject.toUpdateName = it.name
                              fileObject.isStarred = it.isStarred
                              mFileItemLiveData.postValue(it.fileId)
                          }
                }, {
                    TraceUtil.trace("[OfficeDocumentViewModel] new FileUpdatedEvent err=", it.message)
                })
        )
    }

    /**
     * The value is set only when the call succeeds and the result's success flag is true, with a
     * missing item list stored as an empty list. In every other case the value stays null, so a
     * later call sends the request again.
     */
    fun getDocumentTopCard(){
        if (mDocumentTopCardLiveData.value != null){
            //top card已有数据时不再请求
            return
        }
        viewModelScope.launch {
            DocumentRpc.getDocumentTopCardList().let {
                if (it.isSuccess) {
                    it.getOrThrow().let { result ->
                        if (result.success == true){
                            mDocumentTopCardLiveData.value = result.result?.items ?: listOf()
                        }
                    }
                }
                it.exceptionOrNull()
            }
        }
    }

    /**
     * Disposing the RxBus subscriptions stops events from reaching this model; coroutines started
     * in viewModelScope are cancelled by the ViewModel itself.
     */
    override fun onCleared() {
        mSubscriptions.dispose()
        super.onCleared()
    }
}
