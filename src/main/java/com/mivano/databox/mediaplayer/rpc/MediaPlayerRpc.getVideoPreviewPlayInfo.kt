/*
 * Asks MediaPlayerRpc.FILE_SERVICE for a video's preview play info and returns its reply as is.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoRequest
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoResponse

internal suspend fun getVideoPreviewPlayInfo(
    request: GetVideoPreviewPlayInfoRequest
): GetVideoPreviewPlayInfoResponse {
    // Errors are not caught here, so service failures reach the caller.
    return MediaPlayerRpc.FILE_SERVICE.getVideoPreviewPlayInfo(request)

}
