/*
 * Shows a dialog where the user types a phone number and sends a phone invite for it. A text
 * watcher keeps the clear icon and the action button's background in step with whether the input
 * is blank. The action button calls the listener and then, for non-blank input, calls
 * ContactFriendHelper.inviteFriend before closing the dialog.
 */
package com.mivano.databox.community.friends

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.DialogInvitePhoneFriendBinding
import com.mcxiaoke.koi.ext.KoiTextWatcher

object InvitePhoneFriendDialog {
    interface Listener {
        fun onConfirm()
    }

    fun show(activity: AppCompatActivity, listener: Listener) {
        val dialog = MaterialDialog(activity)
        val binding = DialogInvitePhoneFriendBinding.inflate(activity.layoutInflater)
        dialog.customView(view = binding.root)
        binding.imgClose.setOnClickWithTracking {
            dialog.dismiss()
        }
        binding.iconInputClose.setOnClickWithTracking {
            binding.editInput.setText("")
        }
        // setText("") from the clear icon also reaches onTextChanged, so clearing hides the icon
        // and restores the gray button background.
        binding.editInput.addTextChangedListener(object : KoiTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!s.isBlank()) {
                    binding.iconInputClose.visibility = View.VISIBLE
                    binding.btAction.setBackgroundResource(R.drawable.bg_radius_10_gradient_theme)
                } else {
                    binding.iconInputClose.visibility = View.GONE
                    binding.btAction.setBackgroundResource(R.drawable.bg_radius_10_gray_quarternary)
                }
            }
        })
        binding.btAction.setOnClickWithTracking {
            // onConfirm runs before the blank check, so it is called even when nothing is sent and
            // the dialog stays open.
            listener.onConfirm()
            val text = binding.editInput.text.toString()
            if (!text.isBlank()) {
                // The typed text is passed as the number with no nickname, and the activity's
                // simple class name becomes the source page.
                ContactFriendHelper.inviteFriend(
                    activity,
                    null,
                    text,
                    ContactFriendHelper.InviteType.PHONE,
                    ContactFriendHelper.Origin.PHONE,
                    activity.javaClass.simpleName
                )
                // The dialog closes at once while the invite request continues in the activity's
                // scope.
                dialog.dismiss()
            }
        }
        dialog.show()
    }
}
