/*
 * Drives a duplicate-file cleanup screen for one drive. It first probes whether the user gets the
 * over-capacity endpoints, then loads a summary header and a paged file list, and exposes each
 * through read-only LiveData. The probe sets mIsInit and mIsUserCapacityExceed, and these later
 * choose between the ForExceed and plain RPC variants in queryHeader and queryList. Pages are
 * chained through listMarker and accumulated in loadedList. updateList also rewrites loadedList
 * when delete, restore or recycle events for this drive arrive over the event-bus subscription
 * opened in init and disposed in onCleared.
 */
package com.mivano.databox.recyclebin.cleanup.repeatfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.dispatchHttpException
import com.mivano.databox.filecore.event.FileBatchManipulationEvent
import com.mivano.databox.filecore.event.FileDeleteRemoteEvent
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.event.FileRestoreEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.recyclebin.R
import com.mivano.databox.recyclebin.service.RecycleBinRpc
import com.mivano.databox.recyclebin.service.idl.FileCleanListRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 校验用户是否超过8T容量后，根据接口返回的不同情况来显示内容
 */
class RepeatFileCleanViewModel(private val currentDriveId: String) : ViewModel() {

    /**
     * These error codes are compared against PanException.code. TAG is prefixed to trace messages
     * with no separator.
     */
    companion object {
        const val TAG = "RepeatFileCleanViewModel"
        const val ERR_CODE_NOT_READY = "NotReady"
        const val ERR_CODE_USER_NOT_EXCEED_8T = "UserNotExceed8T"
        const val ERR_CODE_USER_NOT_VIP = "UserNotVip"
    }

    /**
     * Holds the event-bus subscription so that onCleared can dispose it.
     */
    private val subscriptions = CompositeDisposable()
    private val headerData = MutableLiveData<RepeatFileHeader>()
    private val capacityData = MutableLiveData<Boolean>()
    /**
     * Each success emission carries the whole accumulated list, not just the newest page. A
     * failure emission carries the error of the latest load.
     */
    private val listData = MutableLiveData<Result<List<RepeatFileItem>>>()
    private val loadingData = MutableLiveData<Boolean>()
    /**
     * Guards loadMoreList against starting a second page request while one is in flight.
     */
    private var isListLoading = false

    // 是否已完成初始化 & 用户容量是否超过8T
    private var mIsInit = false
    /**
     * Starts true, so the first probe uses the over-capacity endpoint. It becomes false when the
     * UserNotExceed8T code comes back, either from the probe or in handleQueryError.
     */
    private var mIsUserCapacityExceed = true
    /**
     * Null or empty means the next queryList fetches the first page. Otherwise it holds the
     * nextMarker returned with the last successful page.
     */
    private var listMarker: String? = null
    /**
     * The last successfully built list. A failed load leaves it unchanged.
     */
    private var loadedList: List<RepeatFileItem> = listOf()

    // init块用于初始化数据订阅器
    init {
        // Subscribing here means file events are observed from construction, even before initList
        // runs.
        initSubscriptions()
    }

    val driveId: String
        get() {
            return currentDriveId
        }

    val headerLiveData: LiveData<RepeatFileHeader>
        get() {
            return headerData
        }

    val capacityLiveData: LiveData<Boolean>
        get() {
            return capacityData
        }

    val listLiveData: LiveData<Result<List<RepeatFileItem>>>
        get() {
            return listData
        }

    val loadingLiveData: LiveData<Boolean>
        get() {
            return loadingData
        }

    // 初始化列表
    fun initList() {
        listMarker = null
        // Clearing the marker first makes the list loaded after the probe start again from page
        // one.
        checkUserCapacityExceed()
    }

    // 刷新列表
    fun refresh() {
        listMarker = null
        // Until the probe succeeds or answers UserNotExceed8T, the endpoint choice is unknown, so
        // refresh falls back to the probe.
        if (mIsInit) {
            queryHeader()
            queryList()
        } else {
            checkUserCapacityExceed()
        }
    }

    // 检测用户是否超过8T容量
    fun checkUserCapacityExceed() {
        viewModelScope.launch {
            val request = repeatFileInfoRequest
            // The probe always calls the over-capacity endpoint. Its success alone selects that
            // mode and yields the header directly.
            val result = RecycleBinRpc.getDuplicateInfoForExceed(request)
            if (result.isSuccess) {
                val response = result.getOrThrow()
                TraceUtil.trace("${TAG}checkUserCapacityExceed success")
                mIsInit = true
                mIsUserCapacityExceed = true
                val header = RepeatFileHeader.fromModel(response)
                headerData.postValue(header)
                queryList()
            }
            result.exceptionOrNull()?.let { ex ->
                if (ex is PanException) {
                    TraceUtil.trace("${TAG}checkUserCapacityExceed fail,code = ${ex.code}")
                    when (ex.code) {
                        // The not-ready and not-VIP codes only show a toast. mIsInit stays as it
                        // was, so a refresh before any successful probe probes again.
                        ERR_CODE_NOT_READY -> CustomToast.showToast(R.string.file_clean_up_data_not_ready)
                        // This code is not treated as a failure: it switches to the plain
                        // endpoints and then loads the header and list through them.
                        ERR_CODE_USER_NOT_EXCEED_8T -> {
                            mIsInit = true
                            mIsUserCapacityExceed = false
                            queryHeader()
                            queryList()
                        }
                        ERR_CODE_USER_NOT_VIP -> CustomToast.showToast(R.string.file_clean_up_data_not_vip)
                        else -> ExceptionUtil.handleWithDisplayMessage(ex, R.string.loading_failed)
                    }
                } else {
                    TraceUtil.trace("${TAG}checkUserCapacityExceed fail,message = ${ex.message}")
                    CustomToast.showToast(R.string.loading_failed)
                }
            }
        }
    }

    // 查询重复文件统计信息
    fun queryHeader(timeMillis: Long = 0) {
        viewModelScope.launch {
            // A positive delay postpones the header request; handleDeleteEvent passes 2000 ms
            // before re-reading the counts.
            if (timeMillis > 0) {
                delay(timeMillis)
            }
            val request = repeatFileInfoRequest
            val result = if (mIsUserCapacityExceed) {
                RecycleBinRpc.getDuplicateInfoForExceed(request)
            } else {
                RecycleBinRpc.getDuplicateInfo(request)
            }
            TraceUtil.trace("${TAG}queryHeader,mIsUserCapacityExceed = $mIsUserCapacityExceed")
            if (result.isSuccess) {
                val response = result.getOrThrow()
                TraceUtil.trace("${TAG}queryHeader success")
                val header = RepeatFileHeader.fromModel(response)
                headerData.postValue(header)
            }
            result.exceptionOrNull()?.let { ex ->
                handleQueryError(ex)
            }
        }
    }

    // 加载更多列表
    fun loadMoreList() {
        // A next page loads only when no request is running and the last page returned a marker.
        // An empty or null marker means either the end of the list or that no page has loaded yet.
        if (!isListLoading && !listMarker.isNullOrEmpty()) {
            queryList()
        }
    }

    // 查询重复文件列表
    fun queryList() {
        // Set before the coroutine launches, so a loadMoreList call made before the response
        // arrives is ignored.
        isListLoading = true
        loadingData.postValue(true)
        viewModelScope.launch {
            val request = FileCleanListRequest()
            request.driveId = driveId
            request.category = RepeatFileCleanSettings.category
            request.marker = listMarker
            // The last list that loaded successfully is captured before the request is awaited; a
            // later page is appended to this snapshot, not to whatever the list holds when the
            // response arrives.
            val oldList = loadedList
            val result = if (mIsUserCapacityExceed) {
                RecycleBinRpc.getDuplicateListForExceed(request)
            } else {
                RecycleBinRpc.getDuplicateList(request)
            }
            TraceUtil.trace("${TAG}queryList,mIsUserCapacityExceed = $mIsUserCapacityExceed,marker = ${request.marker}")
            // mapCatching turns an exception thrown while building items into a failed Result too,
            // so both RPC and mapping errors reach handleQueryError. listMarker advances only on
            // success, so after a failure loadMoreList retries with the same marker.
            val finalList: Result<List<RepeatFileItem>> = result.mapCatching { source ->
                TraceUtil.trace("${TAG}queryList success")
                // 更新下次请求文件列表的标记
                listMarker = source.nextMarker
                val repeatFiles = LinkedHashSet<RepeatFileItem>()
                val newFiles = mutableListOf<RepeatFileItem>()
                source.groups?.forEach { group ->
                    group.files?.forEach { item ->
                        RepeatFileItem.fromModel(group.groupId, item)?.let {
                            newFiles.add(it)
                        }
                    }
                }
                // The marker sent with this request decides the branch, not listMarker, which was
                // already replaced above. A first page replaces the list, while a later page is
                // appended to oldList. For example, 40 old items plus 20 new give 60 items to
                // calculateGravity.
                if (request.marker.isNullOrEmpty()) {    // 首次请求
                    calculateGravity(newFiles)
                } else {
                    val finalList = oldList + newFiles
                    calculateGravity(finalList)
                }
            }.onSuccess { loadedList = it }
            finalList.exceptionOrNull()?.let { ex ->
                handleQueryError(ex)
            }
            // The flag is cleared and listData is posted on failure as well as success, so
            // observers always see the end of a load.
            isListLoading = false
            loadingData.postValue(isListLoading)
            listData.postValue(finalList)
        }
    }

    /**
     * Header requests add the album backup drive id to the list fields. A fresh request object is
     * built on every read.
     */
    val repeatFileInfoRequest: FileCleanListRequest
        get() {
            val request = FileCleanListRequest()
            request.driveId = driveId
            request.albumDriveId = AlbumBackupManager.getInstance().driveId
            request.category = RepeatFileCleanSettings.category
            return request
        }

    // 处理重复文件查询接口错误
    fun handleQueryError(ex: Throwable) {
        // When dispatchHttpException returns true, only a trace is written here and no toast is
        // shown.
        if (dispatchHttpException(ex)) {
            TraceUtil.trace("${TAG}query fail,code = ${ex.message}")
        } else if (ex is PanException) {
            TraceUtil.trace("${TAG}query fail,code = ${ex.code}")
            when (ex.code) {
                ERR_CODE_NOT_READY -> CustomToast.showToast(R.string.file_clean_up_data_not_ready)
                ERR_CODE_USER_NOT_EXCEED_8T -> {
                    // Later header and list calls switch to the plain endpoints, but this call is
                    // not retried, so the user sees a load-failure toast.
                    mIsUserCapacityExceed = false
                    CustomToast.showToast(R.string.loading_failed)
                }
                ERR_CODE_USER_NOT_VIP -> CustomToast.showToast(R.string.file_clean_up_data_not_vip)
                else -> ExceptionUtil.handleWithDisplayMessage(ex, R.string.loading_failed)
            }
        } else {
            TraceUtil.trace("${TAG}query fail,code = ${ex.message}")
            CustomToast.showToast(R.string.loading_failed)
        }
    }

    // 订阅相关event
    fun initSubscriptions() {
        // 文件彻底删除、恢复、放入回收站事件监听
        subscriptions.addAll(
            RxBusUtil
                .listen(FileBatchManipulationEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Handling runs in viewModelScope, so it stops once the ViewModel is cleared.
                    viewModelScope.launch {
                        when (it) {
                            is FileDeleteRemoteEvent, is FileRestoreEvent, is FileRecyclingEvent -> {
                                // Only files on this drive count. An event that touches only other
                                // drives yields an empty id list, which still re-queries the
                                // header and reposts the list.
                                val deleteMetaList = it.metaList.filter { item ->
                                    item.driveId == driveId
                                }
                                val deleteMetaListIds = deleteMetaList.map { item -> item.fileId }
                                handleDeleteEvent(deleteMetaListIds)
                            }
                        }
                    }
                }, { throwable ->
                    TraceUtil.error(TAG, "FileBatchManipulationEvent", "", throwable.message)
                })
        )
    }

    override fun onCleared() {
        subscriptions.dispose()
        super.onCleared()
    }

    // 做完删除操作后的对应处理
    fun handleDeleteEvent(deleteMetaListIds: List<String>) {
        queryHeader(2000)
        // capacityData only ever receives true, signalling that stored content changed.
        capacityData.postValue(true)
        updateList(deleteMetaListIds)
    }

    // 更新本地列表文件
    fun updateList(deleteMetaListIds: List<String>) {
        // The current list is copied into a mutable list, and items whose fileId is in the id list
        // are removed from the copy.
        val list = loadedList
        val mutableList = list.toMutableList()
        var i = 0
        var count = 0
        while (i < mutableList.size) {
            val repeatFile = mutableList[i]
            val finder = deleteMetaListIds.find { it == repeatFile.fileObject.fileId }
            if (finder != null) {
                mutableList.removeAt(i)
                // 优化循环次数
                count++
                if (count == deleteMetaListIds.size) {
                    break
                }
                // i does not advance after a removal, because the next item has shifted into
                // position i.
                continue
            }
            i++
        }
        // The pruned result becomes the new loadedList, so pages loaded later are appended to it.
        loadedList = calculateGravity(mutableList)
        val value: Result<List<RepeatFileItem>> = Result.success(loadedList)
        listData.postValue(value)
    }
}
