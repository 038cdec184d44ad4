/*
 * Handles the response to a last-cursor request. The outcome is logged first. A null response
 * fails with code "10002". Otherwise the returned cursor is stored through source.saveLastCursor,
 * and only then is success reported, so the cursor has been saved before any success handler runs.
 */
package com.mivano.databox.photos.data

import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.Callback
import com.mivano.common.util.CallbackUtils
import com.mivano.databox.photos.idl.model.GetLastCursorResponse

internal class FetchLastCursorListener(
    private val callback: Callback<Void?>?,
    private val source: RemoteAlbumDataSource
) : AbstractApiEventListener<GetLastCursorResponse>() {

    public override fun onDataReceived(getLastCursorResponse: GetLastCursorResponse?) {
        TraceUtil.trace(
            "[RemoteAlbum] fetchLastCursor onDataReceived success=",
            getLastCursorResponse != null
        )
        if (getLastCursorResponse == null) {
            CallbackUtils.onException(callback, "10002", null)
        } else {
            source.saveLastCursor(getLastCursorResponse.cursor)
            CallbackUtils.onSuccess(callback, null)
        }
    }

    /**
     * Transport or server errors are logged with their code and reason, then forwarded unchanged.
     * No cursor is saved in this case.
     */
    public override fun onException(code: String?, reason: String?) {
        TraceUtil.trace(
            "[RemoteAlbum] fetchLastCursor onException code=",
            code,
            "; reason=",
            reason
        )
        CallbackUtils.onException(callback, code, reason)
    }

}
