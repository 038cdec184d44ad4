/*
 * Customizes the SDK's account-and-password login screen with its own layout and a consent
 * checkbox linking two agreements. onLoginAction shows a toast until the box is ticked, then
 * adapts screen density before the base login runs. Account deletion goes through a confirmation
 * dialog. When the history list is not shown, switchMode fills in and locks the account field for
 * a remembered account that has a password. Fields set in initViews are read by later handlers, so
 * initViews must come first.
 */
package com.mivano.databox.biz.login.havana

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.ali.user.mobile.app.dataprovider.DataProviderFactory
import com.ali.user.mobile.log.UserTrackAdapter
import com.ali.user.mobile.login.ui.AliUserLoginFragment
import com.ali.user.mobile.rpc.HistoryAccount
import com.mivano.databox.R
import com.mivano.databox.widgets.LoginProtocolsCheckBox
import unnamed.DensityUtil
import unnamed.ToastUtil

/**
 * @property
 * - loginProtocolsCheckBox [LoginProtocolsCheckBox]
 * - protocolTips [String]
 * - viewCache [HashMap<Int, View?>]
 */
class CustomPasswordLoginFragment : AliUserLoginFragment() {

    override fun getLayoutContent(): Int {
        return R.layout.activity_sdk_custom_user_pwd_login
    }

    private lateinit var loginProtocolsCheckBox: LoginProtocolsCheckBox
    private lateinit var protocolTips: String

    override fun initViews(view: View) {
        super.initViews(view)

        loginProtocolsCheckBox = view.findViewById(R.id.protocols_checkbox)

        val tbProtocals = getString(R.string.aliuser_tb_protocal)
        val privateProtocals = getString(R.string.aliuser_policy_protocal)
        loginProtocolsCheckBox.setProtocol(
            "${getString(R.string.aliuser_protocol_checktext)} $tbProtocals、$privateProtocals",
            mapOf(
                tbProtocals to
                        ("https://terms.alicdn.com/legal-agreement/terms/suit_bu1_dingtalk/suit_bu1_dingtalk202103191654_76478.html"),
                privateProtocals to
                        ("https://terms.alicdn.com/legal-agreement/terms/suit_bu1_alibaba_group/suit_bu1_alibaba_group202102022125_53871.html")
            )
        )

        protocolTips =
            getString(R.string.aliuser_agree_protocol_tip) + " $tbProtocals、$privateProtocals"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDeleteAccount() {
        // Without a context, the base class handles deletion itself.
        context?.let {
            MaterialDialog(it).apply {
                title(R.string.aliuser_account_remove_title)

                message(R.string.aliuser_account_remove_info)

                positiveButton(R.string.aliuser_account_remove_delete) {
                    UserTrackAdapter.sendControlUT(pageName, "Button-DeleteUser")
                    deleteAccount(mUserLoginActivity.mHistoryAccount)
                }
                negativeButton(R.string.aliuser_confirm_cancel)
            }.show()
        } ?: super.onDeleteAccount()
    }

    override fun onLoginAction() {
        if (!loginProtocolsCheckBox.isChecked()) {
            // Returning here means a rejected attempt leaves screen density untouched.
            ToastUtil.show(protocolTips, activity = activity)
            return
        }
        // Density is adapted on the hosting activity just before the base login. A detached
        // fragment skips this step.
        activity?.let { DensityUtil.adaptDensity(it) }
        super.onLoginAction()
    }

    override fun switchMode(isHistoryMode: Boolean, account: HistoryAccount?) {
        // The base class switches mode first; the code below then overrides the account field.
        super.switchMode(isHistoryMode, account)
        //不展示历史账号列表时
        val dataProviderService = DataProviderFactory.getDataProvider()
        if (!dataProviderService.isShowHistoryFragment()) {
            mUserLoginActivity?.let { userLoginActivity ->
                mAccountET?.let {
                    val historyAccount = userLoginActivity.mHistoryAccount
                    // Only a remembered account whose hasPwd equals 1 is prefilled and locked. For
                    // example, hasPwd 0 or no history account clears the field, enables it and
                    // focuses it for typing.
                    if (historyAccount != null && historyAccount.hasPwd == 1) {
                        it.setText(historyAccount.loginPhone)
                        mAccountET.isEnabled = (false)
                    } else {
                        it.setText("")
                        mAccountET.isEnabled = (true)
                        mAccountET.requestFocus()
                    }
                }
            }
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun getCachedView(id: Int): View? {
        // The map is created on first lookup and cleared when the view is destroyed.
        if (viewCache == null) viewCache = HashMap()

        return viewCache?.get(id) ?: run {
            (view ?: return null).findViewById<View>(id).apply {
                viewCache?.set(id, this)
            }
        }
    }

}
