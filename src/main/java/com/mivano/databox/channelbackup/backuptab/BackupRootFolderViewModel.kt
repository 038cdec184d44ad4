/*
 * Reuses the base document list behavior for the backup root folder, adding only its own tag.
 */
package com.mivano.databox.channelbackup.backuptab

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.BaseDocumentListViewModel

class BackupRootFolderViewModel: BaseDocumentListViewModel() {
    override val viewModelTag: String
        get() = "BackupRootFolderViewModel"

    /**
     * Returns an empty list, so no special folders are added here.
     */
    override fun tryGetSpecialFolder(): List<DocumentItem> {
        return listOf()
    }
}
