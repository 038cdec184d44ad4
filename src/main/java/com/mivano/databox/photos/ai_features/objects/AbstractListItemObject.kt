/*
 * Base class for list rows that are told apart by the item type codes below; each row carries its
 * own selection flag.
 */
package com.mivano.databox.photos.ai_features.objects

import com.mivano.common.recycleview.adapter.entity.MultiItemEntity

abstract class AbstractListItemObject : MultiItemEntity {
    companion object {
        const val TYPE_UNKNOWN = -1
        const val TYPE_TITLE = 0
        const val TYPE_IMAGE = 1
        const val TYPE_FACE_HEAD = 2
        const val TYPE_PADDING = 3
        const val TYPE_FILE_RECOVERY_CHILD = 4
    }

    var isSelected: Boolean = false
}
