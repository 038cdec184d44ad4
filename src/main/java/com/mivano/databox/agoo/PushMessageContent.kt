/*
 * Immutable push payload carrying title, text and url strings plus a nullable JSONObject ext.
 */
package com.mivano.databox.agoo

import org.json.JSONObject

data class PushMessageContent(
    val title: String,
    val text: String,
    val url: String,
    val ext: JSONObject?,
)
