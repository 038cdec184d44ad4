/*
 * Ends a remote fetch by reporting its outcome through source's notify-and-clear methods. Success
 * goes to the fetching callbacks, and failure goes to the exception callbacks.
 */
package com.mivano.databox.photos.data

import com.mivano.common.util.Callback

internal class FetchFromRemoteInnerCallback(private val source: RemoteAlbumDataSource) :
    Callback<Void?> {
    public override fun onSuccess(aVoid: Void?) {
        source.notifyFetchingCallbackSuccessAndClear()
    }

    public override fun onException(code: String?, reason: String?) {
        // Null code or reason values are turned into empty strings before they are passed on.
        source.notifyExceptionCallbackExceptionAndClear(
            if (code == null) "" else code,
            if (reason == null) "" else reason
        )
    }

    override fun onProgress(aVoid: Void?, i: Int) {
    }
}
