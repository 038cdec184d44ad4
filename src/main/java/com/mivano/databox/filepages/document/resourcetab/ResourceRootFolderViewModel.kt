/*
 * Root-folder list model for the resource tab; it only adds the folders from
 * SpecialFolderBuilder.getAllTopFolders, copied into a mutable list for the base model.
 */
package com.mivano.databox.filepages.document.resourcetab

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.SpecialFolderBuilder
import com.mivano.databox.filepages.document.BaseDocumentListViewModel

class ResourceRootFolderViewModel : BaseDocumentListViewModel() {
    override val viewModelTag: String = "ResourceRootFolderViewModel"

    override fun tryGetSpecialFolder(): MutableList<DocumentItem> {
        return SpecialFolderBuilder.getAllTopFolders().toMutableList()
    }
}
