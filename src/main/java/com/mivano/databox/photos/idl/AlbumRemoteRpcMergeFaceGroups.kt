/*
 * Sends a merge-face-groups request to the album service, unless a Surgeon patch registered under
 * this function's key answers first.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.MergeFaceGroupsRequest
import com.mivano.databox.photos.idl.model.MergeFaceGroupsResponse

// Hotfix hook, set by the Surgeon framework
private var `$surgeonFlag`: ISurgeon? = null

suspend fun mergeFaceGroupsCall(mergeFaceGroupsRequest: MergeFaceGroupsRequest): MergeFaceGroupsResponse {
  // When a patch claims the key, its dispatch result, cast to the response type, is returned and
  // the album service is never called.
  if(InstrumentAPI.support(`$surgeonFlag`,"2098364158")) {
    return `$surgeonFlag`?.`surgeon$dispatch`("2098364158",arrayOf(mergeFaceGroupsRequest)) as MergeFaceGroupsResponse
  }
  return AlbumRemoteRpc.ALBUM_SERVICE.mergeFaceGroups(mergeFaceGroupsRequest)
}
