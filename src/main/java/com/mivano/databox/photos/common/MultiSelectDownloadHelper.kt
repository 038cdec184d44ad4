package com.mivano.databox.photos.common

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.downloadcache.DownloadPathHelper
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.pantransfer.createTaskCreateParam
import com.mivano.pantransfer.param.TaskCreateParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/***
 * 多选下载的公共方法
 */
object MultiSelectDownloadHelper {

    /***
     * 过滤下载的数据，并创建下载task
     * @param selectItemList 选择的数据列表
     * @param emptyListCallback 空数据回调
     * @param itemCanDownload 是否可以下载的判断
     * @param itemAdded item 过滤后被添加到下载列表回调
     * @param emptyTaskCallback 过滤后空数据的回调
     * @param callback 下载数据的回调
     */
    fun <T> downloadItems(
        selectItemList: Collection<T>,
        emptyListCallback: (() -> Unit)? = null,
        itemCanDownload: ((T) -> Boolean)? = null,
        itemAdded: ((FileObject) -> Unit)? = null,
        emptyTaskCallback: (() -> Unit)? = null,
        callback: (List<TaskCreateParam>) -> Unit,
        extras: Map<String, String> = emptyMap()
    ) {
        // Runs synchronously on the calling thread. emptyListCallback fires only for an empty
        // selection, before any background work.
        if (selectItemList.isEmpty()) {
            CustomToast.showToast(R.string.yp_document_no_select_file)
            emptyListCallback?.invoke()
            return
        }
        // Path lookup and file checks run on IO. itemAdded is therefore invoked on an IO thread,
        // while the final callbacks switch to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val tasksToDownload = ArrayList<TaskCreateParam>(selectItemList.size)
            for (item in selectItemList) {
                // Items that are neither type, or album items with a null fileObject, are skipped
                // silently.
                val fileObject = when (item) {
                    is FileObject -> item
                    is AlbumItemInterface -> {
                        item.fileObject ?: continue
                    }
                    else -> continue // 不下载
                }

                // Receives the original item, not the resolved FileObject. A null predicate
                // accepts everything.
                if (itemCanDownload?.invoke(item) == false) {
                    continue
                }

                val downloadPath = DownloadPathHelper.createDownloadPath(fileObject)
                if (downloadPath == null) {
                    CustomToast.showToast(
                        ContextUtils.getString(R.string.get_download_path_failed))
                    // One failed path ends the whole batch. Tasks collected so far are dropped,
                    // and neither callback nor emptyTaskCallback runs.
                    return@launch
                }

                val file = File(downloadPath)
                // An existing file at the target path counts as already downloaded and gets no
                // task.
                if (!file.exists()) {
                    val task = fileObject.createTaskCreateParam(
                        downloadPath, extras = extras)
                    tasksToDownload.add(task)
                    itemAdded?.invoke(fileObject)
                }
            }
            withContext(Dispatchers.Main) {
                if (tasksToDownload.isEmpty()) {
                    CustomToast.showToast(
                        R.string.yp_document_has_download)
                    emptyTaskCallback?.invoke()
                } else {
                    callback(tasksToDownload)
                }
            }
        }
    }
}
