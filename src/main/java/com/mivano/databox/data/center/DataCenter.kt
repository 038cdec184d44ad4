package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.GetVideoPlayInfoRequest
import com.mivano.databox.idl.model.GetVideoPreviewPlayInfoRequest
import com.mivano.databox.idl.model.ListFileRequest
import com.mivano.databox.idl.model.ListShareLinkRequest
import com.mivano.databox.idl.model.VideoRequest
import com.mivano.pantransfer.exception.PanException
import unnamed.ResultListener

/**
 * Each method forwards one RemoteRpc call and reports its result to the listener. Only
 * PanException is caught and turned into onException(code, message); any other exception reaches
 * the calling coroutine.
 */
class DataCenter  {

    suspend fun getVideoList(listener: ResultListener?, request: VideoRequest){
        try {
            // Without a listener the request is not sent at all
            if (listener == null) return
            // onSuccess runs inside the try, so a PanException thrown from the listener's own
            // callback is also reported through onException.
            listener.onSuccess(RemoteRpc.instance.getVideoList(request))
        } catch (e: PanException) {
            // The listener cannot be null here, because the null check returns before anything can
            // throw.
            listener?.onException(e.code, e.message)
            return
        }
    }

    suspend fun getVideoPlayInfo(listener: ResultListener?, request: GetVideoPlayInfoRequest) {
        try {
            if (listener == null) return
            listener.onSuccess(RemoteRpc.instance.getVideoPlayInfo(request))
        } catch (e: PanException) {
            listener?.onException(e.code, e.message)
            return
        }
    }

    suspend fun getVideoPreviewPlayInfo(listener: ResultListener, request: GetVideoPreviewPlayInfoRequest){
        try {
            listener.onSuccess(RemoteRpc.instance.getVideoPreviewPlayInfo(request))
        } catch (e: PanException) {
            listener.onException(e.code, e.message)
            return
        }
    }

    suspend fun graySettings(listener: ResultListener){
        try {
            listener.onSuccess(RemoteRpc.instance.graySettings())
        } catch (e: PanException) {
            listener.onException(e.code, e.message)
            return
        }
    }

    open suspend fun list(listener: ResultListener?, listFileRequest: ListFileRequest) {
        try {
            if (listener == null) return
            listener.onSuccess(RemoteRpc.instance.listFile(listFileRequest))
        } catch (e: PanException) {
            listener?.onException(e.code, e.message)
            return
        }
    }

    open suspend fun list(listener: ResultListener?, shareToken: String, listFileRequest: ListFileRequest) {
        try {
            if (listener == null) return
            listener.onSuccess(RemoteRpc.instance.listShareFile(shareToken, listFileRequest))
        } catch (e: PanException) {
            listener?.onException(e.code, e.message)
            return
        }
    }

    /**
     * Unlike the other list overloads, the listener is non-null, so the request is always sent.
     */
    open suspend fun   list(listener: ResultListener, shareLinkRequest: ListShareLinkRequest) {
        try {
            listener.onSuccess(RemoteRpc.instance.listShareLink(shareLinkRequest))
        } catch (e: PanException) {
            listener.onException(e.code, e.message)
            return
        }
    }


}
