/*
 * Ties the control's lifetime to a dialog fragment. It adds the control to the dialog's child
 * fragment manager on create and removes it on destroy, so the control is dropped with the dialog
 * rather than with the activity.
 */
package com.mivano.databox.biz.file

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mivano.common.activity.BaseBottomSheetDialogFragment

class FileDownActionDialogFragmentLifecycleObserver(
    private val dialogFragment: BaseBottomSheetDialogFragment,
    private val control: FileDownActionDialogFragmentControlImpl
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // Uses the same "result_tag" tag as the activity variant, but in the dialog's child
        // manager.
        dialogFragment.childFragmentManager.beginTransaction().add(control, "result_tag")
            .commitAllowingStateLoss()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dialogFragment.childFragmentManager.beginTransaction().remove(control)
            .commitAllowingStateLoss()
    }
}
