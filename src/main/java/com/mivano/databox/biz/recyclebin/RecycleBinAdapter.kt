/*
 * Adds bulk removal by file id to the document adapter. Ids for which `findPosition` returns -1
 * are skipped, and the list is refreshed once after all removals.
 */
package com.mivano.databox.biz.recyclebin

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.databox.biz.document.adapter.BaseDocumentAdapter

abstract class RecycleBinAdapter(viewModelStoreOwner: ViewModelStoreOwner)
    : BaseDocumentAdapter(viewModelStoreOwner) {
    fun removeFiles(fileIds: List<String>) {
        for (fileId in fileIds) {
            val index = findPosition(fileId)
            if (index == -1) {
                continue
            }
            data.removeAt(index)
        }
        notifyDataSetChanged()
    }
}
