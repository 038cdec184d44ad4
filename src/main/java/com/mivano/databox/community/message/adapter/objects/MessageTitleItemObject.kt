package com.mivano.databox.community.message.adapter.objects

import androidx.annotation.StringRes

/**
 * The title of a section of the message list; every section but the new messages is old, and
 * shows as read.
 */
class MessageTitleItemObject(
    @StringRes titleResId: Int,
    private val isOld: Boolean
) : MessageItemObject() {

    @StringRes
    val textRes: Int = titleResId

    override fun isRead(): Boolean = isOld

    override fun getItemType(): Int = TYPE_TITLE
}
