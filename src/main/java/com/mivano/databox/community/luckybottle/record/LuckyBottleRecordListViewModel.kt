/*
 * Holds a paged list of lucky bottle records fetched over an RPC, plus a multi-selection state
 * used for batch deletion, and exposes both to the UI as LiveData. refresh restarts paging from a
 * null marker and replaces the list, while loadMore appends pages using the marker that the
 * previous response returned. Selection is kept as a mutable id list together with a
 * SimpleSelectResult value, and isSelectMode reads its mode flag. Each selection change
 * republishes that value with the all-selected flag and the count, and a successful batch delete
 * clears the selection and refreshes.
 */
package com.mivano.databox.community.luckybottle.record

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleBatchDeleteRequest
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleListRequest
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleModel
import com.mivano.databox.filepages.document.base.sealedlivedata.SelectResult.SimpleSelectResult
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LuckyBottleRecordListViewModel : ViewModel() {
    companion object {
        const val MAX_REQUEST_LIMIT = 100
    }

    /**
     * Paging cursor. It is null before the first page, and a null or empty value after a response
     * means no further pages.
     */
    private var mNextMarker: String? = null
    /**
     * Only the load-more job is kept, so that refresh can cancel it before the list is replaced.
     */
    private var mLoadMoreJob: Job? = null
    private val mSimpleSelectResult = MutableLiveData<SimpleSelectResult>()
    /**
     * isCurrentSelectAll compares sizes, so it relies on each id appearing once. selectedAll and
     * changeSelectedItems check for an existing id before adding, but addSelectedItemId adds
     * without checking.
     */
    private val mSelectItemIds: MutableList<Long> = mutableListOf()
    private val mLuckyBottleRecordListLiveData = MutableLiveData<List<LuckyBottleModel>>()
    private val mLoadingStatusLiveData = MutableLiveData<ListLoadingStatusControl.Status>()

    fun getSimpleSelectResultLiveData(): LiveData<SimpleSelectResult> {
        return mSimpleSelectResult
    }

    fun getLuckyBottleRecordListLiveData(): LiveData<List<LuckyBottleModel>> {
        return mLuckyBottleRecordListLiveData
    }

    fun getLoadStatusLiveData(): LiveData<ListLoadingStatusControl.Status> {
        // The choice is made when this is called. An observer that attaches during select mode
        // gets a separate LiveData fixed at LOCK and never sees later status changes.
        return if (isSelectMode()) {
            MutableLiveData(Status.LOCK)
        } else {
            mLoadingStatusLiveData
        }
    }

    fun getSelectItemIds(): List<Long> {
        // Returns the backing mutable list itself, not a snapshot, so later selection changes show
        // through it.
        return mSelectItemIds
    }

    /**
     * 获取当前的数据列表
     *
     * @return 当前数据列表
     */
    private fun getCurrentList() = mLuckyBottleRecordListLiveData.value ?: listOf()

    /**
     * 刷新操作
     */
    fun refresh() {
        mLoadMoreJob?.cancel()
        // An empty list has nothing to select, so select mode is dropped and the status is INIT. A
        // non-empty list keeps its rows and its selection while the status is LOADING.
        var isEmptyList = getCurrentList().isEmpty()

        // 刷新过程兼容选择模式结束
        if (isEmptyList) {
            exitSelectMode()
        }

        mLoadingStatusLiveData.value =
            if (isEmptyList) Status.INIT else Status.LOADING
        viewModelScope.launch {
            // The marker is reset here so that the request always starts from the first page.
            mNextMarker = null
            FileOperationRpc.getLuckyBottleRecordList(LuckyBottleListRequest().apply {
                nextMarker = this@LuckyBottleRecordListViewModel.mNextMarker
                limit = MAX_REQUEST_LIMIT
            })
                .onSuccess { response ->
                    mNextMarker = response.nextMarker
                    val currentList: List<LuckyBottleModel> =
                        response.items?.filter { it.id != null } ?: listOf()
                    mLuckyBottleRecordListLiveData.value = currentList

                    if (currentList.isNotEmpty()) {
                        mLoadingStatusLiveData.value =
                            if (mNextMarker.isNullOrEmpty()) Status.MORE_COMPLETE else Status.MORE
                    } else {
                        mLoadingStatusLiveData.value = Status.EMPTY
                    }
                }.onFailure {
                    // On failure the shown list is cleared rather than kept.
                    mLuckyBottleRecordListLiveData.value = listOf()
                    mLoadingStatusLiveData.value = Status.ERROR
                }
        }
    }

    /**
     * 加载更多操作
     */
    fun loadMore() {
        if (mNextMarker.isNullOrEmpty()) {
            mLoadingStatusLiveData.value = Status.MORE_COMPLETE
            return
        }
        mLoadMoreJob = viewModelScope.launch {
            FileOperationRpc.getLuckyBottleRecordList(LuckyBottleListRequest().apply {
                nextMarker = this@LuckyBottleRecordListViewModel.mNextMarker
                limit = MAX_REQUEST_LIMIT
            })
                .onSuccess { response ->
                    if (!isActive) return@onSuccess
                    mNextMarker = response.nextMarker
                    val moreList = response.items?.filter { it.id != null } ?: listOf()
                    if (moreList.isNotEmpty()) {
                        // Builds a new list instead of mutating the old one, so LiveData gets a
                        // new value to emit.
                        mLuckyBottleRecordListLiveData.value = getCurrentList() + moreList
                        mLoadingStatusLiveData.value =
                            if (mNextMarker.isNullOrEmpty()) Status.MORE_COMPLETE else Status.MORE
                    } else {
                        mLoadingStatusLiveData.value = Status.MORE_COMPLETE
                    }
                }.onFailure {
                    if (isActive) mLoadingStatusLiveData.value = Status.ERROR
                }
        }
    }

    /**
     * 批量删除操作
     */
    fun batchDeleteRecord() {
        viewModelScope.launch {
            FileOperationRpc.batchDeleteLuckBottleRecord(
                LuckyBottleBatchDeleteRequest().apply {
                    // The selection is cleared only on success, so after a failure the chosen ids
                    // remain for another attempt.
                    idList = mSelectItemIds
                }).onSuccess {

                mSelectItemIds.clear()
                exitSelectMode()

                CustomToast.showToast(R.string.lucky_bottle_record_remove_success)
                // The list is usually non-empty here, so refresh keeps the rows and sets the
                // status to LOADING.
                refresh()
            }.onFailure {
                CustomToast.showToast(R.string.lucky_bottle_record_remove_fail)
            }
        }
    }

    /**
     * 退出选择模式
     *
     * @return 是否退出了选择模式
     */
    fun exitSelectMode(): Boolean {
        if (isSelectMode()) {
            mSimpleSelectResult.value = SimpleSelectResult(false, false, 0)
            mSelectItemIds.clear()
            return true
        }
        return false
    }

    /**
     * 进入选择模式
     */
    fun enterSelectMode() {
        // The state is recomputed from the current ids, which may already hold entries added
        // through addSelectedItemId.
        mSimpleSelectResult.value = SimpleSelectResult(true, isCurrentSelectAll(), mSelectItemIds.size)
    }

    /**
     * 是否处于选择模式
     *
     * @return  当前是否处于选择模式
     */
    fun isSelectMode(): Boolean {
        return mSimpleSelectResult.value?.isInSelectMode ?: false
    }

    /**
     * 当前是否全选状态
     *
     * @return  当前是否全选状态
     */
    fun isCurrentSelectAll(): Boolean {
        // The size check keeps an empty list with no selection from counting as all selected. For
        // example, 3 items with ids {1,2,3} selected gives true, and 0 items gives false.
        return mSelectItemIds.size > 0 && mSelectItemIds.size == getCurrentList().size
    }

    /**
     * 添加选中的项ID
     *
     * @param id 选中的项ID
     */
    fun addSelectedItemId(id: Long) {
        // Does not publish a new SimpleSelectResult, so observers are not told about this change.
        mSelectItemIds.add(id)
    }

    /**
     * 全选操作
     */
    fun handleSelectAll() {
        if (isCurrentSelectAll()) {
            unSelectedAll()
        } else {
            selectedAll()
        }
    }

    fun selectedAll() {
        // Skips ids already selected so that the size comparison in isCurrentSelectAll stays
        // valid.
        getCurrentList().forEach { item ->
            if (!mSelectItemIds.contains(item.id)) {
                item.id?.let { mSelectItemIds.add(it) }
            }
        }
        mSimpleSelectResult.value = SimpleSelectResult(true, isCurrentSelectAll(), mSelectItemIds.size)
    }

    fun unSelectedAll() {
        mSelectItemIds.clear()
        mSimpleSelectResult.value = SimpleSelectResult(true, isCurrentSelectAll(), mSelectItemIds.size)
    }

    /**
     * 修改选中项状态
     *
     * @param clickItemId 被点击项ID
     */
    fun changeSelectedItems(clickItemId: Long) {
        if (mSelectItemIds.contains(clickItemId)) {
            // With a boxed Long this call removes by value, not by index.
            mSelectItemIds.remove(clickItemId)
        } else {
            mSelectItemIds.add(clickItemId)
        }

        mSimpleSelectResult.value = SimpleSelectResult(true, isCurrentSelectAll(), mSelectItemIds.size)
    }
}
