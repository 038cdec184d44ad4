/*
 * Serializable fastjson request that describes a device and carries token, app, nonce and public
 * key strings for creating a session. Every field is nullable and defaults to null, so a request
 * with only some fields filled is legal.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CreateSessionRequest constructor(
    @JSONField(name = "deviceName")
    var deviceName: String? = null,
    @JSONField(name = "modelName")
    var modelName: String? = null,
    @JSONField(name = "capacity")
    var capacity: Long? = null,
    @JSONField(name = "deviceNickName")
    var deviceNickName: String? = null,
    @JSONField(name = "refreshToken")
    var refreshToken: String? = null,
    @JSONField(name = "appId")
    var appId: String? = null,
    @JSONField(name = "nonce")
    var nonce: String? = null,
    @JSONField(name = "pubKey")
    var pubKey: String? = null
) : Serializable {

    /**
     * Prints only the four device fields, so refreshToken, appId, nonce and pubKey never appear in
     * text built from toString.
     */
    override fun toString(): String {
        return "CreateSessionRequest(deviceName=$deviceName, modelName=$modelName, capacity=$capacity, deviceNickName=$deviceNickName)"
    }
}
