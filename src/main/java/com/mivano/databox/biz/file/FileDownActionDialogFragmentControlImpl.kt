/*
 * Binds the download-action control to a bottom-sheet dialog fragment instead of an activity.
 * FileDownActionDialogFragmentLifecycleObserver attaches the control to the dialog and detaches
 * it. Downloading and opening with an external app both run the base handling first, then close
 * the dialog.
 */
package com.mivano.databox.biz.file

import androidx.fragment.app.FragmentActivity
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.databox.filecore.idl.`object`.file.FileObject

class FileDownActionDialogFragmentControlImpl() : FileDownActionControlImpl() {

    /**
     * Stays null with the no-argument constructor, so the overrides then dismiss nothing.
     */
    internal var dialogFragment: BaseBottomSheetDialogFragment? = null

    constructor(activity: FragmentActivity, dialogFragment: BaseBottomSheetDialogFragment) : this() {
        hostActivity = activity
        this.dialogFragment = dialogFragment
        dialogFragment.lifecycle.addObserver(
            FileDownActionDialogFragmentLifecycleObserver(
                dialogFragment, this
            )
        )
    }

    override fun onDownload(fileObject: FileObject) {
        super.onDownload(fileObject)
        // Runs after super, so the sheet closes only once the base handling has returned.
        dialogFragment?.dismiss()
    }

    override fun onOpenFileByExternalApp(fileObject: FileObject) {
        super.onOpenFileByExternalApp(fileObject)
        dialogFragment?.dismiss()
    }
}
