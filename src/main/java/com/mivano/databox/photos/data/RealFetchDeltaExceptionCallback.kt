/*
 * After source.resetRemoteDataSource succeeds, reloads images for the
 * "com.mivano.databox.remote_folder_id" folder, passing no callback. Reset failures are ignored.
 */
package com.mivano.databox.photos.data

import com.mivano.common.util.Callback

internal class RealFetchDeltaExceptionCallback(private val source: RemoteAlbumDataSource) :
    Callback<Void?> {
    public override fun onSuccess(aVoid: Void?) {
        source.initImages("com.mivano.databox.remote_folder_id", null)
    }

    public override fun onException(code: String?, reason: String?) {
    }

    override fun onProgress(aVoid: Void?, i: Int) {
    }
}
