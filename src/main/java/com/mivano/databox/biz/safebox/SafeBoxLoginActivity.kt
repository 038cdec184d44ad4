/*
 * Hosts two safe box fragments, password setup and login, in one container and swaps between them
 * as their listener callbacks arrive. It needs a SafeBoxInfo extra, which start supplies; without
 * one it finishes at once. The first screen depends on whether a PIN is already set. Password
 * setup leads to login, and a successful login opens the safe box and ends this activity. After
 * recreation, the fragments are found again by tag and their listeners are reattached.
 */
package com.mivano.databox.biz.safebox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivano.databox.R
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.idl.model.SafeBoxInfo
import unnamed.Navigator
import unnamed.ToastUtil

class SafeBoxLoginActivity : BaseActivity(), SafeBoxPasswordFragment.PasswordSetListener, SafeBoxLoginFragment.LoginListener {
    companion object {
        private const val PASSWORD_FRAGMENT_TAG = "SafeBoxPasswordFragment"
        private const val LOGIN_FRAGMENT_TAG = "safeBoxLoginFragment"
        const val EXTRA_SAFE_BOX_INFO = "extra_safe_box_info"
        /**
         * The extra may be null; onCreate turns a missing or wrongly typed value into a toast and
         * finish.
         */
        fun start(context: Context, safeBoxInfo: SafeBoxInfo?) {
            val intent = Intent(context, SafeBoxLoginActivity::class.java)
            intent.putExtra(EXTRA_SAFE_BOX_INFO, safeBoxInfo)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned at the start of onCreate, before any fragment is created from it.
     */
    private lateinit var safeBoxInfo: SafeBoxInfo

    private var passwordFragment: SafeBoxPasswordFragment? = null
    private var loginFragment: SafeBoxLoginFragment? = null

    /**
     * Creates the login fragment only once, adds it if needed, removes the password fragment
     * rather than hiding it, then shows login in the same transaction.
     */
    private fun showLoginFragment() {
        if (loginFragment == null) {
            loginFragment = SafeBoxLoginFragment.newInstance(safeBoxInfo).apply { this.listener = this@SafeBoxLoginActivity }
        }
        supportFragmentManager.beginTransaction().apply {
            loginFragment?.run {
                if (!this.isAdded) {
                    add(R.id.frameLayout, this, LOGIN_FRAGMENT_TAG)
                }
            }
            passwordFragment?.run {
                if (this.isAdded) {
                    remove(this)
                }
            }
            show(loginFragment!!)
            commit()
        }
    }

    private fun showPasswordFragment() {
        if (passwordFragment == null) {
            // Passes true only when pinSetup is false. The instance is cached, so this flag is
            // fixed at first creation.
            passwordFragment = SafeBoxPasswordFragment.newInstance(safeBoxInfo.pinSetup == false).apply { this.listener = this@SafeBoxLoginActivity }
        }
        supportFragmentManager.beginTransaction().apply {
            passwordFragment?.run {
                if (!this.isAdded) {
                    add(R.id.frameLayout, this, PASSWORD_FRAGMENT_TAG)
                }
            }
            loginFragment?.run {
                if (this.isAdded) {
                    remove(this)
                }
            }
            show(passwordFragment!!)
            commit()
        }
    }

    override fun onPasswordSet() {
        // Each callback checks isFinishing so that no fragment transaction or navigation starts on
        // an activity that is already closing.
        if (isFinishing) {
            return
        }
        showLoginFragment()
    }

    override fun onLoginSuccess() {
        if (isFinishing) {
            return
        }
        // Finishing after opening the safe box keeps back navigation from returning to the login
        // screen.
        Navigator.openSafeBox(this, safeBoxInfo)
        finish()
    }

    override fun onShowPassword() {
        if (isFinishing) {
            return
        }
        showPasswordFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe_box_login)
        // When the extra is missing or the wrong type, this shows a toast, finishes, and returns
        // so the rest of onCreate is skipped.
        safeBoxInfo = intent.getSerializableExtra(EXTRA_SAFE_BOX_INFO) as? SafeBoxInfo ?: run {
            ToastUtil.showToastRes(R.string.activity_args_error)
            finish()
            return
        }

        // Restored fragments do not keep their listener, so it is set again here. An early return
        // stops a second copy being added over the restored one.
        passwordFragment = (supportFragmentManager.findFragmentByTag(PASSWORD_FRAGMENT_TAG) as? SafeBoxPasswordFragment)?.apply { this.listener = this@SafeBoxLoginActivity }
        loginFragment = (supportFragmentManager.findFragmentByTag(LOGIN_FRAGMENT_TAG) as? SafeBoxLoginFragment)?.apply { this.listener = this@SafeBoxLoginActivity }
        if (passwordFragment != null || loginFragment != null) {
            return
        }

        // For example, pinSetup true opens login directly; false opens password setup first.
        if (safeBoxInfo.pinSetup) {
            showLoginFragment()
        } else {
            showPasswordFragment()
        }
    }
}
