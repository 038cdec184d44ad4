/*
 * A custom phone-login screen built on the SDK's mobile login fragment with its own layout,
 * handing protocol checks, OAuth login, activity results and account deletion to
 * CustomLoginControl. A phone number is shared through an activity-scoped SaveNumberViewModel: it
 * is saved when switching to password login and read back into the mobile field in initViews. The
 * fragment also listens to the protocol tips dialog and continues the login the user started once
 * they agree.
 */
package com.mivano.databox.account.login.havana

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.ali.user.mobile.log.UserTrackAdapter
import com.ali.user.mobile.login.ui.AliUserMobileLoginFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.KeyboardUtils
import com.mivano.databox.account.R
import com.taobao.android.sns4android.SNSPlatform

/**
 * 自定义登录页
 */
class CustomMobileLoginFragment : AliUserMobileLoginFragment(), ProtocolTipsDialogFragment.OnProtocolTipsDialogFragmentListener {

    /**
     * 登录相关逻辑
     */
    private val customLoginControl by lazy { CustomLoginControl(this, this) }

    /**
     * Scoped to the activity, so every fragment in the same activity reads and writes one number.
     */
    private val viewModel: SaveNumberViewModel by activityViewModels()

    override fun getLayoutContent(): Int {
        return R.layout.activity_sdk_custom_mobile_login
    }

    override fun initParams() {
        // The "account" entry is dropped before super.initParams() runs, so that step never
        // receives it.
        arguments?.remove("account")
        super.initParams()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        //覆盖密码登录按钮
        overrideSwitchToPwdLogin(view)

        customLoginControl.initViews(view)

        if (mMobileET.isEnabled) {
            mMobileET.setText(viewModel.number.value)
        }

    }

    fun overrideSwitchToPwdLogin(view: View) {
        view.findViewById<TextView?>(R.id.tvActionLoginPwd)?.also { 
            it.setOnClickWithTracking {
                addControl("Button-ChoosePwdLogin")
                switchToPwdLogin()
            }
        }
    }

    override fun onLoginAction() {
        // Stops here, before hiding the keyboard or logging in, unless the protocols are checked.
        if(!customLoginControl.checkedProtocols()) return
        //登录先隐藏键盘
        activity?.also {
            KeyboardUtils.hideKeyboard(it)
        }
        super.onLoginAction();
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        customLoginControl.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDeleteAccount() {
        // With no context attached, the superclass deletion flow runs instead of the custom
        // control's flow.
        context ?: return super.onDeleteAccount()
        customLoginControl.onDeleteAccount {
            UserTrackAdapter.sendControlUT(pageName, "Button-DeleteUser")
            deleteAccount(mUserLoginActivity.mHistoryAccount)
        }
    }

    override fun switchToPwdLogin() {
        if (mMobileET.isEnabled) {
            mMobileET.text.toString().run {
                // Saved only when LoginHelper.isNumberOrBlank accepts the text, with spaces
                // removed, e.g. "138 0000" becomes "1380000"; postValue applies later on the main
                // thread.
                if (LoginHelper.isNumberOrBlank(this)) {
                    viewModel.number.postValue(replace(" ",""))
                }
            }
        }
        super.switchToPwdLogin()
    }

    override fun onActionAgree(loginPlatform: SNSPlatform?) {
        activity?.also {
            customLoginControl.updateProtocols(true)
            // A null platform means the plain phone login was waiting, so onLoginAction runs again
            // after the protocols are marked agreed.
            if (loginPlatform != null) {
                customLoginControl.onOAuthLogin(loginPlatform, it)
            } else {
                onLoginAction()
            }
        }
    }

    /**
     * Disagreeing leaves the screen unchanged, so no login starts.
     */
    override fun onActionDisagree() {
    }

}
