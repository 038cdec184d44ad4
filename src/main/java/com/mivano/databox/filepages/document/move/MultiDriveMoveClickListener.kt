/*
 * Routes the multi-drive move dialog's buttons: cancel dismisses the dialog, allowing state loss,
 * and move passes the chosen move type to the fragment to finish folder selection.
 */
package com.mivano.databox.filepages.document.move

import com.mivano.databox.documentsupport.constant.MoveType
import com.mivano.databox.filepages.document.widget.MultiDriveMoveDialogFragment

class MultiDriveMoveClickListener(
    val dialogFragment: MultiDriveMoveDialogFragment,
    val fragment: MultiDriveDocumentMoveFragment
) : MultiDriveMoveDialogFragment.OnClickMultiDriveMoveListener {
    override fun onClickCancel() {
        dialogFragment.dismissAllowingStateLoss()
    }

    override fun onClickMove(moveType: MoveType) {
        fragment.selectFolderDone(moveType)
    }
}
