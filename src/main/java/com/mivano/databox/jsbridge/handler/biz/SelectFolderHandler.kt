/*
 * Lets a web page pick a cloud folder and returns the choice through the bridge callback. The
 * handler takes the current activity and parses the JSON into a SelectFolderRequest. It then opens
 * the folder-selection screen in listener mode, passing the request's drive id, folder id and
 * title. The reply is sent later, from the listener, once the user finishes or backs out. If there
 * is no suitable activity, no reply is ever sent.
 */
package com.mivano.databox.jsbridge.handler.biz

import androidx.appcompat.app.AppCompatActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.move.CloudFolderSelectListener
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.SelectFolderRequest
import com.mivano.databox.library.AppContext
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * web选择文件夹路径的拦截处理
 */
class SelectFolderHandler : BridgeHandler {

    override fun handler(handlerName: String?, data: String?, pageUrl: String?, function: NativeCallFunction?) {
        // When no current activity is an AppCompatActivity, the call ends here and the web side
        // gets no callback at all.
        val activity = AppContext.getInstance()?.currentActiveActivity as? AppCompatActivity ?: return

        val request: SelectFolderRequest = try {
            FastJsonProxy.parseObject(data, SelectFolderRequest::class.java)
        } catch (e: Exception) {
            TraceUtil.error("SelectFolderHandler", "parseObject", e)
            function?.onCallBack(
                BridgeResponse(
                    data = mapOf(
                        "message" to "parseObject data error",
                        "success" to false
                    )
                )
            )
            // Yielding null lets the trailing elvis stop the handler after the failure reply. A
            // parse that returns null without throwing also exits there, but without any reply.
            null
        } ?: return

        val cloudFolderSelectListener = object : CloudFolderSelectListener {
            // Runs when the selection screen finishes. Any unsuccessful result is reported as
            // "cancelled by user", whatever the cause.
            override fun folderSelectResult(isSuccess: Boolean, folder: FileObject, paths: List<FileObject>) {
                if (isSuccess) {
                    function?.onCallBack(buildFolderSelectResponse(folder, paths))
                } else {
                    function?.onCallBack(BridgeResponse(data = mapOf("message" to "cancelled by user", "success" to false)))
                }
            }
        }
        // Both a missing MainModuleApi instance and an activity that is not a LaunchHost skip the
        // launch silently, so the listener never fires and no reply is sent.
        MainModuleApi.instance?.startMoveForResult(
            activity as? LaunchHost ?: return,
            BaseSelectFileParams(
                BaseSelectModeEnum.MODE_FOLDER_SELECT_WITH_LISTENER,
                null,
                null,
                request.driveId,
                request.folderId,
                request.title,
                cloudFolderSelectListener = cloudFolderSelectListener,
            ),
            0
        )
    }

    /**
     * The reply holds the picked folder object and its path list as given by the listener, under
     * the keys "folder" and "paths".
     */
    fun buildFolderSelectResponse(folder: FileObject, paths: List<FileObject>): BridgeResponse {
        return BridgeResponse(
            data = mapOf(
                "folder" to folder,
                "paths" to paths,
            )
        )
    }
}
