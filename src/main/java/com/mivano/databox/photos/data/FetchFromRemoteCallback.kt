/*
 * Chains two steps: on success it continues with source.fetchAllIfNeeded, handing it the same
 * inner callback. A failure skips that step and goes straight to the inner callback.
 */
package com.mivano.databox.photos.data

import com.mivano.common.util.Callback
import com.mivano.common.util.CallbackUtils

internal class FetchFromRemoteCallback(
    private val source: RemoteAlbumDataSource,
    private val innerCallback: Callback<Void?>?
) : Callback<Void?> {
    public override fun onSuccess(aVoid: Void?) {
        source.fetchAllIfNeeded(innerCallback)
    }

    public override fun onException(code: String?, reason: String?) {
        CallbackUtils.onException(innerCallback, code, reason)
    }

    override fun onProgress(aVoid: Void?, i: Int) {
    }
}
