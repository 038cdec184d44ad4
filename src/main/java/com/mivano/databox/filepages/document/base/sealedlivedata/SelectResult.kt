/*
 * Models a closed set of selection states; three variants carry the current folder's FileObject,
 * while SimpleSelectResult holds only mode flags and a count.
 */
package com.mivano.databox.filepages.document.base.sealedlivedata

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.`object`.file.FileObject

/**
 * Sealed, so a when over SelectResult can cover all four subclasses without an else branch.
 */
sealed class SelectResult {
    data class MultiSelectedStatus(
        val selectedList: List<DocumentItem>,
        val currentFolderFileObject: FileObject
    ) : SelectResult()

    data class NormalViewStatus(
        val currentFolderFileObject: FileObject
    ) : SelectResult()

    /**
     * Like MultiSelectedStatus, plus an Int position.
     */
    data class ItemSelectedStatus(
        val position: Int,
        val selectedList: List<DocumentItem>,
        val currentFolderFileObject: FileObject
    ) : SelectResult()

    data class SimpleSelectResult(
        val isInSelectMode: Boolean,
        val isInSelectAllStatus: Boolean,
        val selectedCount: Int
    ) : SelectResult()
}
