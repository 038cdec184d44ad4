/*
 * Defines the shared base for every conversation list item and the item-type codes the adapter
 * switches on.
 */
package com.mivano.databox.community.conversation.adapter.objects

import com.mivano.common.recycleview.adapter.entity.MultiItemEntity

abstract class ConversationMessageItemObject : MultiItemEntity {

    companion object {
        /**
         * The codes are grouped by range: 1 for the placeholder, 100s for system rows, and 200s
         * for messages from either side.
         */
        const val TYPE_PLACEHOLDER = 1

        const val TYPE_SYSTEM_USER_INFO = 100
        const val TYPE_SYSTEM_TEXT = 101

        const val TYPE_BOTH_TITLE = 200
        const val TYPE_BOTH_FILE = 201
        const val TYPE_BOTH_VIDEO = 202
        const val TYPE_BOTH_PHOTO = 203
        const val TYPE_BOTH_IMAGE_SINGLE = 204
        const val TYPE_BOTH_IMAGE_DOUBLE = 205
    }
}
