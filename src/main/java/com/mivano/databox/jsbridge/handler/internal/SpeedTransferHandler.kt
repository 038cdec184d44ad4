/*
 * Takes files picked in a Flutter page and opens FlutterBridgeActivity on top of FlutterBoost's
 * current activity to transfer them. The bridge data is a JSON object whose "data" field holds a
 * JSON array of FlutterPhotoModel, and each model is copied into a FileObject. The page gets a
 * reply only when parsing or launching throws, with success false; null data, no current activity
 * or an empty list end without one.
 */
package com.mivano.databox.jsbridge.handler.internal

import com.alibaba.fastjson.JSON
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.R
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.FlutterBridgeActivity
import com.mivano.databox.jsbridge.request.FlutterPhotoModel
import com.mivano.databox.library.widgets.CustomToast
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction
import com.idlefish.flutterboost.FlutterBoost

class SpeedTransferHandler : BridgeHandler {

    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        function: NativeCallFunction?
    ) {
        if (data != null) {
            val photoListData = JSON.parseObject(data).getString("data")
            try {
                val models =
                    FastJsonProxy.parseArray(photoListData, FlutterPhotoModel::class.java)
                val activity = FlutterBoost.instance().currentActivity()
                if (activity != null) {
                    // A null model name becomes ""; driveId, fileId and size are copied as they
                    // are.
                    val fileList = ArrayList<FileObject>()
                    for (model in models) {
                        FileObject().apply {
                            driveId = model.driveId
                            fileId = model.fileId
                            name = model.name ?: ""
                            dataFrom = 1
                            size = model.size
                        }.also { fileList.add(it) }
                    }
                    // An empty array is reported to the user by a toast instead of a launch.
                    if (fileList.isEmpty()) {
                        CustomToast.showToast(R.string.yp_document_no_select_file)
                        return
                    }
                    FlutterBridgeActivity.launch(activity, fileList)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                function?.onCallBack(BridgeResponse(data = mapOf("success" to false)))
            }
        }
    }

}
