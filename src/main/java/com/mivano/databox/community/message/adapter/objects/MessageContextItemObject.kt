package com.mivano.databox.community.message.adapter.objects

import com.mivano.common.util.DateUtil
import com.mivano.databox.library.AppContext
import com.mivano.databox.receive.R

/**
 * One message of the message box: its sender's avatar, its title and when it came.
 */
open class MessageContextItemObject(
    val messageId: String,
    val createdAt: Long,
    isRead: Boolean,
    val userId: String,
    val senderAvatar: String,
    val title: String
) : MessageItemObject() {

    @get:JvmName("getIsRead")
    val isRead: Boolean = isRead

    /**
     * Set on the last item of each section.
     */
    var showDivider: Boolean = false

    val timeFormat: String
        get() = AppContext.get().let {
            DateUtil.formatDateTime(createdAt).let { result ->
                if (result.isNullOrEmpty()) {
                    it.getString(R.string.just_now)
                } else {
                    result
                }
            }
        }

    override fun isRead(): Boolean = isRead

    override fun getItemType(): Int = TYPE_CONTEXT
}
