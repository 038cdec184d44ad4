/*
 * Hosts the safe box login and set-password pages in one activity and switches between them by
 * page name. `launch` packs the box info, mode and forgot-password flag into the intent, and
 * `onCreate` reads them back and picks the first page. The fragments report back through the two
 * listener callbacks. A set password leads to the login page, a forgotten one to the password
 * page. A successful login ends in `onEnterSafeBox`, which acts on the mode and closes the
 * activity.
 */
package com.mivano.databox.safebox

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filepages.event.SafeBoxOpenEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.safebox.service.idl.SafeBoxInfo

class SafeBoxLoginActivity : BaseMultiPageActivity(), SafeBoxLoginFragment.SafeBoxLoginListener, SafeBoxPasswordFragment.SafeBoxSetPasswordListener {

    companion object {
        const val PAGE_SAFE_BOX_LOGIN = "safe_box_login"
        const val PAGE_SAFE_BOX_PASSWORD = "safe_box_password"
        const val EXTRA_SAFE_BOX_INFO = "extra_safe_box_info"
        const val EXTRA_SAFE_BOX_MODE = "extra_safe_box_mode"
        const val EXTRA_IS_FORGOT_PASSWORD = "extra_is_forgot_password"

        /**
         * Mode defaults to `OPEN_PAGE` and the forgot-password flag to false. With a null context
         * the intent is built but never started.
         */
        @JvmStatic
        @JvmOverloads
        fun launch(context: Context?, safeBoxInfo: SafeBoxInfo?, safeBoxMode: SafeBoxMode? = SafeBoxMode.OPEN_PAGE, isForgotPassword: Boolean = false) {
            val intent = Intent(context, SafeBoxLoginActivity::class.java)
            intent.putExtra(EXTRA_SAFE_BOX_INFO, safeBoxInfo)
            intent.putExtra(EXTRA_SAFE_BOX_MODE, safeBoxMode)
            intent.putExtra(EXTRA_IS_FORGOT_PASSWORD, isForgotPassword)
            context?.startActivity(intent)
        }
    }

    lateinit var safeBoxInfo: SafeBoxInfo
    lateinit var safeBoxMode: SafeBoxMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe_box_login)
        // The safe cast gives null when the extra is missing or of another type. The early finish
        // then returns before either lateinit field is set.
        val safeBoxInfo = intent.getSerializableExtra(EXTRA_SAFE_BOX_INFO) as? SafeBoxInfo
        val isForgotPassword = intent.getBooleanExtra(EXTRA_IS_FORGOT_PASSWORD, false)
        if (safeBoxInfo == null) {
            CustomToast.showToast(R.string.activity_args_error)
            finish()
            return
        }
        this.safeBoxInfo = safeBoxInfo
        val mode = intent.getSerializableExtra(EXTRA_SAFE_BOX_MODE) as? SafeBoxMode
        // A missing mode falls back to `OPEN_PAGE`.
        this.safeBoxMode = mode ?:SafeBoxMode.OPEN_PAGE
        // 需要输入密码
        if (safeBoxInfo.pinSetup && !isForgotPassword) {
            // The login page is shown only when a pin exists and this is not the forgot flow, so
            // pinSetup true with isForgotPassword true opens the password page.
            showPage(PAGE_SAFE_BOX_LOGIN)
        }
        // 需要设置密码
        else {
            showPage(PAGE_SAFE_BOX_PASSWORD)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override val fragmentPages: Array<String>
        get() = arrayOf(PAGE_SAFE_BOX_LOGIN, PAGE_SAFE_BOX_PASSWORD)

    /**
     * Reads `safeBoxInfo`, so it relies on `onCreate` having set it. An unknown name returns null.
     */
    override fun getFragment(name: String): BaseSwitchFragment? {
        var fragment: BaseSwitchFragment? = null
        if (name == PAGE_SAFE_BOX_LOGIN) {
            fragment = SafeBoxLoginFragment.newInstance(safeBoxInfo)
            fragment.safeBoxLoginListener = this
        } else if (name == PAGE_SAFE_BOX_PASSWORD) {
            // Passes true when no pin has been set yet.
            fragment = SafeBoxPasswordFragment.newInstance(safeBoxInfo.pinSetup == false)
            fragment.safeBoxSetPasswordListener = this
        }
        return fragment
    }

    override val fragmentContainerId: Int
        get() = R.id.frameLayout

    override fun onSetPasswordSuccess() {
        // Once a password is set, the user still has to enter it on the login page. The info handed
        // on to the box (and from it to its settings) now says that a password is set.
        safeBoxInfo.pinSetup = true
        showPage(PAGE_SAFE_BOX_LOGIN)
    }

    override fun onForgotPassword() {
        showPage(PAGE_SAFE_BOX_PASSWORD)
    }

    override fun onEnterSafeBox() {
        // Skips the navigation when the activity is already finishing.
        if (isFinishing) return
        // Any mode other than `PASS_VERIFY` opens the box as `OPEN_PAGE` does.
        when (safeBoxMode) {
            SafeBoxMode.OPEN_PAGE -> {
                MainModuleApi.getInstance()?.nav2SafeBoxActivity(this, safeBoxInfo)
            }
            SafeBoxMode.PASS_VERIFY -> {
                // For `PASS_VERIFY`, an event is posted instead of opening the box, and the finish
                // below returns to the caller.
                RxBusUtil.send(SafeBoxOpenEvent())
            }
            else -> {
                MainModuleApi.getInstance()?.nav2SafeBoxActivity(this, safeBoxInfo)
            }
        }
        finish()
    }
}
