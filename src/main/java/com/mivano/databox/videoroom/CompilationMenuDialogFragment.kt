/*
 * Shows a bottom-sheet menu for a compilation with a close button and one hide-or-show toggle. The
 * toggle's label follows the current hidden state. Tapping the toggle reports the opposite state
 * to the caller's callback and then closes the sheet.
 */
package com.mivano.databox.videoroom

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.activity.BaseBottomSheetDialogFragment

/**
 * isCompilationHidden is the state when the sheet opens; clickSureList receives the state the user
 * asked for.
 */
class CompilationMenuDialogFragment(private val isCompilationHidden: Boolean, private val clickSureList: (shouldHide: Boolean) -> Unit) : BaseBottomSheetDialogFragment() {
    override fun getTheme(): Int {
        return R.style.BottomFileCreateDialogStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setContentView(R.layout.fragment_compilation_menu)
        //关闭
        dialog.findViewById<View>(R.id.btnClose).apply {
            setOnClickWithTracking {
                dialog.dismiss()
            }
        }
        //隐藏视频
        dialog.findViewById<TextView>(R.id.tvHideVideo).apply {
            // The label offers the reverse action, so a hidden compilation shows the "show" text.
            setText(if (isCompilationHidden) R.string.file_action_video_show else R.string.file_action_video_hide)
        }
        dialog.findViewById<View>(R.id.rlHideVideo).apply {
            setOnClickWithTracking {
                // The callback gets the inverted flag, so true becomes false, and it runs before
                // the dialog is dismissed.
                clickSureList(!isCompilationHidden)
                dialog.dismiss()
            }
        }
        return dialog
    }
}
