/*
 * Response extending Http200ErrorModel; the suggested display name sits in a nullable nested
 * result object.
 */
package com.mivano.databox.channelbackup.service.idl.model

import com.mivano.common.network.Http200ErrorModel

import java.io.Serializable

class SuggestDeviceDisplayNameResponse : Http200ErrorModel() {
    var result: Result? = null

    class Result:Serializable{
        var displayName: String? = null
    }
}
