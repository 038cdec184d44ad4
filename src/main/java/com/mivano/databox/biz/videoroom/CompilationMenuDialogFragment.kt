/*
 * Builds a bottom sheet dialog with a close button and one row that toggles whether a compilation
 * is hidden. The row's label and the value sent to clickSureList both come from the
 * isCompilationHidden flag given at construction. Either action dismisses the dialog.
 */
package com.mivano.databox.biz.videoroom

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment

class CompilationMenuDialogFragment(
    private val isCompilationHidden: Boolean,
    private val clickSureList: (Boolean) -> Unit
) : BaseBottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setContentView(R.layout.fragment_compilation_menu)

            val dialog = this

            findViewById<View>(R.id.btnClose).setOnClickListener {
                dialog.dismiss()
            }

            // The label names the action rather than the current state, so a hidden compilation
            // offers the show text.
            findViewById<TextView>(R.id.tvHideVideo).apply {
                setText(
                    if (isCompilationHidden) {
                        R.string.file_action_video_show
                    } else {
                        R.string.file_action_video_hide
                    }
                )
            }

            // Toggles the hidden state of the compilation
            findViewById<View>(R.id.rlHideVideo).setOnClickListener {
                // Sends the opposite of the current flag, so a hidden compilation passes false,
                // then the dialog closes.
                clickSureList(!isCompilationHidden)
                dialog.dismiss()
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomFileCreateDialogStyle
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
