/*
 * Customizes the SDK's mobile login screen with its own layout and a consent checkbox linking two
 * agreements. onLoginAction shows a toast and stops until the box is ticked. Deleting a remembered
 * account goes through a confirmation dialog whenever a context is available. The checkbox and tip
 * text are assigned in initViews, which must run before any login action.
 */
package com.mivano.databox.biz.login.havana

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.ali.user.mobile.log.UserTrackAdapter
import com.ali.user.mobile.login.ui.AliUserMobileLoginFragment
import com.mivano.databox.R
import com.mivano.databox.widgets.LoginProtocolsCheckBox
import unnamed.ToastUtil

class CustomMobileLoginFragment : AliUserMobileLoginFragment() {

    override fun getLayoutContent(): Int {
        return R.layout.activity_sdk_custom_mobile_login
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

    /**
     * Cached views belong to the destroyed view hierarchy, so they are dropped here. While view is
     * null, getCachedView returns null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDeleteAccount() {
        // Without a context the dialog cannot be built, so the base class's own delete handling
        // runs instead.
        context?.let {
            MaterialDialog(it).apply {
                title(R.string.aliuser_account_remove_title)

                message(R.string.aliuser_account_remove_info)

                positiveButton(R.string.aliuser_account_remove_delete) {
                    // The tap is tracked before the delete call. Only the positive button deletes;
                    // cancelling just closes the dialog.
                    UserTrackAdapter.sendControlUT(pageName, "Button-DeleteUser")
                    deleteAccount(mUserLoginActivity.mHistoryAccount)
                }
                negativeButton(R.string.aliuser_confirm_cancel)
            }.show()
        } ?: super.onDeleteAccount()
    }

    override fun onLoginAction() {
        if (!loginProtocolsCheckBox.isChecked()) {
            ToastUtil.show(protocolTips)
            return
        }

        super.onLoginAction()
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun getCachedView(id: Int): View? {
        // The map is built on first use. After a hit, findViewById is skipped.
        if (viewCache == null) viewCache = HashMap()

        return viewCache?.get(id) ?: run {
            (view ?: return null).findViewById<View>(id).apply {
                viewCache?.set(id, this)
            }
        }
    }

}
