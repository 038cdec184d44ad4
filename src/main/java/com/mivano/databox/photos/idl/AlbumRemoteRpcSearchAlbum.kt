/*
 * Searches albums through the album service and returns the album list, with a Surgeon patch able
 * to replace the call.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.AlbumListResponse
import com.mivano.databox.photos.idl.model.AlbumSearchRequest

// Hotfix hook, set by the Surgeon framework
private var `$surgeonFlag`: ISurgeon? = null

suspend fun searchAlbumCall(searchAlbumRequest: AlbumSearchRequest): AlbumListResponse {
  // Each file's function is checked against its own key, so patches target a single call.
  if(InstrumentAPI.support(`$surgeonFlag`,"1264751872")) {
    return `$surgeonFlag`?.`surgeon$dispatch`("1264751872",arrayOf(searchAlbumRequest)) as AlbumListResponse
  }
  return AlbumRemoteRpc.ALBUM_SERVICE.searchAlbum(searchAlbumRequest)
}
