/*
 * Searches address groups via the image service and converts the returned model into a response
 * object, with a Surgeon patch able to replace the whole call.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.SearchImageAddressGroupsRequest
import com.mivano.databox.photos.idl.`object`.ListAddressGroupsResponseObject

// Hotfix hook, set by the Surgeon framework
private var `$surgeonFlag`: ISurgeon? = null

suspend fun searchAddressGroupsCall(searchImageAddressGroupsRequest: SearchImageAddressGroupsRequest): ListAddressGroupsResponseObject {
  if(InstrumentAPI.support(`$surgeonFlag`,"231639911")) {
    // A patch must return the converted object type directly, because this path bypasses
    // fromModel.
    return `$surgeonFlag`?.`surgeon$dispatch`("231639911",arrayOf(searchImageAddressGroupsRequest)) as ListAddressGroupsResponseObject
  }
  // The !! makes a null from fromModel throw NullPointerException rather than return null to the
  // caller.
  return ListAddressGroupsResponseObject.fromModel(AlbumRemoteRpc.IMAGE_SERVICE.searchAddressGroups(searchImageAddressGroupsRequest))!!
}
