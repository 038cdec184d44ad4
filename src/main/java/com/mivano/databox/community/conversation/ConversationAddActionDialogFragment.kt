/*
 * Shows a bottom sheet with four actions and passes each tap to a listener, then dismisses the
 * sheet. The listener is found once in onAttach, and onCreateDialog then builds the dialog and
 * wires the clicks through initView. If no listener is found, a tap only dismisses the sheet.
 */
package com.mivano.databox.community.conversation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.view.isVisible
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomConversationAddActionBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

/**
 * Bottom sheet offering to create a conversation or to add a user by WeChat, contacts or phone.
 */
class ConversationAddActionDialogFragment : BaseBottomSheetDialogFragment() {

    val binding: FragmentBottomConversationAddActionBinding by inflateViewBinding(FragmentBottomConversationAddActionBinding::inflate)

    var actionListener: OnConversationAddActionListener? = null

    /**
     * The host context is checked before the parent fragment, so an implementing activity wins
     * when both qualify; if neither does, actionListener stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnConversationAddActionListener) {
            actionListener = context
        } else if (parentFragment is OnConversationAddActionListener) {
            actionListener = (parentFragment as OnConversationAddActionListener)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the fragment has no activity, the default dialog is returned and initView never
        // runs, so no click handlers are set.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val root = binding.root

        initView()
        dialog.addView(root)
        return dialog
    }

    private fun initView() {
        with(binding) {
            // Every handler notifies the listener first and dismisses second, so the callback runs
            // while the fragment is still shown.
            layoutCreateConversation.setOnClickWithTracking {
                actionListener?.onCreateConversation()
                dismiss()
            }
            // The WeChat row is made visible here whatever its visibility in the layout.
            layoutAddByWechat.isVisible = true
            layoutAddByWechat.setOnClickWithTracking {
                actionListener?.onAddUserByWechat()
                dismiss()
            }
            layoutAddByContacts.setOnClickWithTracking {
                actionListener?.onAddUserByContacts()
                dismiss()
            }
            layoutAddByPhone.setOnClickWithTracking {
                actionListener?.onAddUserByPhone()
                dismiss()
            }
        }
    }

    interface OnConversationAddActionListener {

        fun onCreateConversation()

        fun onAddUserByWechat()

        fun onAddUserByContacts()

        fun onAddUserByPhone()

    }

    companion object {

        @JvmStatic
        fun newInstance(): ConversationAddActionDialogFragment {
            return ConversationAddActionDialogFragment().apply {
                // An empty Bundle is set so arguments is non-null.
                arguments = Bundle()
            }
        }

    }

}
