/*
 * Immutable request for a page of backed-up files; every argument is optional, and offset and
 * limit both default to 0.
 */
package com.mivano.databox.transferpage.idl.model

import java.io.Serializable

class GetBackedUpFileListRequest(
    val source: String = "",
    val utdid: String = "",
    val device_type: String = "",
    val path: String = "",
    val offset: Int = 0,
    val limit: Int = 0
) : Serializable
