/*
 * Customises the SDK's password login screen with its own layout. View setup, protocol checks,
 * account deletion, activity results and OAuth go to a CustomLoginControl, built lazily with this
 * fragment as its protocol-dialog listener. The typed phone number is kept in an activity-scoped
 * SaveNumberViewModel, so the next login fragment can prefill it. Login goes ahead only when
 * checkedProtocols passes; agreeing in the dialog marks the protocols agreed, then retries login
 * or starts OAuth. Each method first asks InstrumentAPI whether its key is supported and, if so,
 * hands the whole call to the ISurgeon instance and skips its own body.
 */
package com.mivano.databox.account.login.havana

import android.content.Intent
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.ali.user.mobile.app.dataprovider.DataProviderFactory
import com.ali.user.mobile.log.UserTrackAdapter
import com.ali.user.mobile.login.ui.AliUserLoginFragment
import com.ali.user.mobile.rpc.HistoryAccount
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.util.KeyboardUtils
import com.mivano.databox.account.R
import com.taobao.android.sns4android.SNSPlatform

class CustomPasswordLoginFragment : AliUserLoginFragment(),
    ProtocolTipsDialogFragment.OnProtocolTipsDialogFragmentListener {

    companion object {
        /**
         * Shared by every instance of this fragment; each method passes it, with its own key, to
         * InstrumentAPI.support before running its own code.
         */
        @JvmStatic
        private var `$surgeonFlag`: ISurgeon? = null
    }

    /**
     * Built on the first read of customLoginControl; the fragment is passed twice, as host and as
     * the protocol-dialog listener it implements.
     */
    private val customLoginControlLazy = lazy {
        if (InstrumentAPI.support(`$surgeonFlag`, "1723307072")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "1723307072",
                arrayOf<Any>(this@CustomPasswordLoginFragment)
            ) as CustomLoginControl
        } else {
            CustomLoginControl(this, this)
        }
    }

    val customLoginControl: CustomLoginControl
        get() {
            // The dispatch check runs on every read, so a supported key can return a control other
            // than the cached lazy one.
            if (InstrumentAPI.support(`$surgeonFlag`, "-1381953782")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`(
                    "-1381953782",
                    arrayOf<Any>(this@CustomPasswordLoginFragment)
                ) as CustomLoginControl
            }
            return customLoginControlLazy.value
        }

    /**
     * Scoped to the activity's ViewModelStore, so fragments of the same activity that request
     * SaveNumberViewModel this way share one instance; requireActivity throws if it is first read
     * while the fragment is detached.
     */
    private val viewModelLazy = createViewModelLazy(
        SaveNumberViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun getLayoutContent(): Int {
        if (InstrumentAPI.support(`$surgeonFlag`, "329593419")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "329593419", arrayOf<Any>(
                    this@CustomPasswordLoginFragment
                )
            ) as Int
        }
        return R.layout.activity_sdk_custom_user_pwd_login
    }

    override fun initViews(view: View) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-295026249")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-295026249", arrayOf(
                    this@CustomPasswordLoginFragment,
                    view
                )
            )
            return
        }
        super.initViews(view)

        customLoginControl.initViews(view)

        // 初始化手机号指定手机号登录
        if (mAccountET.isEnabled)
            mAccountET.setText(viewModel.number.value)
    }

    val viewModel: SaveNumberViewModel
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "1134859982")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`(
                    "1134859982",
                    arrayOf<Any>(this@CustomPasswordLoginFragment)
                ) as SaveNumberViewModel
            }
            return viewModelLazy.value
        }

    override fun onDeleteAccount() {
        if (InstrumentAPI.support(`$surgeonFlag`, "1012474614")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "1012474614", arrayOf<Any>(
                    this@CustomPasswordLoginFragment
                )
            )
            return
        }
        // Without a context the SDK's own deletion runs; otherwise the deletion is wrapped in a
        // callback that customLoginControl chooses when to invoke, logging the click before
        // deleting the activity's current history account.
        if (null == context) {
            super.onDeleteAccount()
            return
        }

        customLoginControl.onDeleteAccount {
            UserTrackAdapter.sendControlUT(getPageName(), "Button-DeleteUser")
            deleteAccount(mUserLoginActivity.mHistoryAccount)
        }
    }

    override fun onLoginAction() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-10483303")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-10483303", arrayOf<Any>(
                    this@CustomPasswordLoginFragment
                )
            )
            return
        }
        // Stops silently while the protocols are unchecked; the keyboard is hidden only once login
        // actually proceeds.
        if (!customLoginControl.checkedProtocols()) {
            return
        }

        activity?.let { KeyboardUtils.hideKeyboard(it) }

        super.onLoginAction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-22790109")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-22790109", arrayOf<Any?>(
                    this@CustomPasswordLoginFragment,
                    requestCode, resultCode, data
                )
            )
            return
        }
        // The SDK handles the result first, then the control receives the same request code,
        // result code and data.
        super.onActivityResult(requestCode, resultCode, data)
        customLoginControl.onActivityResult(requestCode, resultCode, data)
    }

    override fun switchMode(isHistoryMode: Boolean, historyAccount: HistoryAccount?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "1063771742")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "1063771742", arrayOf(
                    this@CustomPasswordLoginFragment, isHistoryMode,
                    historyAccount
                )
            )
            return
        }
        super.switchMode(isHistoryMode, historyAccount)
        // When the provider shows no separate history fragment, this screen reflects the history
        // account in the account field itself.
        if (!DataProviderFactory.getDataProvider().isShowHistoryFragment) {
            mUserLoginActivity?.let {
                mAccountET?.let {
                    val account = mUserLoginActivity.mHistoryAccount
                    // Example: a saved account with hasPwd 1 shows its loginPhone and locks the
                    // field; hasPwd 0, or no account at all, clears, unlocks and focuses the field
                    // for fresh input.
                    if (account != null && account.hasPwd == 1) {
                        mAccountET.text = account.loginPhone
                        mAccountET.isEnabled = false
                    } else {
                        mAccountET.text = ""
                        mAccountET.isEnabled = true
                        mAccountET.requestFocus()
                    }
                }
            }
        }
    }

    override fun switchToSmsLogin() {
        if (InstrumentAPI.support(`$surgeonFlag`, "297751378")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "297751378", arrayOf<Any>(
                    this@CustomPasswordLoginFragment
                )
            )
            return
        }
        // Only text typed into an editable field is saved, and only if LoginHelper.isNumberOrBlank
        // accepts it, so a locked history phone is never copied. postValue delivers on the main
        // thread later, so the value may arrive after super.switchToSmsLogin has started.
        if (mAccountET.isEnabled) {
            val mobile = mAccountET.text.toString()
            if (LoginHelper.isNumberOrBlank(mobile))
                viewModel.number.postValue(mobile)
        }
        super.switchToSmsLogin()
    }

    override fun onActionAgree(loginPlatform: SNSPlatform?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "602348533")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "602348533", arrayOf(
                    this@CustomPasswordLoginFragment, loginPlatform
                )
            )
            return
        }
        // Nothing happens while detached. Protocols are marked agreed before onLoginAction, whose
        // first step is the checkedProtocols gate; a platform means OAuth login, and null retries
        // the password login.
        val activity = activity ?: return
        customLoginControl.updateProtocols(true)
        if (null != loginPlatform) {
            customLoginControl.onOAuthLogin(loginPlatform, activity)
        } else {
            onLoginAction()
        }
    }

    /**
     * Declining does nothing beyond the dispatch check, so the screen stays as it was.
     */
    override fun onActionDisagree() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1131561122")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "-1131561122", arrayOf<Any>(
                    this@CustomPasswordLoginFragment
                )
            )
            return
        }
    }


}
