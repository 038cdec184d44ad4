/*
 * Connects the generic document toolbar to the safe box screen. Selection is read from the
 * activity's presenter, and select-mode exit goes to its view. Items are tagged with the vault
 * source, and delete, move and copy open safe-box-specific dialogs.
 */
package com.mivano.databox.safebox

import androidx.fragment.app.FragmentActivity
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.ToolbarDocumentItemPresenter

/**
 * <ul>
 * <li>
 * 保险柜中文件元素操作类
 * </ul>
 */

class SafeBoxToolbarActionPresenter(activity: FragmentActivity, private val safeBoxActivity: SafeBoxActivity) : ToolbarDocumentItemPresenter(activity) {

    override fun getSelectedItems(): List<DocumentItem> {
        return safeBoxActivity.mPresenter.getSelectItems()
    }

    override fun quitSelectMode() {
        safeBoxActivity.mView.triggerQuitSelectModeCallback()
    }

    override val fileSource: FileSource = FileSource.VAULT

    override val fileSourcePage: FileSourcePage = FileSourcePage.FILE_VAULT

    /**
     * 点击删除功能时调用，删除选中的文件
     */
    override fun startDelete(fileObjects: List<DocumentItem>) {
        // After the delete dialog's callback runs, the view leaves select mode first and then the
        // presenter clears its selection.
        FileObjectUtils.showDeleteDialogInSafeBox(activity, fileObjects) {
            safeBoxActivity.mView.triggerQuitSelectModeCallback()
            safeBoxActivity.mPresenter.exitDocSelect()
        }
    }

    override fun startMove(fileObjects: List<DocumentItem>) {
        (fileObjects as? ArrayList<DocumentItem> ?: return).also {
            safeBoxActivity.mView.showMoveDialog(safeBoxActivity.safeBoxInfo.driveId, "root", it, false)
        }
    }

    override fun startCopy(fileObjects: List<DocumentItem>) {
        (fileObjects as? ArrayList<DocumentItem> ?: return).also {
            // Opens the same dialog as move, at the safe box drive's root, with the final flag set
            // to true for copy.
            safeBoxActivity.mView.showMoveDialog(safeBoxActivity.safeBoxInfo.driveId, "root", it, true)
        }
    }
}
