/*
 * Base type for the clutter-list rows; each subclass reports one of these type constants and has a
 * mutable selection flag.
 */
package com.mivano.databox.photos.clutter.objects

import com.mivano.common.recycleview.adapter.entity.MultiItemEntity

abstract class AbstractListItemObject : MultiItemEntity {

    var isSelected: Boolean = false

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_IMAGE = 1
        const val TYPE_PADDING = 4
    }

}
