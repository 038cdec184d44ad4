/*
 * Searches photos within an album through the album service, unless a Surgeon patch answers the
 * request first.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.AlbumPhotoListResponse
import com.mivano.databox.photos.idl.model.AlbumPhotoSearchRequest

// Hotfix hook, set by the Surgeon framework
private var `$surgeonFlag`: ISurgeon? = null

suspend fun searchPhotoFromAlbumCall(request: AlbumPhotoSearchRequest): AlbumPhotoListResponse {
  if(InstrumentAPI.support(`$surgeonFlag`,"774697258")) {
    // The patch result is cast to AlbumPhotoListResponse, so a patch must return that type.
    return `$surgeonFlag`?.`surgeon$dispatch`("774697258",arrayOf(request)) as AlbumPhotoListResponse
  }
  return AlbumRemoteRpc.ALBUM_SERVICE.searchPhotoFromAlbum(request)
}
