/*
 * Shows a bottom-sheet guide dialog only while a stored flag in AlbumSettings is true. Each
 * companion show method checks that flag first, and onCreateDialog builds the sheet whose two
 * buttons simply dismiss it. When the view is torn down, onDestroyView clears the flag, so later
 * show calls do nothing while it stays false.
 */
package com.mivano.databox.photos.ai_features.faces

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.databox.photos.R
import com.mivano.databox.photos.util.AlbumSettings
import com.google.android.material.bottomsheet.BottomSheetDialog

/** 人物建档引导弹框 */
class FaceDirectionsDialog : BaseBottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, this falls back to the base dialog, which lacks this
        // layout and its buttons.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog =
            BottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        dialog.setContentView(R.layout.dialog_face_directions)
        // If the layout lacks this view, findViewById returns null and no listener is attached.
        dialog.findViewById<View>(R.id.layout_close)?.setOnClickWithTracking{
            dismiss()
        }

        dialog.findViewById<View>(R.id.btnFinish)?.setOnClickWithTracking{
            dismiss()
        }
        return dialog
    }

    override fun onDestroyView() {
        // Runs however the sheet closed, whether by either button or otherwise.
        AlbumSettings.saveShowFaceDialog(false)
        super.onDestroyView()
    }

    companion object {

        /** 显示弹框，仅一次
         * @param fragment fragmentManager来源
         */
        @JvmStatic
        fun showDialogOnlyOne(fragment: Fragment) {
           // The class's simple name serves as the dialog's tag.
           if(AlbumSettings.getShowFaceDialog()){
               FaceDirectionsDialog().show(
                   fragment,
                   FaceDirectionsDialog::class.java.simpleName
               )
           }
        }

        /** 显示弹框，仅一次
         * @param activity 父activity
         */
        @JvmStatic
        fun showDialogOnlyOne(activity: FragmentActivity) {
            if(AlbumSettings.getShowFaceDialog()){
                FaceDirectionsDialog().show(
                    activity,
                    FaceDirectionsDialog::class.java.simpleName
                )
            }
        }
    }
}
