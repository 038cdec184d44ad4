/*
 * Handles the response for one delta page. A null response fails with "10002". Otherwise the page
 * is logged and wrapped in RealFetchDeltaDataReceivedCallback, which receives the running
 * batchCount and the cursor this page was requested with. That callback is either run at once or
 * after source.updateFiles. On a request failure, the exception is reported along with the request
 * as JSON. A "NotFound.Cursor" code also resets the remote data source, and then the error is
 * forwarded.
 */
package com.mivano.databox.photos.data

import android.text.TextUtils
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.Callback
import com.mivano.common.util.CallbackUtils
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.photos.idl.model.ListDeltaRequest
import com.mivano.databox.photos.idl.model.ListDeltaResponse

internal class RealFetchDeltaWithCursorListener(
    private val callback: Callback<Boolean>,
    private val source: RemoteAlbumDataSource,
    private val batchCount: IntArray,
    private val lastCursor: String?,
    private val request: ListDeltaRequest?
) : AbstractApiEventListener<ListDeltaResponse>() {
    public override fun onDataReceived(listDeltaResponse: ListDeltaResponse?) {
        if (listDeltaResponse == null) {
            CallbackUtils.onException(callback, "10002", null)
        } else {
            TraceUtil.trace(
                "[RemoteAlbum] fetchDeltaWithCursor onSuccess, hasMore=",
                listDeltaResponse.hasMore, "; size=",
                (if (listDeltaResponse.items != null) listDeltaResponse.items!!.size else 0)
            )
            // The cursor advances only when updateFiles reports success, through
            // RealFetchDeltaDataReceivedCallback; a page with no change has nothing to update.
            val received = RealFetchDeltaDataReceivedCallback(
                source,
                listDeltaResponse,
                callback,
                batchCount,
                lastCursor
            )
            // Both null and empty item lists skip updateFiles. With items = [],
            // received.onSuccess(null) still saves the cursor and checks hasMore, so an empty page
            // can still advance or end the loop.
            if (listDeltaResponse.items.isNullOrEmpty()) {
                received.onSuccess(null)
            } else {
                source.updateFiles(listDeltaResponse.items, received)
            }
        }
    }

    public override fun onException(code: String?, reason: String?) {
        // The reason and the JSON request are joined into one string, and a null reason shows up
        // in it as "null".
        HolmesUtil.reportException(
            "list delta",
            code,
            reason + ", request = " + FastJsonProxy.toJSONString(request)
        )
        if (TextUtils.equals("NotFound.Cursor", code))
            // The reset is started before the error is forwarded. When it succeeds,
            // RealFetchDeltaExceptionCallback reloads the images.
            source.resetRemoteDataSource(RealFetchDeltaExceptionCallback(source))

        // The callback receives the original code in every case, whether or not a reset was
        // started.
        CallbackUtils.onException(callback, code, reason)
    }
}
