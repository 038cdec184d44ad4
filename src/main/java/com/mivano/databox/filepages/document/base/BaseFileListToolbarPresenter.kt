/*
 * Connects the shared toolbar item presenter to a file-list fragment. The selection comes from the
 * fragment's view model, and leaving select mode is handed back to the fragment. Moves and copies
 * open the fragment's multi-drive dialog for the current folder.
 */
package com.mivano.databox.filepages.document.base

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import androidx.fragment.app.FragmentActivity
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.ToolbarDocumentItemPresenter

class BaseFileListToolbarPresenter(activity: FragmentActivity, val fragment: BaseFileListFragment<*>) : ToolbarDocumentItemPresenter(activity) {
    override fun getSelectedItems(): List<DocumentItem> {
        return fragment.mViewModel.selectedFileObjects
    }

    override fun quitSelectMode() {
        fragment.exitDocSelect()
    }

    override val fileSource: FileSource
        get() = FileSource.FILE_LIST

    override val fileSourcePage: FileSourcePage
        get() = FileSourcePage.FILE

    /**
     * Ignores fileObjects, because the dialog starts from the view model's current folder;
     * startCopy differs only by passing true.
     */
    override fun startMove(fileObjects: List<DocumentItem>) {
        fragment.showMultiDriveMoveDialog(fragment.mViewModel.currentFolderFileObject)
    }

    override fun startCopy(fileObjects: List<DocumentItem>) {
        fragment.showMultiDriveMoveDialog(fragment.mViewModel.currentFolderFileObject, true)
    }
}
