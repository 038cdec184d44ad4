/*
 * Narrows the Boolean results of a delta loop to a Void callback that hears only the end. A true
 * result is forwarded as success. A false result, sent for each intermediate page, is dropped.
 * Every exception is forwarded.
 */
package com.mivano.databox.photos.data

import android.text.TextUtils
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.Callback
import com.mivano.common.util.CallbackUtils
import com.mivano.common.util.ConvertVoUtil

internal class FetchDeltaWithCursorCallback(
    private val fetchStateCallback: Callback<Void?>?,
    private val source: RemoteAlbumDataSource
) : Callback<Boolean> {
    override fun onProgress(aBoolean: Boolean, i: Int) {
    }

    public override fun onSuccess(finished: Boolean) {
        // A false value produces no call at all, so the wrapped callback gets nothing until the
        // loop finishes.
        if (ConvertVoUtil.objectToBoolean(finished, false)) {
            TraceUtil.trace("[RemoteAlbum] fetchDeltaWithCursor finish.")
            CallbackUtils.onSuccess(fetchStateCallback, null)
        }
    }

    public override fun onException(code: String?, reason: String?) {
        CallbackUtils.onException(fetchStateCallback, code, reason)
        // The exception is forwarded before source.tooLong2() runs.
        if (TextUtils.equals(code, "1053")) source.tooLong2()
    }
}
