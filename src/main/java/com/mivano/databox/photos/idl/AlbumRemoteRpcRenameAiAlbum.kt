/*
 * Renames an AI album through the album service, with a Surgeon patch able to replace the call.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumRenameRequest

// Hotfix hook, set by the Surgeon framework
private var `$surgeonFlag`: ISurgeon? = null

suspend fun renameAiAlbumCall(
  request: AiAlbumRenameRequest,
): EmptyResponse {
  // A supported patch receives the request in a one-element array and its result is cast to
  // EmptyResponse instead of calling the service.
  if(InstrumentAPI.support(`$surgeonFlag`,"871291422")) {
    return `$surgeonFlag`?.`surgeon$dispatch`("871291422",arrayOf(request)) as EmptyResponse
  }
  return AlbumRemoteRpc.ALBUM_SERVICE.renameAiAlbum(request)
}
