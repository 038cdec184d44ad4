/*
 * Stores a shared-album video preview request, and invoke forwards it to
 * MediaPlayerRpc.FILE_SERVICE.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoRequest
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoResponse

// 分享相册获取视频预览播放信息
class SharedAlbumVideoPreviewPlayInfoCall(private val request: GetVideoPreviewPlayInfoRequest) {
  /**
   * Suspends until FILE_SERVICE answers, and exceptions are not caught.
   */
  suspend operator fun invoke(): GetVideoPreviewPlayInfoResponse =
    MediaPlayerRpc.FILE_SERVICE.getSharedAlbumVideoPreviewPlayInfo(request)
}
