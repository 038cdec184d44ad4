/*
 * Lists one local folder level at a time in pages of 100 entries, at most 1000, and keeps each
 * level's loaded entries and scroll position so that going back can restore them. The current
 * folder path is the page id, which keys both the shared load cache and the scroll position cache.
 * A path must be set through initRootPath or setCurrentFolderPath before loading; with an empty
 * path every load returns an empty list. Each entry point goes through loadData, then updateCache
 * and setCurrentData, which publish the result.
 */
package com.mivano.databox.localfilepages.base

import com.mivano.common.util.scrollposition.ScrollPositionCache
import com.mivano.common.util.scrollposition.ScrollPositionHelper
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.localfilepages.LocalFileHelper
import com.mivano.databox.localfilepages.LocalFileLoadResult
import com.mivano.databox.localfilepages.R
import com.lanvaza.utils.getFileMimeType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 文件夹浏览列表
 */
open class LocalFileDirectoryListViewModel : LocalFileBaseViewModel() {
    /**
     * 当前文件夹路径
     */
    private var mCurrentFolderPath: String = ""

    /**
     * 各层级滚动位置的缓存
     */
    private val mScrollPositionCache = ScrollPositionCache()
    /**
     * Only the first call takes effect, so a later call cannot reset a folder the user has already
     * navigated to.
     */
    fun initRootPath(rootPath: String) {
        if (mCurrentFolderPath.isEmpty()) {
            mCurrentFolderPath = rootPath
        }
    }

    /**
     * 获取本地各页面滚动位置
     */
    fun getScrollPositionCache(): ScrollPositionCache {
        return mScrollPositionCache
    }

    /**
     * MARK makes every disk read pass its list through markUploadedData.
     */
    override fun initParam() {
        mFileHandleType = LocalFileHandleType.MARK
    }

    /**
     * A forced refresh drops the caches of every level, not just this folder's cache, and starts
     * again at entry 0.
     */
    override suspend fun loadFirstData(isForceRefresh: Boolean) {
        //如果强制刷新
        //1.清除所有层级缓存
        //2.从第一页开始加载数据
        val loadDataOffset = if (isForceRefresh) {
            mLocalFileLoadDataCache.clear()
            0
        } else {
            //1. 从缓存中，拿到最后一次的加载位置
            mLocalFileLoadDataCache.getLoadDataOffset(getUniquePageId()) ?: 0
        }
        refresh(isForceRefresh, loadDataOffset)
    }

    /**
     * At 1000 entries, an empty page with the first flag false is published in place of reading
     * further, matching the 1000-entry cap in loadDataList.
     */
    override suspend fun loadMore() {
        //特殊处理，只处理1000个，达到1000个时不再加载，hasMore为false
        if (mCurrentLocalFileList.size >= 1000) {
            setCurrentData(false, listOf())
            return
        }
        //根据当前页，要展示的第一条数据的index开始加载更多数据
        //1.从缓存中，拿到最后一次的加载位置
        val loadDataOffset = mLocalFileLoadDataCache.getLoadDataOffset(getUniquePageId()) ?: 0
        // An offset of 0 means this folder has nothing cached, so there is no page to continue
        // from.
        if (loadDataOffset == 0) {
            return
        }
        //2.加载更多数据
        //因本地数据可以主动刷新，这里loadMore时，强制更新数据
        val localFileModelList = loadData(true, false, loadDataOffset)
        mCurrentLocalFileList.addAll(localFileModelList)
        // The whole accumulated list and its size are stored, not just the new page.
        updateCache(mCurrentLocalFileList, mCurrentLocalFileList.size)
        setCurrentData(false, localFileModelList)
    }

    /**
     * 刷新数据
     * @param isForceRefresh 是否强制刷新，非强制刷新会优先使用缓存数据，强制刷新会直接读取本地文件
     * @param loadDataOffset 加载的起始offset
     */
    private suspend fun refresh(isForceRefresh: Boolean, loadDataOffset: Int) {
        mCurrentLocalFileListLiveData.value = LocalFileLoadResult.LoadingStatus

        //如果强制刷新或者从起始位置加载，则清除当前文件夹的加载缓存
        if (isForceRefresh || loadDataOffset == 0) {
            mLocalFileLoadDataCache.removeLocalFileLoadResult(getUniquePageId())
        }
        // The first-page flag makes a read failure clear the cache as well as returning an empty
        // list.
        val value = loadData(isForceRefresh, true, loadDataOffset)
        mCurrentLocalFileList.clear()
        mCurrentLocalFileList.addAll(value)
        updateCache(mCurrentLocalFileList, mCurrentLocalFileList.size)

        setCurrentData(true, value)
    }

    /**
     * 获取指定文件的 MIME 类型
     *
     * @param filePath 文件的路径
     * @return 文件的 MIME 类型，如果未找到，则返回空字符串
     */
    fun getMimeTypeByFilePath(filePath: String?): String {
        // 如果 filePath 为 null 或为空，则直接返回空字符串
        if (filePath.isNullOrEmpty()) return ""

        // 查找当前文件列表中与给定文件路径相匹配的文件
        val localFileModel = mCurrentLocalFileList.find { it.path == filePath }

        // 返回文件的 MIME 类型，如果未找到，则返回空字符串
        return localFileModel?.mimeType ?: ""
    }

    /**
     * 执行文件删除操作。
     *
     * @param localFilePaths 本地文件路径列表，需要删除的文件列表
     */
    suspend fun deleteLocalFileByPath(localFilePaths: List<String>?) {
        // 判断传入的参数是否为空
        if (localFilePaths.isNullOrEmpty()) {
            return
        }

        // 复制传入的文件路径列表
        val filePaths = localFilePaths.toList()

        // 移出本地文件编辑状态
        mCurrentLocalFileListLiveData.value = LocalFileLoadResult.QuitSelectStatus

        // 调用 executeDelete 方法执行删除操作
        val result = executeDelete(filePaths)

        // When nothing was deleted the disk is unchanged, so the list is not reloaded. For
        // example, deleting 3 paths where 2 succeed gives a result of 2 and the partial-failure
        // message. Any nonzero count reloads this folder from entry 0.
        if (result == 0) {
            // 所有文件删除失败
            CustomToast.showToast(R.string.local_file_delete_fail)
        } else if (result > 0 && result < filePaths.size) {
            // 部分文件删除失败
            CustomToast.showToast(R.string.local_file_delete_part_fail)
            refresh(true, 0)
        } else {
            // 全部文件删除成功
            CustomToast.showToast(R.string.local_file_delete_success)
            refresh(true, 0)
        }
    }

    /**
     * Runs on the IO dispatcher. An exception stops the loop, and the method still returns the
     * count reached so far, so a throw on the fourth of five paths yields at most 3.
     */
    private suspend fun executeDelete(localFilePaths: List<String>): Int =
        withContext(Dispatchers.IO) {
            var successCount = 0
            try {
                localFilePaths.forEach {
                    if (com.mivano.common.util.FileUtil.deleteFileOrDirectory(it)) {
                        successCount += 1
                    }
                }
            } catch (_: Exception) {
            }
            successCount
        }

    /**
     * 加载数据
     * @param isForceRefresh 是否强制刷新
     * @param isFirstLoad 是否为第一页
     * @param loadDataOffset 加载的起始offset
     */
    private suspend fun loadData(
        isForceRefresh: Boolean,
        isFirstLoad: Boolean,
        loadDataOffset: Int
    ): List<LocalFileModel> {
        //1. 强制重新读取本地文件
        if (isForceRefresh) {
            // A forced load always reads the disk, whatever is cached.
            return getLocalUploadDirectoryFileList(
                getUniquePageId(), isFirstLoad, loadDataOffset
            )
        }

        //2. 从缓存拿，只有有数据才返回
        val itemList = mLocalFileLoadDataCache.getItemList(getUniquePageId())
        // The cached list is used only when it is non-empty and the offset is nonzero. In that
        // case the whole cached list is returned, not a page starting at the offset.
        if (!itemList.isNullOrEmpty() && loadDataOffset != 0) {
            return itemList
        }

        //3. 由于需要重新读取本地文件，这里会移除滚动位置缓存
        ScrollPositionHelper.removeScrollPositionCache(getUniquePageId(), mScrollPositionCache)
        return getLocalUploadDirectoryFileList(
            getUniquePageId(), isFirstLoad, loadDataOffset
        )
    }

    /**
     * Because the id is the folder path, each folder level gets its own cache entries.
     */
    override fun getUniquePageId(): String {
        return mCurrentFolderPath
    }

    /**
     * An empty or null path is ignored and the previous folder stays current. Nothing is reloaded
     * here.
     */
    fun setCurrentFolderPath(path: String?) {
        if (path.isNullOrEmpty()) {
            return
        }
        mCurrentFolderPath = path
    }

    /**
     * 打开某个文件夹
     */
    suspend fun openFolder(path: String?) {
        if (path.isNullOrEmpty()) {
            return
        }
        // The path argument is only checked for emptiness. The folder actually loaded is the one
        // set through setCurrentFolderPath, so that call must come first.
        refresh(true, 0)
    }

    /**
     * 处理返回事件
     */
    suspend fun handleBack() {
        // Non-forced loading lets a parent level that had, say, 300 entries cached come back from
        // memory without a disk read.
        mCurrentLocalFileListLiveData.value = LocalFileLoadResult.LoadingStatus

        //查找上次的loadDataOffset，然后获取当前层级列表
        val loadDataOffset =
            mLocalFileLoadDataCache.getLoadDataOffset(getUniquePageId()) ?: 0
        val dataList = loadData(
            isForceRefresh = false,
            isFirstLoad = true,
            loadDataOffset = loadDataOffset
        )

        mCurrentLocalFileList.clear()
        mCurrentLocalFileList.addAll(dataList)
        updateCache(mCurrentLocalFileList, mCurrentLocalFileList.size)

        setCurrentData(true, dataList)
    }

    /**
     * 清除所有缓存
     */
    fun clearAllCache() {
        ScrollPositionHelper.clearScrollPositionCache(mScrollPositionCache)
        mLocalFileLoadDataCache.clear()
    }

    /**
     * 移除当前层级的缓存
     */
    fun removeCurrentFolderCache(path: String?) {
        if (path.isNullOrEmpty()) {
            return
        }
        // Removes entries keyed by the given path, which need not be the current folder.
        mLocalFileLoadDataCache.removeLocalFileLoadResult(path)
        ScrollPositionHelper.removeScrollPositionCache(path, mScrollPositionCache)
    }

    private suspend fun getLocalUploadDirectoryFileList(
        path: String?,
        isFirstLoad: Boolean,
        loadDataOffset: Int
    ): List<LocalFileModel> {
        if (path.isNullOrEmpty()) {
            return listOf()
        }
        return withContext(Dispatchers.IO) {
            try {
                val list = loadDataList(path, loadDataOffset)
                when (mFileHandleType) {
                    // Other handle types return the entries unmarked.
                    LocalFileHandleType.MARK -> markUploadedData(list)
                    else -> list
                }
            } catch (_: Exception) {
                //首次加载异常时要清除缓存
                if (isFirstLoad) {
                    clearCache()
                }
                listOf()
            }
        }
    }

    private fun loadDataList(path: String?, loadDataOffset: Int): List<LocalFileModel> {
        val dir = File(path)
        // A missing path or a plain file yields an empty list rather than an error.
        if (!dir.exists() || !dir.isDirectory) {
            return mutableListOf()
        }
        // 过滤隐藏文件，文件夹在前，同类按名称忽略大小写排序，最多取1000个
        val fileList = dir.listFiles { file ->
            !file.isHidden
        }?.toMutableList()?.sortedWith(
            Comparator { f1, f2 ->
                if (f1.isDirectory == f2.isDirectory) {
                    // Entries of the same kind are ordered by name, ignoring case.
                    f1.name.compareTo(f2.name, true)
                } else {
                    // Folders are placed before files.
                    if (f1.isDirectory) -1 else 1
                }
            })?.take(1000)
        // listFiles returns null when the folder cannot be read, which also gives an empty list.
        fileList ?: return mutableListOf()

        val loadPageSize = 100
        val size = fileList.size
        // For example, an offset of 900 with 950 entries gives an end of 950, so 50 entries load.
        // An offset at or past the size gives an empty range.
        val loadToOffset = (loadDataOffset + loadPageSize).coerceAtMost(size)

        val localFileModelList = mutableListOf<LocalFileModel>()
        for (i in loadDataOffset until loadToOffset) {
            val file = fileList[i]
            if (file.absolutePath.isEmpty() || file.name.isEmpty()) {
                continue
            }
            val isDir = file.isDirectory
            val fileModel = LocalFileHelper.buildLocalFileModel(
                filePath = file.absolutePath,
                fileId = file.absolutePath,
                fileSize = file.length(),
                fileName = file.name,
                lastModified = file.lastModified(),
                mimeType = file.getFileMimeType().orEmpty(),
                isDirectory = isDir,
                subFileOrFolderCount = (if (isDir) file.list()?.filter { !it.startsWith(".") }?.size else 0)?:0
            )

            localFileModelList.add(fileModel)
        }

        return localFileModelList
    }
}
