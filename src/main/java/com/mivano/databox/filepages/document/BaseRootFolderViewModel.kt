/*
 * Supplies the root folder list with every top-level special folder, instead of the base list
 * behavior.
 */
package com.mivano.databox.filepages.document

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.SpecialFolderBuilder

class BaseRootFolderViewModel : BaseDocumentListViewModel() {

    override val viewModelTag: String = "BaseRootFolderViewModel"

    override fun tryGetSpecialFolder(): List<DocumentItem> {
        return SpecialFolderBuilder.getAllTopFolders()
    }
}
