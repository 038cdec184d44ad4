/*
 * Helpers for batch moves: joins item names into one comma-separated string and picks out the
 * items whose batch sub-response reports a status other than 200.
 */
package com.mivano.databox.biz.document.move

import com.mivano.databox.idl.model.BatchSubResponse
import kotlin.jvm.JvmStatic
import unnamed.DocumentItem

/**
 * 批量移动辅助类
 */
object MoveHelper {

    const val MOVE = "move"
    const val SELECT_FOLDER = "select_folder"
    const val SELECT_COPY = "select_copy"
    const val SELECT_UNCOMPRESS = "select_uncompress"

    @JvmStatic
    fun getFileNameSequence(items: List<DocumentItem>): String {
        return items.joinToString(separator = ", ") { item ->
            item.name
        }
    }

    @JvmStatic
    fun getFailedItems(items: List<DocumentItem>, responses: List<BatchSubResponse>): List<DocumentItem> {
        val result = mutableListOf<DocumentItem>()
        for (item in items) {
            // Responses are matched to items by id; an item with no matching response, or one with
            // a null status, is not counted as failed.
            val subResponse = responses.find { it.id == item.id }
            val status = subResponse?.status
            if (status != null && status != 200L) {
                result.add(item)
            }
        }
        return result
    }
}
