package com.mivano.databox.community.message.adapter.objects

import com.mivano.common.recycleview.adapter.entity.MultiItemEntity

abstract class MessageItemObject : MultiItemEntity {

    /**
     * Shown activated when read.
     */
    abstract fun isRead(): Boolean

    /**
     * The values double as the message list adapter's view types.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_CONTEXT = 2
    }
}
