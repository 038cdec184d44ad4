/*
 * Updates video metadata and hidden state through VideoRoomRpc, then reports each outcome through
 * a listener, a toast or an RxBus event. updateVideoInfo sends one request, hands the returned
 * model to the listener, and broadcasts a VideoUpdateEvent when that model converts to a
 * VideoFileObject. setHideVideo builds a per-file request keyed by fileId, or a compilation
 * request keyed by name, and asks for the opposite of the current hidden flag. batchHideFile hands
 * its work to FileOperationApi.
 */
package com.mivano.databox.videoroom

import com.mivano.common.exception.PanException
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.event.VideoHideChangeEvent
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.videoroom.event.VideoUpdateEvent
import com.mivano.databox.videoroom.service.VideoRoomRpc
import com.mivano.databox.videoroom.service.idl.CompilationVideoUpdateRequest
import com.mivano.databox.videoroom.service.idl.VideoUpdateRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 视频相册业务类
 */
object VideoManager {

    /**
     * 根据 [request] 更新视频信息
     *
     * @param request  一个视频更新请求
     * @param listener 一个观察视频更新结果的接口
     */
    @JvmStatic
    fun updateVideoInfo(request: VideoUpdateRequest, listener: AbstractApiEventListener<FileModel>?) {
        // The coroutine runs on GlobalScope on the main dispatcher, so it is not cancelled with
        // any screen and listener callbacks arrive on the main thread.
        GlobalScope.launch (Dispatchers.Main) {
            // 1、调用视频更新接口
            val result = VideoRoomRpc.updateVideoInfo(request)
            if (result.isSuccess) {
                val model = result.getOrNull()
                // The listener receives the model before the event is sent.
                listener?.onDataReceived(model)
                // 发送视频更新事件到 RxBus
                FileObject.fromModel(model)?.let {
                    // Other file types, or a model that does not convert, send no
                    // VideoUpdateEvent.
                    if (it is VideoFileObject) {
                        RxBusUtil.send(VideoUpdateEvent(it))
                    }
                }
            }
            val error = result.exceptionOrNull()
            // Only PanException failures reach onException; other exception types produce no
            // callback.
            if (error != null && error is PanException && listener != null) {
                listener.onException(error.code, error.message)
            }
        }
    }

    /**
     * 视频隐藏或展示，合集视频需要单独处理
     */
    @JvmStatic
    fun setHideVideo(fileObject: AbsVideoRoomObject) {
        val request: VideoUpdateRequest
        // A compilation is identified by its name and gets no fileId.
        if (fileObject.isCompilation) {
            request = CompilationVideoUpdateRequest(fileObject.name)
        } else {
            request = VideoUpdateRequest()
            request.fileId = fileObject.fileId
        }
        request.driveId = fileObject.driveId
        // Example: videoHidden false gives hidden true, a request to hide the video.
        request.hidden = !fileObject.videoHidden
        GlobalScope.launch(Dispatchers.Main) {
            if (!fileObject.isCompilation) {
                val result = VideoRoomRpc.updateVideoInfo(request)
                if (result.isSuccess) {
                    // 取反，得到新的隐藏状态
                    val newHide = !fileObject.videoHidden
                    if (newHide) {
                        CustomToast.showToast(R.string.video_hidden_hide_video)
                    } else {
                        CustomToast.showToast(R.string.video_hidden_show_success)
                    }
                    RxBusUtil.send(VideoHideChangeEvent(newHide, fileObject.fileId, fileObject.name))
                }
            } else {
                // The cast holds because the same isCompilation check chose
                // CompilationVideoUpdateRequest when the request was built.
                val compilationRequest = request as CompilationVideoUpdateRequest
                val result = VideoRoomRpc.updateCompilation(compilationRequest)
                if (result.isSuccess) {
                    // 取反，得到新的隐藏状态
                    val newHide = !fileObject.videoHidden
                    if (newHide) {
                        CustomToast.showToast(R.string.video_hidden_hide_compilation)
                    } else {
                        CustomToast.showToast(R.string.video_hidden_show_success)
                    }
                    // The event carries both fileId and name, so receivers can match single videos
                    // and compilations.
                    RxBusUtil.send(VideoHideChangeEvent(newHide, fileObject.fileId, fileObject.name))
                }
            }
        }
    }

    fun batchHideFile(
        fileObjectList: List<DocumentItem>,
        isHide: Boolean,
        listener: AbstractApiEventListener<List<DocumentItem>>?
    ) {
        // If the factory returns no FileOperationApi, nothing runs and the listener is never
        // called.
        ModuleApiFactory.get(FileOperationApi::class.java)?.batchHideFile(fileObjectList, isHide, listener)
    }
}
