/*
 * Customises the SDK's mobile registration screen with its own layout and a back control that
 * leaves the screen. A CustomLoginControl, built lazily with this fragment as host and
 * protocol-dialog listener, sets up views, checks protocols, receives activity results and starts
 * OAuth. Registration goes ahead only when checkedProtocols passes; agreeing in the dialog marks
 * the protocols agreed, then runs OAuth for the chosen platform or retries registration. Each
 * method first asks InstrumentAPI whether its key is supported and, if so, hands the call to the
 * ISurgeon instance and skips its own body.
 */
package com.mivano.databox.account.login.havana

import android.content.Intent
import android.view.View
import com.ali.user.mobile.register.ui.AliUserMobileRegisterFragment
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.KeyboardUtils
import com.mivano.databox.account.R
import com.taobao.android.sns4android.SNSPlatform

class CustomRegisterFragment : AliUserMobileRegisterFragment(),
    ProtocolTipsDialogFragment.OnProtocolTipsDialogFragmentListener {

    companion object {
        @JvmStatic
        private var `$surgeonFlag`: ISurgeon? = null
    }

    /**
     * Passing the fragment twice makes it both the control's host and its protocol-dialog
     * listener.
     */
    private val customLoginControlLazy = lazy {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1612532011")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-1612532011",
                arrayOf<Any>(this@CustomRegisterFragment)
            ) as CustomLoginControl
        } else {
            CustomLoginControl(this, this)
        }
    }

    private val customLoginControl: CustomLoginControl
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-466942625")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`(
                    "-466942625",
                    arrayOf<Any>(this@CustomRegisterFragment)
                ) as CustomLoginControl
            }
            return customLoginControlLazy.value
        }

    override fun getLayoutContent(): Int {
        if (InstrumentAPI.support(`$surgeonFlag`, "-2080775712")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "-2080775712", arrayOf<Any>(
                    this@CustomRegisterFragment
                )
            ) as Int
        }
        return R.layout.activity_sdk_custom_register
    }

    override fun initViews(view: View) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-462210612")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-462210612", arrayOf(
                    this@CustomRegisterFragment,
                    view
                )
            )
            return
        }
        super.initViews(view)
        // The back area may be absent from the layout; when present, a tracked click goes back
        // through the activity and does nothing once detached.
        view.findViewById<View>(R.id.layout_left)?.setOnClickWithTracking {
            activity?.onBackPressed()
        }
        customLoginControl.initViews(view)
    }

    override fun registerAction() {
        if (InstrumentAPI.support(`$surgeonFlag`, "1148873133")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "1148873133", arrayOf<Any>(
                    this@CustomRegisterFragment
                )
            )
            return
        }
        // Returns silently while protocols are unchecked; onActionAgree calls this method again to
        // re-run registration after consent.
        if (!customLoginControl.checkedProtocols()) {
            return
        }

        activity?.let { KeyboardUtils.hideKeyboard(it) }

        super.registerAction()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1264914568")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-1264914568", arrayOf<Any?>(
                    this@CustomRegisterFragment, requestCode, resultCode,
                    data
                )
            )
            return
        }
        // The SDK handles the result first, then the control sees the same request code, result
        // code and data.
        super.onActivityResult(requestCode, resultCode, data)
        customLoginControl.onActivityResult(requestCode, resultCode, data)
    }

    // -----------------------------------------------------------------------------------
    // OnProtocolTipsDialogFragmentListener
    override fun generateProtocol() {
        // No protocol text is generated here; only the dispatch check runs.
        if (InstrumentAPI.support(`$surgeonFlag`, "-332098439")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-332098439", arrayOf<Any>(
                    this@CustomRegisterFragment
                )
            )
            return
        }
    }

    override fun onActionAgree(loginPlatform: SNSPlatform?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1622460416")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-1622460416", arrayOf(
                    this@CustomRegisterFragment, loginPlatform
                )
            )
            return
        }
        // A detached fragment ignores the answer. Protocols are marked agreed before
        // registerAction, whose first step is the checkedProtocols gate; a platform starts OAuth,
        // and null retries registration.
        val activity = activity ?: return
        customLoginControl.updateProtocols(true)
        if (null != loginPlatform) {
            customLoginControl.onOAuthLogin(loginPlatform, activity)
        } else {
            registerAction()
        }
    }

    override fun onActionDisagree() {
        // Declining leaves the registration screen unchanged.
        if (InstrumentAPI.support(`$surgeonFlag`, "753037043")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "753037043", arrayOf<Any>(
                    this@CustomRegisterFragment
                )
            )
            return
        }
    }

}
