/*
 * Runs after a delta page has been applied. It stores the page's cursor and decides whether the
 * delta loop ends, fails or fetches the next page. The shared batchCount array persists across
 * pages, which lets repeated pages be counted and bounded.
 */
package com.mivano.databox.photos.data

import android.text.TextUtils
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.Callback
import com.mivano.common.util.CallbackUtils
import com.mivano.common.util.ConvertVoUtil
import com.mivano.databox.photos.idl.model.ListDeltaResponse

internal class RealFetchDeltaDataReceivedCallback(
    private val source: RemoteAlbumDataSource,
    private val listDeltaResponse: ListDeltaResponse,
    private val callback: Callback<Boolean>,
    private val batchCount: IntArray,
    private val lastCursor: String?
) : Callback<Void?> {

    public override fun onSuccess(aVoid: Void?) {
        source.saveLastCursor(listDeltaResponse.cursor)
        // The checks run in order. A missing or false hasMore means done, and this reports true.
        if (!ConvertVoUtil.objectToBoolean(listDeltaResponse.hasMore, false))
            CallbackUtils.onSuccess(callback, true)
        else if (batchCount[0]++ > 1000)
            CallbackUtils.onException(callback, "10004", null)
        else if (TextUtils.equals(source.mLastCursor, lastCursor))
            CallbackUtils.onException(callback, "10006", null)
        else {
            // False tells the caller a page finished but more remain. The next page is then
            // requested from the newly stored cursor, with the same counter and callback.
            CallbackUtils.onSuccess(callback, false)
            TraceUtil.trace("[RemoteAlbum] loop fetchDeltaWithCursor.")
            source.realFetchDeltaWithCursor(source.mLastCursor!!, batchCount, callback)
        }
    }

    public override fun onException(code: String?, reason: String?) {
        TraceUtil.trace("[RemoteAlbum] fetchDeltaWithCursor fail, code=", code, "; reason=", reason)
        CallbackUtils.onException(callback, code, reason)
    }

    override fun onProgress(aVoid: Void?, i: Int) {
    }
}
