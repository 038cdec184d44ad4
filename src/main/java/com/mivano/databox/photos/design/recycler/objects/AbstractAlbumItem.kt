/*
 * Base for album list rows. Each subclass returns one of these view-type constants from
 * getItemType, so the adapter can pick a layout per row.
 */
package com.mivano.databox.photos.design.recycler.objects

import com.mivano.common.recycleview.adapter.entity.MultiItemEntity

abstract class AbstractAlbumItem : MultiItemEntity {
    companion object {
        const val TYPE_LOADER = 0
        const val TYPE_ITEM = 1
        const val TYPE_DIVIDED_ITEM = 2
        const val TYPE_CREATE_ITEM = 3
        const val TYPE_VIEW_ALL_ITEM = 4
    }
}
