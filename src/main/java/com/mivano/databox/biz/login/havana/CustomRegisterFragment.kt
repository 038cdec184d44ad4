/*
 * Customizes the SDK's mobile registration screen with its own layout and suppresses the base
 * protocol text. A consent checkbox linking two agreements must be ticked before registerAction
 * proceeds. A rejected attempt shows a toast and stops. An accepted one adapts density on the
 * hosting activity, then defers to the base registration.
 */
package com.mivano.databox.biz.login.havana

import android.view.View
import com.ali.user.mobile.register.ui.AliUserMobileRegisterFragment
import com.mivano.databox.R
import com.mivano.databox.widgets.LoginProtocolsCheckBox
import unnamed.DensityUtil
import unnamed.ToastUtil

class CustomRegisterFragment : AliUserMobileRegisterFragment() {

    override fun getLayoutContent(): Int {
        return R.layout.activity_sdk_custom_register
    }

    private lateinit var loginProtocolsCheckBox: LoginProtocolsCheckBox
    private lateinit var protocolTips: String

    override fun initViews(view: View) {
        super.initViews(view)

        // The base class's own protocol checkbox is ticked at setup, leaving consent to the custom
        // checkbox below.
        mProtocolCheckbox.isChecked = true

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

    /**
     * Left empty so the base class builds no protocol text of its own.
     */
    override fun generateProtocol() {
        // do nothing
    }

    override fun registerAction() {
        if (!loginProtocolsCheckBox.isChecked()) {
            ToastUtil.show(protocolTips, activity = activity)
            return
        }
        activity?.let { DensityUtil.adaptDensity(it) }
        super.registerAction()
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun getCachedView(id: Int): View? {
        // After the first lookup, hits come from the map. Once the view is gone, null is returned
        // and nothing is cached.
        if (viewCache == null) viewCache = HashMap()

        return viewCache?.get(id) ?: run {
            (view ?: return null).findViewById<View>(id).apply {
                viewCache?.set(id, this)
            }
        }
    }

}
