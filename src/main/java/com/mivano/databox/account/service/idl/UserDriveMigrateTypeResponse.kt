/*
 * Holds whether a resource file can be created and a type string, both nullable, read from JSON
 * keys that match the property names.
 */
package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class UserDriveMigrateTypeResponse : Serializable {
        @JSONField(name = "canCreateResourceFile")
        var canCreateResourceFile: Boolean? = null
        @JSONField(name = "type")
        var type: String? = null
}
