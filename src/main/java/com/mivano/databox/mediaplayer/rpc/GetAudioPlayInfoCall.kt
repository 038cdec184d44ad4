/*
 * Keeps an audio play-info request and passes it unchanged to MediaPlayerRpc.DATA_BOX_SERVICE.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.databox.mediaplayer.rpc.idl.GetAudioPlayInfoRequest
import com.mivano.databox.mediaplayer.rpc.idl.GetAudioPlayInfoResponse

// 音频播放信息
class GetAudioPlayInfoCall(private val request: GetAudioPlayInfoRequest) {
  /**
   * Each invoke repeats the call with the same stored request.
   */
  suspend operator fun invoke(): GetAudioPlayInfoResponse =
    MediaPlayerRpc.DATA_BOX_SERVICE.getAudioPlayInfo(request)
}
