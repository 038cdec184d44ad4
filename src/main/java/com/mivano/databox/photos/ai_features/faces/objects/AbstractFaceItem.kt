/*
 * Shared base for face list entries, with 0 as the image row type.
 */
package com.mivano.databox.photos.ai_features.faces.objects

import com.mivano.common.recycleview.adapter.entity.MultiItemEntity

abstract class AbstractFaceItem : MultiItemEntity {
    companion object {
        const val TYPE_IMAGE = 0
    }
}
