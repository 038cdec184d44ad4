package com.mivano.databox.community.conversation.adapter.objects

import com.mivano.common.util.DateUtil
import com.mivano.databox.library.AppContext
import com.mivano.databox.receive.R

/**
 * Sender avatar and name are mutable and default to null, so they can be set after construction.
 */
class ConversationObject(
    val conversationId: String,
    val newMessageCount: Int,
    val createdAt: Long?,
    val userId: String,
    val summaryContext: String,
    var senderAvatarUrl: String? = null,
    var senderName: String? = null,
) {

    // Empty without a valid creation time; falls back to "just now" when the delta formats to nothing.
    fun getTimeFormat(): String {
        // A negative time counts as missing, like null, and yields an empty string.
        return createdAt?.takeIf { it >= 0 }?.let { time ->
            AppContext.get().run {
                DateUtil.formatGeneralTimeDelta(time)?.takeIf { it.isNotEmpty() }?.let {
                    getString(R.string.share_subscription_time_format, it)
                } ?: getString(R.string.just_now)
            }
        }.orEmpty()
    }
}
