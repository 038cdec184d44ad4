/*
 * Names a source, a device utdid and a device type, each defaulting to an empty string.
 */
package com.mivano.databox.idl.model.backup

import java.io.Serializable

class GetSystemFileInfoRequest(
    val source: String = "",
    val utdid: String = "",
    val device_type: String = ""
) : Serializable
