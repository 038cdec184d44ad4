/*
 * Declares one suspending Retrofit POST call that sends an audio update request and decodes the
 * reply as a file model.
 */
package com.mivano.databox.mediaplayer.rpc.api

import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.mediaplayer.rpc.idl.UpdateAudioRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AudioService {

    @POST("adrive/v1/audio/update")
    suspend fun updateAudio(@Body request: UpdateAudioRequest?): FileModel
}
