/*
 * Parses push message bodies, given as JSON strings, into message objects. Null, empty or
 * malformed input yields null.
 */
package com.mivano.databox.agoo

import org.json.JSONException
import org.json.JSONObject

object NotificationExt {

    const val DEFAULT_NOTIFICATION_CHANNEL_ID = "default_notification_channel_id"
    const val TRANSFER_PERMANENT_CHANNEL_ID = "transfer_permanent_channel_id"
    const val TRANSFER_PERMANENT_NOTIFICATION_ID = 102847078

    fun makeMessage(message: String?): PushMessage? {
        if (message.isNullOrEmpty()) {
            return null
        }
        return try {
            val jsonObject = JSONObject(message)
            val title = jsonObject.optString("title")
            val text = jsonObject.optString("text")

            // Unlike makePushMessageContent, a missing or empty title rejects the message.
            // optString gives "" for absent keys, so {"text":"x"} returns null here.
            if (title.isEmpty()) return null
            PushMessage(title, text)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * 生成消息内容
     */
    fun makePushMessageContent(message: String?): PushMessageContent? {
        if (message.isNullOrEmpty()) {
            return null
        }
        return try {
            val jsonObject = JSONObject(message)
            val title = jsonObject.optString("title")
            val text = jsonObject.optString("text")
            val url = jsonObject.optString("url")
            // optJSONObject gives null when "exts" is absent or not an object. No field is
            // required here, so {"text":"x"} still yields content with an empty title.
            val exts = jsonObject.optJSONObject("exts")
            PushMessageContent(title, text, url, exts)
        } catch (e: JSONException) {
            null
        }
    }

}
