package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.CompilationVideoUpdateRequest
import com.mivano.databox.idl.model.GetFileResponse
import com.mivano.databox.idl.model.UpdateFileRequest
import com.mivano.databox.idl.model.VideoUpdateRequest
import com.mivano.databox.idl.model.VipTaskRequest
import com.mivano.databox.idl.`object`.ListFileRequestObject
import com.mivano.pantransfer.exception.PanException
import unnamed.DataListener
import unnamed.EventBus
import unnamed.FileObjectCache
import unnamed.FileUpdateEvent

class DataCenter {

    suspend fun updateFile(
        request: UpdateFileRequest,
        listener: DataListener<GetFileResponse>?
    ) {
        try {
            val response = RemoteRpc.updateFile(request)
            // A null response skips the event and the cache invalidation, yet the listener below
            // still gets onSuccess with null.
            response?.let {
                EventBus.post(
                    FileUpdateEvent(
                        fileId = it.fileId,
                        parentFileId = it.parentFileId,
                        fileName = it.name,
                        isStar = it.starred
                    )
                )

                // Drop the parent's cached child list so the next listing fetches the renamed or
                // restarred entry instead of stale data.
                FileObjectCache.instance().invalidateChildren(it.parentFileId)
            }
            listener?.onSuccess(response)
        } catch (e: PanException) {
            // Only PanException reaches the listener; other exceptions propagate to the caller.
            listener?.onException(e.code, e.message)
        }
    }

    suspend fun updateTaskProcess(
        listener: DataListener<Any>,
        request: VipTaskRequest
    ) {
        try {
            listener.onSuccess(RemoteRpc.updateVipTask(request))
        } catch (e: PanException) {
            listener.onException(e.code, e.message)
        }
    }

    suspend fun updateVideoInfo(
        request: VideoUpdateRequest,
        listener: DataListener<Any>?
    ) {
        try {
            // CompilationVideoUpdateRequest is a VideoUpdateRequest, so the subtype is checked
            // first to route it to its own call.
            if (request is CompilationVideoUpdateRequest){
                RemoteRpc.updateCompilationVideo(request)
            }else {
                RemoteRpc.updateVideo(request)
            }
            // Neither update call's result is used, so success carries null.
            listener?.onSuccess(null)
        } catch (e: PanException) {
            listener?.onException(e.code, e.message)
        }
    }

    suspend fun userNotice(
        listener: DataListener<Any>
    ) {
        try {
            listener.onSuccess(RemoteRpc.userNotice())
        } catch (e: PanException) {
            listener.onException(e.code, e.message)
        }
    }

    suspend fun walk(listener: DataListener<Any>?, listFileRequestObject: ListFileRequestObject?) {
        // Without a listener there is no one to hand the result to, so skip the request
        listener ?: return
        try {
            listener.onSuccess(RemoteRpc.walk(listFileRequestObject))
        } catch (e: PanException) {
            listener.onException(e.code, e.message)
        }
    }
}
