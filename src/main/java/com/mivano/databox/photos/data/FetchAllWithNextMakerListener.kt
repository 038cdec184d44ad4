/*
 * Processes one page of a full scan. A null response fails with code "10002". Otherwise the page
 * size is logged, and a thread from source.createThread() saves the items, stores the page's next
 * marker and reports the result. The Boolean result is true when the server returned no further
 * marker. Each response ends in exactly one call to the callback.
 */
package com.mivano.databox.photos.data

import android.text.TextUtils
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.Callback
import com.mivano.common.util.CallbackUtils
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.idl.model.ScanResponse

internal class FetchAllWithNextMakerListener(
    private val callback: Callback<Boolean>,
    private val nextMarker: String?,
    private val source: RemoteAlbumDataSource
) : AbstractApiEventListener<ScanResponse>() {
    public override fun onDataReceived(scanResponse: ScanResponse?) {
        if (scanResponse == null) {
            CallbackUtils.onException(callback, "10002", null)
        } else {
            TraceUtil.trace(
                "[RemoteAlbum] fetchAllWithNextMaker success, nextMarker=",
                nextMarker, "; size=",
                (if (scanResponse.items != null) scanResponse.items!!.size else 0)
            )
            // The save, the marker update and the callback all run on this new thread, not on the
            // thread that delivered the response.
            source.createThread().start(
                Runnable {
                    if (!source.saveToDB(
                            FileObject.fromModels(
                                scanResponse.items
                            )
                        )
                    ) {
                        // Returning here leaves the stored marker unchanged when the save fails.
                        CallbackUtils.onException(callback, "10003", null)
                        return@Runnable
                    }
                    val nextMarker2: String? = scanResponse.nextMarker
                    source.saveMarker(nextMarker2)
                    // TextUtils.isEmpty treats null and "" alike, so a missing marker also reports
                    // true, meaning finished; any non-empty marker reports false.
                    CallbackUtils.onSuccess(callback, TextUtils.isEmpty(scanResponse.nextMarker))
                }
            )
        }
    }

    /**
     * Network failures are logged and passed on with the same code and reason.
     */
    public override fun onException(code: String?, reason: String?) {
        TraceUtil.trace("[RemoteAlbum] fetchAllWithNextMaker fail, code=", code, "; reason=", reason)
        CallbackUtils.onException(callback, code, reason)
    }
}
