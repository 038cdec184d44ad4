/*
 * Customizes the SDK's one-key login screen with its own layout and its own consent checkbox,
 * which replaces the base protocol text. Login is blocked until that box is ticked. initViews
 * builds the consent line from two fixed agreements plus the operator agreement, whose title and
 * URL come from the base class. It also shows which carrier provides the number. The checkbox and
 * toast text are assigned in initViews, so onOneKeyLogin depends on initViews having run first.
 */
package com.mivano.databox.biz.login.havana

import android.view.View
import android.widget.TextView
import com.ali.user.mobile.login.ui.OneKeyLoginFragment
import com.mivano.databox.R
import com.mivano.databox.widgets.LoginProtocolsCheckBox
import unnamed.ToastUtil

class CustomIOneKeyLoginFragment : OneKeyLoginFragment() {

    private lateinit var loginProtocolsCheckBox: LoginProtocolsCheckBox
    private lateinit var protocolTips: String

    override fun getLayoutContent(): Int {
        return R.layout.activity_sdk_custom_one_key_login
    }

    /**
     * Left empty so the base class builds no protocol text of its own; the custom checkbox takes
     * its place.
     */
    override fun generateProtocol() {
        // do nothing
    }

    override fun initViews(view: View) {
        super.initViews(view)

        loginProtocolsCheckBox = view.findViewById(R.id.protocols_checkbox)

        val tbProtocals = getString(R.string.aliuser_tb_protocal)
        val privateProtocals = getString(R.string.aliuser_policy_protocal)
        // This string is both shown in the sentence and used as a map key for its link, so the
        // bracketed form must be identical in both places.
        val operatorProtocols = "《$mProtocolTitle》"

        loginProtocolsCheckBox.setProtocol(
            "${getString(R.string.aliuser_protocol_checktext)} $tbProtocals、$privateProtocals、$operatorProtocols ${getString(R.string.aliuser_agree_register_protocol_tip)}",
            mapOf(
                tbProtocals to
                        ("https://terms.alicdn.com/legal-agreement/terms/suit_bu1_dingtalk/suit_bu1_dingtalk202103191654_76478.html"),
                privateProtocals to
                        ("https://terms.alicdn.com/legal-agreement/terms/suit_bu1_alibaba_group/suit_bu1_alibaba_group202102022125_53871.html"),
                operatorProtocols to
                        (mProtocolUrl)  //运营商的条款url
            )
        )

        protocolTips =
            getString(R.string.aliuser_agree_protocol_tip) + " $tbProtocals、$privateProtocals、$operatorProtocols"

        view.findViewById<TextView>(R.id.tv_phone_provider).apply {
            // Picks the carrier whose keyword appears in the operator title. If several match, the
            // first one in the operators list wins. With no match, the label is hidden.
            val found = operators.filter { mProtocolTitle.contains(it.first) }

            if (found.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = getString(R.string.login_one_key_operators_provider, getString(found[0].second))
            }
        }
    }

    override fun onOneKeyLogin() {
        if (!loginProtocolsCheckBox.isChecked()) {
            ToastUtil.show(protocolTips)
            return
        }

        super.onOneKeyLogin()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()

        return viewCache?.get(id) ?: run {
            (view ?: return null).findViewById<View>(id).apply {
                viewCache?.set(id, this)
            }
        }
    }

    companion object {
        private val operators = listOf(
            "移动" to R.string.login_one_key_operators_cmcc,
            "联通" to R.string.login_one_key_operators_china_unicom,
            "电信" to R.string.login_one_key_operators_china_telecom
        )

        fun getOperators() = operators
    }


}
