/*
 * Represents one group header with its recovery items and tracks how many are selected; the group
 * counts as fully selected when the count equals the item count.
 */
package com.mivano.databox.recyclebin.filerecovery

import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject

class FileRecoveryGroupItem(val data: String, val items: List<FileRecoveryItem>) :
    AbstractListItemObject() {
    // 被选数量
    var numOfSelected: Int = 0

    /**
     * 是否全选
     */
    fun isAllSelected(): Boolean {
        // An empty group with nothing selected also reports true, since both counts are zero.
        return numOfSelected == items.size
    }

    override fun getItemType(): Int {
        return 0
    }
}
