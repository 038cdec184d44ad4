/*
 * Moves photo items chosen in a Flutter page to the recycle bin. The request is parsed twice: the
 * outer JSON object holds a "data" string, and that string is parsed as an array of photo models.
 * Each model becomes a DocumentItem built from its drive id and file id. The recycle bin dialog is
 * shown on the current Flutter activity, and its outcome is relayed to the page as success true or
 * false.
 */
package com.mivano.databox.jsbridge.handler.internal

import com.alibaba.fastjson.JSON
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.FlutterPhotoModel
import com.mivano.common.util.OperationStatus
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction
import com.idlefish.flutterboost.FlutterBoost

/**
 * 回收文件
 */
class FileBatchRecycleHandler : BridgeHandler {
    override fun handler(handlerName: String?, data: String?, pageUrl: String?, function: NativeCallFunction?) {
        // A null request does nothing and sends no reply.
        data?.let {
            // The outer object is parsed before the try block, so an exception thrown here is not
            // caught by it and no reply is sent.
            val json = JSON.parseObject(it)
            // This local shadows the parameter and holds the inner array text.
            val data = json.getString("data")
            try {
                val items = FastJsonProxy.parseArray(data, FlutterPhotoModel::class.java)
                // Without a current Flutter activity the handler returns without replying.
                val activity = FlutterBoost.instance().currentActivity() ?: return
                val itemList = mutableListOf<DocumentItem>()
                items.forEach { lever1Album ->
                    val item = DocumentItem(lever1Album.driveId, lever1Album.fileId)
                    itemList.add(item)
                }
                // Only SUCCESS and FAILURE produce a reply; any other status value sends nothing
                // to the page.
                FileObjectUtils.showRecycleBinDialog(FileSource.ALBUM_CLOUD, activity, itemList) { result: OperationStatus ->
                    if (result == OperationStatus.SUCCESS) {
                        function?.onCallBack(
                            BridgeResponse(
                                data = mapOf(
                                    "success" to true,
                                )
                            )
                        )
                    } else if (result == OperationStatus.FAILURE) {
                        function?.onCallBack(
                            BridgeResponse(
                                data = mapOf(
                                    "success" to false,
                                )
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception while parsing the items or opening the dialog is printed and
                // reported to the page as success false.
                e.printStackTrace()
                function?.onCallBack(
                    BridgeResponse(
                        data = mapOf(
                            "success" to false,
                        )
                    )
                )
            }

        }
    }
}
