/*
 * Picks which empty-state view a resource sub-folder page shows. It shows the backup-root view
 * when the folder currently open in the document tree is the backup root, and the operation view
 * otherwise.
 */
package com.mivano.databox.filepages.document.resourcetab

import android.view.View
import com.mivano.databox.documentsupport.util.isBackupRootFolder
import com.mivano.databox.filepages.document.BaseSubFolderFragment

class ResourceSubFolderFragment : BaseSubFolderFragment() {
    private val pageTag = "ResourceSubFolderFragment"

    override fun getPageTag(): String {
        return pageTag
    }

    override fun chooseEmptyView(): View? {
        // 判断当前文件夹是否是根备份文件夹，进而选择合适的EmptyView
        return if (mDocumentTreeViewModel?.getCurrent().isBackupRootFolder()) {
            mBackupRootEmptyView
        } else {
            mOperationEmptyView
        }
    }
}
