/*
 * Base for message items that carry an id and a creation time. It adds a display time string
 * derived from that creation time.
 */
package com.mivano.databox.community.conversation.adapter.objects

import com.mivano.common.util.DateUtil
import com.mivano.databox.library.AppContext
import com.mivano.databox.receive.R

abstract class ConversationMessageIMItemObject(
    val messageId: String,
    val messageCreateAt: Long
) : ConversationMessageItemObject() {

    // Falls back to "just now" when the timestamp yields no formatted text
    val timeFormat: String
        get() = AppContext.get().let {
            // The string is formatted again on every read, because the getter stores no result.
            DateUtil.formatDateTime(messageCreateAt).let { result ->
                if (result.isNullOrEmpty()) {
                    it.getString(R.string.just_now)
                } else {
                    result
                }
            }
        }
}
