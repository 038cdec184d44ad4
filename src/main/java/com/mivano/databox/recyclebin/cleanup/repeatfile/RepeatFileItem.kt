/*
 * Per-file entries tagged with their groupId, plus a pass that shapes them into visual groups.
 * fromModel drops entries that lack a group id or a convertible file. calculateGravity compares
 * only neighbours, so items from the same group must be adjacent.
 */
package com.mivano.databox.recyclebin.cleanup.repeatfile

import android.view.Gravity
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject

class RepeatFileItem(
    val groupId: String,
    val fileObject: FileObject
) : AbsRepeatFile() {

    var selected = false
    /**
     * Holds a Gravity constant set by calculateGravity; it stays 0 until then.
     */
    var gravity = 0

    companion object {

        fun fromModel(groupId: String?, fileModel: FileModel?): RepeatFileItem? {
            groupId ?: return null
            val file = FileObject.fromModel(fileModel) ?: return null
            return RepeatFileItem(groupId, file)
        }
    }
}

/**
 * 去掉同组内只有一个的条目, 其余条目按在组内的位置设置 gravity(组首 TOP, 组中 CENTER_VERTICAL, 组尾 BOTTOM)
 */
fun calculateGravity(list: List<RepeatFileItem>): List<RepeatFileItem> {
    // Removal affects only this copy, but kept items are the caller's objects, and their gravity
    // is changed in place.
    val mutableList = list.toMutableList()
    var index = 0
    while (index < mutableList.size) {
        val previousItem = mutableList.getOrNull(index - 1)
        val currentItem = mutableList[index]
        val nextItem = mutableList.getOrNull(index + 1)
        val previousItemGroupId = previousItem?.groupId
        val currentItemGroupId = currentItem.groupId
        val nextItemGroupId = nextItem?.groupId

        // Example: ids A,A,B,C,C,C give A TOP, A BOTTOM, B removed, then C TOP, C CENTER_VERTICAL,
        // C BOTTOM.
        when {
            currentItemGroupId != previousItemGroupId
                    && currentItemGroupId != nextItemGroupId -> {
                mutableList.removeAt(index)
                // Skipping index++ makes the item that shifted into this slot get checked next,
                // against the same previous neighbour.
                continue
            }
            currentItemGroupId == previousItemGroupId
                    && currentItemGroupId == nextItemGroupId -> Gravity.CENTER_VERTICAL
            currentItemGroupId != previousItemGroupId -> Gravity.TOP
            else -> Gravity.BOTTOM
        }.also {
            currentItem.gravity = it
        }

        index++
    }
    return mutableList
}
