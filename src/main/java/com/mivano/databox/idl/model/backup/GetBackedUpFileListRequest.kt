/*
 * Serializable query for backed-up files under one path, paged by offset and limit; every field
 * defaults to an empty string or zero.
 */
package com.mivano.databox.idl.model.backup

import java.io.Serializable

class GetBackedUpFileListRequest(
    val source: String = "",
    val utdid: String = "",
    val device_type: String = "",
    val path: String = "",
    val offset: Int = 0,
    val limit: Int = 0
) : Serializable
