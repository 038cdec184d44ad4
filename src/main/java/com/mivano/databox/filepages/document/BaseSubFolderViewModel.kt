/*
 * Supplies special top folders only when the current folder is the resource root, building them
 * with SpecialFolderBuilder. For every other folder the list is empty.
 */
package com.mivano.databox.filepages.document

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.SpecialFolderBuilder
import com.mivano.databox.documentsupport.util.isResourceRootFolder

class BaseSubFolderViewModel : BaseDocumentListViewModel() {

    override val viewModelTag: String = "BaseSubFolderViewModel"

    override fun tryGetSpecialFolder(): List<DocumentItem> {
        return if (mDocumentTreeViewModel?.getCurrent().isResourceRootFolder()) {
            SpecialFolderBuilder.getAllTopFolders()
        } else {
            emptyList()
        }
    }
}
