/*
 * Shows a bottom-sheet list of countdown options and reports which one the user taps. When the
 * dialog is built, each TextView option is matched by position against the shared
 * AudioPlayController.countdownItemIndex. The matching option gets the theme color and a check
 * mark, and every other option gets a click handler. A tap passes the option's position to
 * onItemClick, which newInstance sets, and then closes the sheet.
 */
package com.mivano.databox.mediaplayer.music.banner

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.AudioCountdownDialogFragmentBinding
import com.mivano.databox.mediaplayer.music.player.AudioPlayController
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class AudioCountdownDialogFragment : BaseBottomSheetDialogFragment() {
    val binding: AudioCountdownDialogFragmentBinding by inflateViewBinding(
        AudioCountdownDialogFragmentBinding::inflate
    )

    /**
     * Receives the tapped option's position; when null, a tap only dismisses the sheet.
     */
    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let { activity ->
            BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle).apply {
                val masterView = binding.root
                // Positions count only TextView children, so a divider or other view between
                // options does not shift the index. With three TextViews, the indexes are 0, 1 and
                // 2 in layout order.
                binding.linearLayout.children.filter { it is TextView }.forEachIndexed { index, view ->
                    val textView = view as TextView
                    // The currently selected countdown option is highlighted and not clickable
                    if (index == AudioPlayController.countdownItemIndex) {
                        textView.setTextColor(
                            ContextCompat.getColor(masterView.context, R.color.ui_theme_primary)
                        )
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(masterView.context, R.drawable.ic_check_mark),
                            null
                        )
                        textView.setOnClickListener(null)
                    } else {
                        textView.setTextColor(
                            ContextCompat.getColor(masterView.context, R.color.ui_context_primary)
                        )
                        // Clears any end drawable left on the view, so only the selected row shows
                        // the check mark.
                        textView.setCompoundDrawables(
                            null,
                            null,
                            null,
                            null
                        )
                        // The index passed here is the same filtered position compared with
                        // countdownItemIndex above.
                        textView.setOnClickListener {
                            this@AudioCountdownDialogFragment.onItemClick?.invoke(index)
                            this@AudioCountdownDialogFragment.dismiss()
                        }
                    }
                }
                addView(masterView)
            }
        } ?: run {
            // Without a host activity, the base fragment's default dialog is returned, and none of
            // the options are styled or wired.
            super.onCreateDialog(savedInstanceState)
        }
    }

    companion object {
        fun newInstance(onItemClick: ((Int) -> Unit)?): AudioCountdownDialogFragment {
            return AudioCountdownDialogFragment().also {
                it.onItemClick = onItemClick
            }
        }
    }
}
