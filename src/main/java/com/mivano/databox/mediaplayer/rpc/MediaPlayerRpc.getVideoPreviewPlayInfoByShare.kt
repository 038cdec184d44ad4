/*
 * Asks MediaPlayerRpc.FILE_SERVICE for a video's preview play info through a share token.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoRequest
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoResponse

internal suspend fun getVideoPreviewPlayInfoByShare(
    shareToken: String,
    request: GetVideoPreviewPlayInfoRequest
): GetVideoPreviewPlayInfoResponse {
    // The token goes first and the request second, both passed through unchanged; errors are not
    // caught.
    return MediaPlayerRpc.FILE_SERVICE.getVideoPreviewPlayInfoByShare(
        shareToken,
        request
    )
}
