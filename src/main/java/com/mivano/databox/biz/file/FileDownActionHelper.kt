/*
 * Chooses which download-action control to build. Passing a dialog fragment gives a control scoped
 * to, and dismissing, that dialog; passing only an activity gives one scoped to the activity.
 * @JvmStatic lets Java call FileDownActionHelper.create directly.
 */
package com.mivano.databox.biz.file

import androidx.fragment.app.FragmentActivity
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl

object FileDownActionHelper {
    @JvmStatic
    fun create(
        activity: FragmentActivity,
        dialogFragment: BaseBottomSheetDialogFragment
    ): FileDownActionControl {
        return FileDownActionDialogFragmentControlImpl(activity, dialogFragment)
    }

    @JvmStatic
    fun create(activity: FragmentActivity): FileDownActionControl {
        return FileDownActionActivityControlImpl(activity)
    }
}
