/*
 * A list item that wraps one FileRecoveryItem, may point to a title item, and always reports item
 * type 4.
 */
package com.mivano.databox.recyclebin.filerecovery

import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject

class FileRecoveryChild(

    val data: FileRecoveryItem,
    val titleObject: FileRecoveryChild? = null

) : AbstractListItemObject() {

    override fun getItemType(): Int = 4
}
