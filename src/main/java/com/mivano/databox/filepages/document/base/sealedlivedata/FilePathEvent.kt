/*
 * Closed set of file-path updates: replace the whole list, add one item, remove, loading, load
 * error, or visibility.
 */
package com.mivano.databox.filepages.document.base.sealedlivedata

import com.mivano.databox.documentsupport.documentItem.DocumentItem

sealed class FilePathEvent {

    data class ReplaceFilePathEvent(val filePathItemList: List<DocumentItem>) : FilePathEvent()

    data class AddFilePathEvent(val documentItem: DocumentItem) : FilePathEvent()

    /**
     * Carries no item, so it cannot say which entry to remove.
     */
    object RemoveFilePathEvent : FilePathEvent()

    object FilePathLoadingEvent : FilePathEvent()

    object FilePathLoadErrorEvent : FilePathEvent()

    data class VisibleFilePathEvent(val isVisible: Boolean) : FilePathEvent()

}
