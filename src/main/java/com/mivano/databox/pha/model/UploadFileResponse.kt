/*
 * Serializable upload result holding success flag, body, headers and status.
 */
package com.mivano.databox.pha.model

import java.io.Serializable

class UploadFileResponse(
    var success: Boolean,
    var data: String?,
    val header: Any?,
    val statusCode: Int?
): Serializable
