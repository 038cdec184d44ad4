/*
 * Fetches address groups from the image service and wraps the returned model in a response object.
 * A patch held in surgeonFlag may answer first, which skips both the service call and the
 * conversion.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.ListAddressGroupsRequest
import com.mivano.databox.photos.idl.model.ListAddressGroupsResponse
import com.mivano.databox.photos.idl.`object`.ListAddressGroupsResponseObject

// Hot-patch hook; a patch that supports the given id handles the call instead.
private var surgeonFlag: ISurgeon? = null

internal suspend fun listAddressGroups(request: ListAddressGroupsRequest): ListAddressGroupsResponseObject {
    // The field is read once so that the support check and the dispatch use the same hook.
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "1136998301")) {
        return surgeon!!.`surgeon$dispatch`("1136998301", arrayOf<Any?>(null, request)) as ListAddressGroupsResponseObject
    }
    var ret: ListAddressGroupsResponse = AlbumRemoteRpc.IMAGE_SERVICE.listAddressGroups(request)
    // The !! throws NullPointerException if fromModel gives back null, so callers never receive a
    // null object.
    return ListAddressGroupsResponseObject.fromModel(ret)!!
}
