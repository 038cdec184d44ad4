/*
 * Sends an audio update to MediaPlayerRpc.AUDIO_SERVICE.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.mediaplayer.rpc.idl.UpdateAudioRequest

suspend fun updateAudio(request: UpdateAudioRequest): FileModel {
    // The reply is a FileModel, not a response wrapper.
    return MediaPlayerRpc.AUDIO_SERVICE.updateAudio(request)
}
