/*
 * Shows a bottom sheet with a title and protocol text, built from the arguments that newInstance
 * writes. The agree and disagree buttons report to a listener found in onAttach, then dismiss the
 * sheet. The SNSPlatform passed in is stored in the arguments and handed back unchanged through
 * onActionAgree, so the caller can continue with the platform that asked for consent.
 */
package com.mivano.databox.account.login.havana

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.ali.user.mobile.register.ProtocolModel
import com.ali.user.mobile.utils.ProtocolHelper
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.account.R
import com.mivano.databox.account.databinding.FragmentBottomSheetProtocolTipsBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.taobao.android.sns4android.SNSPlatform

class ProtocolTipsDialogFragment : BaseBottomSheetDialogFragment() {

    interface OnProtocolTipsDialogFragmentListener {
        fun onActionAgree(loginPlatform: SNSPlatform?)
        fun onActionDisagree()
    }

    val binding by inflateViewBinding(FragmentBottomSheetProtocolTipsBinding::inflate)

    /**
     * This stays null when neither the host activity nor the parent fragment implements the
     * interface; the buttons then only dismiss the sheet.
     */
    private var listener: OnProtocolTipsDialogFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnProtocolTipsDialogFragmentListener) {
            listener = context
        }
        // This check comes after the context check, so a parent fragment that implements the
        // listener wins over the activity.
        val parent = parentFragment
        if (parent is OnProtocolTipsDialogFragmentListener) {
            listener = parent
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity, the default dialog is returned, and neither initView nor the custom
        // layout is applied.
        val context = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(context, R.style.BottomFileCreateDialogStyle)
        binding.root.apply {
            initView()
            dialog.addView(this)
        }
        return dialog
    }

    private fun initView() {
        // With no arguments, the text is left empty and neither button gets a click handler.
        val bundle = arguments ?: return
        with(binding) {
            tvTitle.text = bundle.getString(KEY_TITLE)
            val content = bundle.getString(KEY_CONTENT)
            // The as? cast gives null when the key is missing or holds another type, rather than
            // throwing.
            @Suppress("UNCHECKED_CAST")
            val contentProtocolMap: Map<String, String>? =
                bundle.getSerializable(KEY_CONTENT_MAP) as? Map<String, String>
            val loginPlatform: SNSPlatform? =
                bundle.getSerializable(KEY_LOGIN_PLATFORM) as? SNSPlatform
            val protocolModel = ProtocolModel().apply {
                protocolTitle = content
                protocolItems = contentProtocolMap
                // This is a color resource id, not a resolved color value.
                protocolItemColor = R.color.ui_theme_primary
            }
            ProtocolHelper.generateProtocol(
                protocolModel,
                context,
                tvContent,
                "Page_Reg",
                false
            )

            // The listener is told before the sheet is dismissed.
            tvActionAgree.setOnClickWithTracking {
                listener?.onActionAgree(loginPlatform)
                dialog?.dismiss()
            }
            tvActionDisagree.setOnClickWithTracking {
                listener?.onActionDisagree()
                dialog?.dismiss()
            }
        }
    }

    companion object {
        const val KEY_TITLE = "key_title"
        const val KEY_CONTENT = "key_content"
        const val KEY_CONTENT_MAP = "key_content_map"
        const val KEY_LOGIN_PLATFORM = "key_login_platform"

        /**
         * A null loginPlatform is still stored, and initView reads it back as null.
         */
        fun newInstance(
            title: String,
            content: String,
            contentProtocolMap: HashMap<String, String>,
            loginPlatform: SNSPlatform? = null
        ): ProtocolTipsDialogFragment {
            val fragment = ProtocolTipsDialogFragment()
            val bundle = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_CONTENT, content)
                // The parameter is typed HashMap rather than Map, because a HashMap is
                // Serializable and can go into the Bundle.
                putSerializable(KEY_CONTENT_MAP, contentProtocolMap)
                putSerializable(KEY_LOGIN_PLATFORM, loginPlatform)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
