/*
 * Receives a file model from an API call, answers the JS bridge caller and opens a preview of that
 * file in the given activity. A model that cannot be turned into a file object is answered with an
 * error.
 */
package com.mivano.databox.tinyapp.extension

import android.app.Activity
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.navigation.NavUtil
import com.github.lzyzsd.jsbridge.NativeCallFunction
import kotlin.collections.listOf

class PreviewFileInYunpanListener(
    private val bridgeCallback: NativeCallFunction?,
    private val impl: YunPanAppApiImpl ,
    private val activity: Activity?
) :
    AbstractApiEventListener<FileModel>() {
    override fun onDataReceived(data: FileModel?) {
        val fileModel = FileObject.fromModel(data)
        // When the conversion yields null, an error with code "42" is sent and the preview is
        // never opened.
        if (fileModel == null) {
            bridgeCallback?.let {
                impl.sendErrorResponse(
                    it,
                    "42",
                    "打开失败"
                )
            }
            return
        }
        // With no activity, no reply is sent to the bridge caller and no navigation happens.
        activity?.let { act ->
            bridgeCallback?.let { callback ->
                impl.sendResponse(callback, true)
            }
            // The preview list holds only this one file, so the preview has a single item.
            NavUtil.nav2FilePreviewWithSafeLockCheck(
                act,
                PreviewObject.buildPreviewObject(fileModel, listOf(fileModel))
            )
        }
    }
}
