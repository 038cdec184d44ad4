/*
 * Runs the login screen's consent and entry controls. initViews wires the protocol checkbox and
 * the QR-code entry, then builds a CustomLoginAuthControl whose gate is checkedProtocols. When the
 * box is unticked, that gate opens a tips dialog carrying the tapped platform and blocks the
 * sign-in. updateProtocols and onOAuthLogin let the caller tick the box and resume sign-in
 * afterwards. Sign-in results must be passed into onActivityResult so SNSAuth can finish the flow.
 * Both stored controls stay null until initViews runs with an attached fragment.
 */
package com.mivano.databox.account.login.havana

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.ali.user.mobile.base.ui.BaseFragment
import com.mivano.common.util.KeyboardUtils
import com.mivano.databox.account.R
import com.mivano.databox.account.widgets.LoginProtocolsCheckBox
import com.taobao.android.sns4android.SNSAuth
import com.taobao.android.sns4android.SNSPlatform

class CustomLoginControl(
    val fragment: BaseFragment,
    val protocolTipsDialogFragmentListener: ProtocolTipsDialogFragment.OnProtocolTipsDialogFragmentListener? = null
) {

    /**
     * While this is null, checkedProtocols always returns false and shows the dialog.
     */
    private var loginProtocolsCheckBox: LoginProtocolsCheckBox? = null

    /**
     * While this is null, onOAuthLogin does nothing.
     */
    private var customLoginAuthControl: CustomLoginAuthControl? = null

    fun initViews(view: View) {
        val activity = fragment.activity ?: return
        loginProtocolsCheckBox = initProtocolView(view, activity)
        initQrCodeLogin(view, activity)

        // The lambda passes the tapped platform on, so the tips dialog can carry it.
        customLoginAuthControl = CustomLoginAuthControl(fragment) {
            checkedProtocols(it)
        }.apply { initViews(view) }
    }

    fun initQrCodeLogin(view: View, activity: FragmentActivity) {
        val qrCodeText = view.findViewById<View>(R.id.tv_qr_code)
        qrCodeText?.let {
            if (LoginHelper.supportQrcodeLogin(activity)) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
                // This non-local return leaves initQrCodeLogin, so a hidden entry gets no click
                // listener.
                return
            }
            it.setOnClickListener {
                // The keyboard is hidden before switching to the QR-code fragment.
                KeyboardUtils.hideKeyboard(activity)
                LoginHelper.goQrcodeLoginFragment(activity)
            }
        }
    }

    /**
     * Builds the consent sentence "greet privacy、staff already", for example "A X、Y Z". The map
     * keys are the two protocol names, so those substrings link to their pages in the theme's
     * primary colour. The view is returned even if it is null.
     */
    fun initProtocolView(view: View, activity: FragmentActivity): LoginProtocolsCheckBox? {
        val protocolView: LoginProtocolsCheckBox? = view.findViewById(
            R.id.protocols_checkbox
        )

        val tbPrivacy = activity.getString(R.string.aliuser_tb_protocal)
        val tbStaff = activity.getString(R.string.aliuser_policy_protocal)
        val greet = activity.getString(R.string.aliuser_protocol_checktext)
        val already = activity.getString(R.string.aliuser_agree_register_protocol_tip)

        protocolView?.updateProtocol(
            "$greet $tbPrivacy、$tbStaff $already",
            hashMapOf(
                Pair(tbPrivacy, "https://terms.example/agreement/service-terms.html"),
                Pair(tbStaff, "https://terms.example/agreement/privacy-policy.html")
            ),
            R.color.ui_theme_primary
        )
        return protocolView
    }

    fun checkedProtocols(loginPlatform: SNSPlatform? = null): Boolean {
        val activity = fragment.activity ?: return false
        // Comparing to true treats a missing checkbox the same as an unticked one.
        if (loginProtocolsCheckBox?.isCheck() == true) {
            return true
        } else {
            val tipsTitle = activity.getString(R.string.login_protocol_tip_title)
            val tipPrefix = activity.getString(R.string.login_protocol_tip_content_prefix)
            val tbPrivacy = activity.getString(R.string.aliuser_tb_protocal)
            val tbStaff = activity.getString(R.string.aliuser_policy_protocal)
            // The dialog text drops the trailing tip but uses the same two protocol links.
            ProtocolTipsDialogFragment.newInstance(
                tipsTitle,
                "$tipPrefix $tbPrivacy、$tbStaff",
                hashMapOf(
                    Pair(tbPrivacy, "https://terms.example/agreement/service-terms.html"),
                    Pair(tbStaff, "https://terms.example/agreement/privacy-policy.html")
                ),
                loginPlatform
            ).show(fragment, null)
            // The method returns false as soon as the dialog is shown and does not wait for the
            // user's choice.
            return false
        }
    }

    /**
     * This lets the caller set the tick, for example after the user agrees in the dialog. It has
     * no effect before initViews.
     */
    fun updateProtocols(isActivated: Boolean) {
        loginProtocolsCheckBox?.updateCheck(isActivated)
    }

    fun onOAuthLogin(loginPlatform: SNSPlatform, activity: FragmentActivity) {
        customLoginAuthControl?.onOAuthLogin(loginPlatform, activity)
    }

    /**
     * The same result is handed first to the Alipay handler and then to the WeChat handler, each
     * with every request code.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SNSAuth.onActivityResult(SNSPlatform.PLATFORM_ALIPAY, requestCode, resultCode, data)
        SNSAuth.onActivityResult(SNSPlatform.PLATFORM_WEIXIN, requestCode, resultCode, data)
    }

    /**
     * dialogCallback runs only on the positive button; the negative button just closes the dialog.
     * Without a context, nothing is shown.
     */
    fun onDeleteAccount(dialogCallback: (MaterialDialog) -> Unit) {
        val context = fragment.context ?: return
        val dialog = MaterialDialog(context).apply {
            // The background is applied only if md_root is found when the dialog is built.
            findViewById<View>(R.id.md_root)?.setBackgroundResource(R.color.ui_background_primary)
            title(R.string.aliuser_account_remove_title)
            message(R.string.aliuser_account_remove_info)
            positiveButton(R.string.aliuser_account_remove_delete, click = dialogCallback)
            negativeButton(R.string.aliuser_confirm_cancel)
        }
        dialog.show()
    }
}
