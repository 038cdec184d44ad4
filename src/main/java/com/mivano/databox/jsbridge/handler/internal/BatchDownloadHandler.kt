/*
 * Starts a batch download requested by the web page. The JSON array under the data key is parsed
 * into BatchDownloadModel entries, each entry becomes a FileObject, and the list is handed to
 * MultiSelectDownloadHelper. Its callback queues the items with TaskManager.batchDownloadAlbum and
 * shows a downloading toast. Completion or failure of the transfer is reported only through
 * toasts.
 */
package com.mivano.databox.jsbridge.handler.internal

import com.alibaba.fastjson.JSON
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.R
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.BatchDownloadModel
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.common.MultiSelectDownloadHelper
import com.mivano.pantransfer.TaskManager
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

class BatchDownloadHandler : BridgeHandler {

    override fun handler(handlerName: String?, data: String?, pageUrl: String?, function: NativeCallFunction?) {
        // A null data string means no work and no callback to the page.
        data?.let {
            val parseObject = JSON.parseObject(data)
            val dataString = parseObject.getString("data")
            // Errors from parsing the array, building the list or starting the download are caught
            // here and answered with success false.
            try {
                val json = FastJsonProxy.parseArray(dataString, BatchDownloadModel::class.java)
                val modelList = ArrayList<FileObject>()
                json.forEach {
                    modelList.add(FileObject().apply {
                        this.driveId = it.driveId
                        this.fileId = it.fileId
                        this.parentFileId = it.parentFileId
                        this.name = it.name
                        this.size = it.size
                        this.category = it.category
                        // Every item gets dataFrom set to 1, while the other fields are copied
                        // from the model.
                        this.dataFrom = 1
                    })
                }
                // The transfer is started inside the helper's callback, so
                // MultiSelectDownloadHelper decides whether and when batchDownloadAlbum runs.
                MultiSelectDownloadHelper.downloadItems(modelList,
                        callback = {
                            TaskManager.batchDownloadAlbum(it, object : TaskCommonListener<List<String>> {
                                override fun onSuccess(data: List<String>?) {
                                    CustomToast.showToast(R.string.download_file_complete)
                                }

                                override fun onFail(code: String?, reason: String?) {
                                    CustomToast.showToast(R.string.download_fail)
                                }
                            })
                            CustomToast.showToast(R.string.downloading)
                        })

            } catch (e: Exception) {
                e.printStackTrace()
                function?.onCallBack(BridgeResponse(data = mapOf("success" to false)))
            }
        }
    }
}
