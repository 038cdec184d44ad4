/*
 * Data class wrapping a required retrieve type string, meant to hold one of its two companion
 * constants.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField

data class CommitRetrieveRequest(
    @JSONField(name = "retrieveType")
    var retrieveType: String
) {
    companion object {
        const val TYPE_RETRIEVE_FILE = "retrieveFile"
        const val TYPE_DELETE_FILE = "deleteFile"
    }
}
