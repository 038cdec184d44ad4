/*
 * Hosts the one-key phone login screen and requires the user to accept the listed agreements
 * before any login starts. initViews builds the agreement text and links, the carrier label and
 * the other-login panel. Both one-key login and OAuth login pass through checkedProtocols. When
 * the box is unchecked, checkedProtocols opens a tips dialog and blocks the login. Agreeing in
 * that dialog calls onActionAgree, which ticks the box and resumes the login that was blocked.
 */
package com.mivano.databox.account.login.havana

import android.view.View
import android.widget.TextView

import com.ali.user.mobile.login.ui.OneKeyLoginFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.KeyboardUtils
import com.mivano.databox.account.R
import com.mivano.databox.account.widgets.LoginProtocolsCheckBox
import com.taobao.android.sns4android.SNSPlatform

class CustomIOneKeyLoginFragment : OneKeyLoginFragment(), ProtocolTipsDialogFragment.OnProtocolTipsDialogFragmentListener {

    override fun getLayoutContent() = R.layout.activity_sdk_custom_one_key_login

    lateinit var loginProtocolsCheckBox: LoginProtocolsCheckBox

    lateinit var protocolTips: String

    /**
     * The lambda sends each OAuth attempt through checkedProtocols with its platform, so OAuth
     * login is gated the same way as one-key login.
     */
    val customLoginAuthControl by lazy {
        CustomLoginAuthControl(this) { loginPlatform ->
            checkedProtocols(loginPlatform)
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)

        // When no activity is attached, initViews returns here and the lateinit fields below stay
        // unset; checkedProtocols also checks the activity before it reads the checkbox.
        val activity = activity ?: return

        loginProtocolsCheckBox = view.findViewById(R.id.protocols_checkbox)
        val tb = activity.getString(R.string.aliuser_tb_protocal)
        val privacy = activity.getString(R.string.aliuser_policy_protocal)
        // The same strings are used as the keys of the link map, so each key matches its text
        // inside the protocol sentence exactly.
        val rawTitle = "《$mProtocolTitle》"
        val protocol = "${activity.getString(R.string.aliuser_protocol_checktext)} $tb、$privacy、$rawTitle ${activity.getString(R.string.aliuser_agree_one_key_register_protocol_tip)}"
        loginProtocolsCheckBox.updateProtocol(protocol, hashMapOf(
                tb to "https://terms.alicdn.com/legal-agreement/terms/suit_bu1_dingtalk/suit_bu1_dingtalk202103191654_76478.html",
                privacy to "https://terms.alicdn.com/legal-agreement/terms/suit_bu1_alibaba_group/suit_bu1_alibaba_group202102022125_53871.html",
                rawTitle to mProtocolUrl
        ), R.color.ui_theme_primary)
        protocolTips = "${activity.getString(R.string.aliuser_agree_protocol_tip)} $tb、$privacy、$rawTitle"


        val phoneProviderView:TextView = view.findViewById(R.id.tv_phone_provider)
        // Keeps each entry whose substring occurs in mProtocolTitle; only the first match is
        // shown, so list order decides which label wins when more than one matches.
        val operators = OPERATORS_CONFIGS.filter { mProtocolTitle.contains(it.first) }
        if (operators.isEmpty()) {
            phoneProviderView.visibility = View.GONE
        } else {
            phoneProviderView.visibility = View.VISIBLE

            phoneProviderView.text = activity.getString(R.string.login_one_key_operators_provider,activity.getString(operators[0].second))
        }

        customLoginAuthControl.initViews(view)

        //初始化oauth登录按钮
        val oauthLayout = view.findViewById<View>(R.id.oauthLayout)
        val bottomPullUpActionView = view.findViewById<View>(R.id.tvActionOther)
        // Shows the panel once and hides its own trigger, so the panel cannot be collapsed again.
        bottomPullUpActionView.setOnClickWithTracking {
            oauthLayout.visibility = View.VISIBLE
            bottomPullUpActionView.visibility = View.GONE
        }
    }

    override fun onOneKeyLogin() {
        // The consent check runs first; if the box is unchecked, the keyboard stays open and the
        // superclass login never runs.
        if(!checkedProtocols()) return
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        super.onOneKeyLogin()
    }

    /**
     * Returns the current checkbox state. A null platform means the caller is one-key login;
     * otherwise the platform rides along in the dialog so that agreeing can resume that OAuth
     * login.
     */
    fun checkedProtocols(loginPlatform: SNSPlatform? = null): Boolean {
        val activity = activity ?: return false
        val checked = loginProtocolsCheckBox.isCheck()
        if (!checked) {
            val protocolTipTitle = activity.getString(R.string.login_protocol_tip_title_more)
            val protocolPrefix = activity.getString(R.string.login_protocol_tip_content_prefix)
            val tb = activity.getString(R.string.aliuser_tb_protocal)
            val privacy = activity.getString(R.string.aliuser_policy_protocal)
            val rawTitle = "《$mProtocolTitle》"
            val protocol = "$protocolPrefix $tb、$privacy、$rawTitle"

            val fragment = ProtocolTipsDialogFragment.newInstance(
                    protocolTipTitle,
                    protocol,
                    hashMapOf(
                            tb to "https://terms.alicdn.com/legal-agreement/terms/suit_bu1_dingtalk/suit_bu1_dingtalk202103191654_76478.html",
                            privacy to "https://terms.alicdn.com/legal-agreement/terms/suit_bu1_alibaba_group/suit_bu1_alibaba_group202102022125_53871.html",
                            rawTitle to mProtocolUrl
                    ),
                    loginPlatform)
            fragment.show(childFragmentManager, null)
        }
        return checked
    }

    override fun onActionAgree(loginPlatform: SNSPlatform?) {
        val activity = activity ?: return
        // Ticking the box first lets the resumed login pass checkedProtocols instead of reopening
        // the dialog.
        loginProtocolsCheckBox.updateCheck(true)
        if (loginPlatform != null) {
            customLoginAuthControl.onOAuthLogin(loginPlatform, activity)
        } else {
            onOneKeyLogin()
        }
    }

    /**
     * Declining leaves the box unchecked, so the next attempt prompts again.
     */
    override fun onActionDisagree() {
    }

    /**
     * The body is empty, so the superclass implementation does not run; initViews supplies the
     * agreement text instead.
     */
    override fun generateProtocol() {
    }

    companion object {
        val OPERATORS_CONFIGS = listOf(
            "移动" to R.string.login_one_key_operators_cmcc,
            "联通" to R.string.login_one_key_operators_china_unicom,
            "电信" to R.string.login_one_key_operators_china_telecom,
        )
    }

}
