/*
 * Shows a bottom sheet with a user's avatar and name and three actions: report, clear conversation
 * and delete user. Each action is forwarded to an OnConversationActionListener, and then the sheet
 * is dismissed. Callers build the sheet with newInstance, which stores the user fields as
 * arguments. onAttach finds the listener on the host activity or parent fragment, and
 * onCreateDialog builds the view and wires the clicks.
 */
package com.mivano.databox.community.conversation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomConversationActionBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class ConversationActionDialogFragment : BaseBottomSheetDialogFragment() {

    var actionListener: OnConversationActionListener? = null

    private val binding by inflateViewBinding(FragmentBottomConversationActionBinding::inflate)

    /**
     * The host activity takes precedence over the parent fragment; if neither implements the
     * interface, any listener assigned from outside is kept.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnConversationActionListener) {
            actionListener = context
        } else if(parentFragment is OnConversationActionListener) {
            actionListener = parentFragment as OnConversationActionListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity, the default dialog is returned and none of the views or click
        // handlers are set up.
        val context = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(context, R.style.BottomFileCreateDialogStyle)
        val view =  binding.root
        // 初始化
        initView()
        dialog.addView(view)
        return dialog
    }

    private fun initView() {
        val userId = arguments?.getString(KEY_USER_ID)
        val userAvatar = arguments?.getString(KEY_USER_AVATAR)
        val userName = arguments?.getString(KEY_USER_NAME)
        val mContext = activity ?: return
        with(binding) {
            // A null or empty avatar shows the default drawable; if the Glide builder is null, the
            // safe calls skip loading and the image stays as inflated.
            if (!userAvatar.isNullOrEmpty()) {
                val requestBuilder = GlideExt.buildGlideRequest(mContext)
                requestBuilder?.load(userAvatar)?.circleCrop()?.into(ivAvatar)
            } else {
                ivAvatar.setImageResource(R.drawable.default_avatar)
            }
            tvTitle.text = userName
            layoutActionReport.setOnClickWithTracking() {
                // With no listener, a tap only closes the sheet.
                actionListener?.onClickUserReport()
                dismiss()
            }

            layoutActionClear.setOnClickWithTracking() {
                actionListener?.onClickConversationClear()
                dismiss()
            }

            layoutActionDeleteUser.setOnClickWithTracking() {
                actionListener?.onClickConversationDeleteUser()
                dismiss()
            }
        }
    }

    companion object {

        const val KEY_USER_ID = "key_user_id"
        const val KEY_USER_AVATAR = "key_user_avatar"
        const val KEY_USER_NAME = "key_user_name"

        /**
         * The values go into the arguments Bundle rather than fields so that the framework can
         * restore them when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(userId: String, avatar: String?, userName: String?): ConversationActionDialogFragment {
            return ConversationActionDialogFragment().apply {
                val args = Bundle()
                args.putString(KEY_USER_ID, userId)
                args.putString(KEY_USER_AVATAR, avatar)
                args.putString(KEY_USER_NAME, userName)
                arguments = args
            }
        }
    }

    interface OnConversationActionListener {
        fun onClickConversationClear()

        fun onClickConversationDeleteUser()

        fun onClickUserReport()
    }
}
