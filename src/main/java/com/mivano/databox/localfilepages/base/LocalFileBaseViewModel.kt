/*
 * Loads a local file list page by page on a background dispatcher, handles already-uploaded files
 * in one of three ways, caches what was loaded under a per-page key, and publishes each page to
 * LiveData on the main thread. A first load runs initData or loadFirstData, then loadData picks
 * cached items or calls loadDataByHandleType, which routes by mFileHandleType to a loader that
 * calls the subclass's getLocalFileList. The accumulated list and the next offset go into
 * mLocalFileLoadDataCache, and setCurrentData posts the new items. loadMore continues from the
 * cached offset, so it depends on a prior load having stored one.
 */
package com.mivano.databox.localfilepages.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.localfilepages.LocalFileHelper
import com.mivano.databox.localfilepages.LocalFileLoadDataCache
import com.mivano.databox.localfilepages.LocalFileLoadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class LocalFileBaseViewModel : ViewModel() {
    companion object {
        const val TAG = "LocalFileBaseViewModel"

        /**
         * Only read as PAGE_SIZE / 2, the minimum of 50 filtered items that tryLoadFilteredData
         * gathers before it returns.
         */
        const val PAGE_SIZE = 100

        // 一个页面最多展示多少条数据
        const val FILE_MAX_COUNT = 1000
    }

    /**
     * Picks the loader in loadDataByHandleType and is part of the cache key from getUniquePageId.
     */
    var mFileHandleType: LocalFileHandleType = LocalFileHandleType.FILTER

    var mCurrentLocalFileListLiveData = MutableLiveData<LocalFileLoadResult>()
    val currentLocalFileListLiveData: LiveData<LocalFileLoadResult>
        get() = mCurrentLocalFileListLiveData

    var mCurrentLocalFileList = mutableListOf<LocalFileModel>()
    val currentLocalFileList: List<LocalFileModel>?
        get() = mCurrentLocalFileList

    // 本地文件加载数据缓存
    val mLocalFileLoadDataCache = LocalFileLoadDataCache()

    // 已选中的文件路径
    private val mSelectFilePaths: MutableList<String> = mutableListOf()
    val selectFilePaths: MutableList<String>
        get() = mSelectFilePaths

    /**
     * The key includes mFileHandleType.type, so after the type changes, cache lookups use a
     * different entry.
     */
    open fun getUniquePageId(): String {
        return "LocalFileBaseViewModel${mFileHandleType.type}"
    }

    /**
     * 初始化数据
     */
    suspend fun initData() {
        initParam()
        mSelectFilePaths.clear()
        loadFirstData(true)
    }

    /**
     * 初始化参数
     */
    open fun initParam() {
        mFileHandleType = LocalFileHandleType.FILTER
    }

    /**
     * 加载首页数据
     */
    open suspend fun loadFirstData(isForceRefresh: Boolean) {
        // The loading state is only shown when nothing is listed yet. The list is cleared just
        // below, but observers keep the old items until setCurrentData posts.
        if (mCurrentLocalFileList.isEmpty()) {
            mCurrentLocalFileListLiveData.value = LocalFileLoadResult.LoadingStatus
        }
        // 第一页数据的offset
        var loadDataOffset = 0
        if (isForceRefresh) {
            mLocalFileLoadDataCache.clear()
        } else {
            // Without a forced refresh, it resumes at the cached offset for this key. With no
            // entry it uses 0, and loadData then fetches fresh data.
            loadDataOffset = mLocalFileLoadDataCache.getLoadDataOffset(getUniquePageId()) ?: 0
        }
        mCurrentLocalFileList.clear()
        loadData(true, loadDataOffset)
    }

    /**
     * 加载更多数据
     */
    open suspend fun loadMore() {
        // 当前数据量达到上限,不再加载更多
        if (mCurrentLocalFileList.size >= FILE_MAX_COUNT) {
            // Posts an empty non-first page so observers still get a response at the 1000-item
            // cap.
            setCurrentData(false, listOf())
            return
        }
        // A missing cache entry or an offset of 0 stops loading. The base getLocalFileList returns
        // 0 as its next offset.
        val loadDataOffset = mLocalFileLoadDataCache.getLoadDataOffset(getUniquePageId()) ?: return
        if (loadDataOffset == 0) return
        loadData(false, loadDataOffset)
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // Runs later on the main thread, not before return, even when called from the IO catch
        // blocks below.
        CoroutineScope(Dispatchers.Main).launch {
            mCurrentLocalFileList.clear()
            mLocalFileLoadDataCache.clear()
        }
    }

    fun clearCacheForReload() {
        mLocalFileLoadDataCache.clear()
    }

    /**
     * 加载本地文件数据
     */
    suspend fun loadData(isFirstLoad: Boolean, loadDataOffset: Int) {
        val result = if (isFirstLoad) {
            // 如果当前有缓存，取缓存
            val currentData = mLocalFileLoadDataCache.getItemList(getUniquePageId())
            // Cached items are reused only when the cache has items and the offset is nonzero.
            // Otherwise the page is fetched again.
            if (currentData.isNullOrEmpty() || loadDataOffset == 0) {
                loadDataByHandleType(isFirstLoad, loadDataOffset)
            } else {
                Pair(currentData, loadDataOffset)
            }
        } else {
            loadDataByHandleType(isFirstLoad, loadDataOffset)
        }
        mCurrentLocalFileList.addAll(result.first)
        // Stores the whole accumulated list, not just this page, with the offset for the next
        // fetch.
        updateCache(mCurrentLocalFileList, result.second)
        setCurrentData(isFirstLoad, result.first)
    }

    /**
     * 根据加载类型获取数据
     * [isFirstLoad] 是否首页数据
     * [loadDataOffset] 加载数据的偏移量
     */
    private suspend fun loadDataByHandleType(
        isFirstLoad: Boolean,
        loadDataOffset: Int
    ): Pair<List<LocalFileModel>, Int> {
        return when (mFileHandleType) {
            // 过滤已上传
            LocalFileHandleType.FILTER -> {
                tryLoadFilteredData(isFirstLoad, loadDataOffset)
            }
            // 标记已上传
            LocalFileHandleType.MARK -> {
                tryLoadMarkedData(isFirstLoad, loadDataOffset)
            }
            // 直接加载当前列表数据
            LocalFileHandleType.NONE -> {
                tryLoadData(isFirstLoad, loadDataOffset)
            }
        }
    }

    /**
     * 加载过滤已上传方式处理的数据
     */
    private suspend fun tryLoadFilteredData(
        isFirstLoad: Boolean,
        loadDataOffset: Int
    ): Pair<List<LocalFileModel>, Int> {
        return withContext(Dispatchers.IO) {
            val result: MutableList<LocalFileModel> = mutableListOf()
            var offset: Int = loadDataOffset
            try {
                // 过滤完数据，如果少于50条，继续加载数据，直到加载到50条或者无数据为止
                while (result.size < PAGE_SIZE / 2) {
                    val data = getLocalFileList(offset)
                    // The offset advances before the empty check, so the returned offset is the
                    // one reported by the final, empty fetch.
                    offset = data.second
                    if (data.first.isNullOrEmpty()) {
                        break
                    }
                    result.addAll(filterUploadedData(data.first))
                }
                Pair(result, offset)
            } catch (e: Exception) {
                // A failed first load resets the offset to 0. A failed later load keeps the
                // caller's offset so the next loadMore retries the same position. Any items
                // gathered before the exception are dropped.
                if (isFirstLoad) {
                    clearCache()
                    Pair(listOf(), 0)
                } else {
                    Pair(listOf(), loadDataOffset)
                }
            }
        }
    }

    /**
     * 加载标记已上传方式处理的数据
     */
    private suspend fun tryLoadMarkedData(
        isFirstLoad: Boolean,
        loadDataOffset: Int
    ): Pair<List<LocalFileModel>, Int> {
        return withContext(Dispatchers.IO) {
            try {
                // A single fetch with no minimum count, unlike the filtered loop.
                val data = getLocalFileList(loadDataOffset)
                val currentData = markUploadedData(data.first)
                Pair(currentData, data.second)
            } catch (e: Exception) {
                if (isFirstLoad) {
                    clearCache()
                    Pair(listOf(), 0)
                } else {
                    Pair(listOf(), loadDataOffset)
                }
            }
        }
    }

    /**
     * 加载直接加载当前列表数据
     */
    private suspend fun tryLoadData(
        isFirstLoad: Boolean,
        loadDataOffset: Int
    ): Pair<List<LocalFileModel>, Int> {
        return withContext(Dispatchers.IO) {
            try {
                getLocalFileList(loadDataOffset)
            } catch (e: Exception) {
                if (isFirstLoad) {
                    clearCache()
                    Pair(listOf(), 0)
                } else {
                    Pair(listOf(), loadDataOffset)
                }
            }
        }
    }

    /**
     * 更新缓存数据
     */
    fun updateCache(data: List<LocalFileModel>, dataOffset: Int) {
        mLocalFileLoadDataCache.addLocalFileLoadResult(getUniquePageId(), dataOffset, data)
    }

    /**
     * 获取本地文件数据,子类重写
     */
    open fun getLocalFileList(loadDataOffset: Int): Pair<List<LocalFileModel>, Int> {
        // The empty default, with offset 0, means loadMore stops at once.
        return Pair(listOf(), 0)
    }

    /**
     * 文件扩展名列表,子类重写
     */
    open fun getExtensionArray(): Array<String> {
        return arrayOf()
    }

    /**
     * 文件mimeType列表,子类重写
     */
    open fun getMimeTypeArray(): Array<String> {
        return arrayOf()
    }

    /**
     * 修改"是否过滤已上传文件"配置
     */
    fun changeIsFilterUploadedFile(): Boolean {
        // 切换已上传文件的展示方式
        mFileHandleType =
            if (mFileHandleType == LocalFileHandleType.FILTER) LocalFileHandleType.MARK else LocalFileHandleType.FILTER
        // The reload is not forced, so items cached under the new type's key are reused. The
        // method returns before the reload finishes.
        viewModelScope.launch {
            // 重新加载数据
            loadFirstData(false)
        }
        // 返回配置值
        return mFileHandleType == LocalFileHandleType.FILTER
    }

    /**
     * 设置当前数据
     */
    fun setCurrentData(isFirstLoad: Boolean, result: List<LocalFileModel>) {
        // Posting through viewModelScope on Main lets the IO-side loaders call this. The update is
        // dropped if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.Main) {
            mCurrentLocalFileListLiveData.value =
                LocalFileLoadResult.LoadDataStatus(isFirstLoad, result)
        }
    }

    /**
     * 过滤已上传数据
     */
    fun filterUploadedData(unfilteredData: List<LocalFileModel>): List<LocalFileModel> {
        // The same helper as markUploadedData, with the flag false here and true there.
        return LocalFileHelper.filterUploadFile(unfilteredData, false)
    }

    /**
     * 标记已上传数据
     */
    fun markUploadedData(unfilteredData: List<LocalFileModel>): List<LocalFileModel> {
        return LocalFileHelper.filterUploadFile(unfilteredData, true)
    }
}
