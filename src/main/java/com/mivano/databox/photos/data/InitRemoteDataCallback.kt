/*
 * Finishes remote initialization the same way whether it succeeded or failed. Page info is
 * refreshed through source.updatePageInfo, then the optional onComplete runs, so callers continue
 * even after a failed fetch.
 */
package com.mivano.databox.photos.data

import com.mivano.common.util.Callback

internal class InitRemoteDataCallback(
    private val source: RemoteAlbumDataSource,
    private val onComplete: Runnable?
) : Callback<Void?> {
    public override fun onSuccess(aVoid: Void?) {
        source.updatePageInfo()
        // A null onComplete is skipped, and page info is still updated.
        if (onComplete != null) onComplete.run()
    }

    public override fun onException(code: String?, reason: String?) {
        source.updatePageInfo()
        if (onComplete != null) onComplete.run()
    }

    override fun onProgress(aVoid: Void?, i: Int) {
    }
}
