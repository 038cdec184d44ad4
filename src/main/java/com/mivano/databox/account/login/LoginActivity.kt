/*
 * Runs the login screen. The companion builder picks either the transparent variant or this
 * full-screen activity and passes the flags as intent extras. onCreate reads those extras into
 * isTransparent and isLoginToDestroy, then initData starts OAuth login and subscribes to the view
 * model's LiveData streams. Each login outcome is routed from there: a reset starts LoginHelper,
 * success reports and opens the archive confirmation or the main screen, cancel finishes, and
 * failures show dialogs or toasts. finish and nav2Main both depend on the two flags read in
 * onCreate.
 */
package com.mivano.databox.account.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.ali.user.mobile.login.ui.UserLoginActivity
import com.mivano.common.activity.BaseActivity
import com.mivano.common.log.TraceUtil
import com.mivano.common.monitor.LaunchMonitor
import com.mivano.common.network.dns.HttpDnsManager
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.common.util.restart
import com.mivano.databox.account.R
import com.mivano.databox.account.archive.ArchiveActivity
import com.mivano.databox.account.login.havana.LoginHelper
import com.mivano.databox.account.user.UserStatusManager
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.widgets.CustomToast

open class LoginActivity : BaseActivity() {
    companion object {
        const val TAG = "LoginActivity"
        const val EXTRA_IS_TRANSPARENT = "extra_is_transparent"
        const val EXTRA_LOGIN_TO_DESTROY = "extra_login_to_destroy"
        /**
         * Process-wide flag that onCreate sets to true; nothing in this class ever sets it back to
         * false.
         */
        var IS_INIT = false

        @JvmStatic
        @JvmOverloads
        fun launcherLogin(
            context: Context?,
            isTransparent: Boolean? = false,
            loginToDestroy: Boolean? = false,
            uri: Uri? = null,
            extras: Bundle? = null,
            clearTask: Boolean? = false
        ) {
            // The trace runs before the null check, so calls that are later ignored are still
            // logged.
            TraceUtil.trace("LoginActivity,context=$context isTransparent=$isTransparent,loginToDestroy=$loginToDestroy,clearTask=$clearTask")
            if (context == null) return
            // Starts nothing if the caller is already a login screen (this class, a subclass, or
            // UserLoginActivity), so login screens never stack.
            if (context is LoginActivity) return

            if (context is UserLoginActivity) return
            val intent: Intent
            // clearTask is only honoured on the non-transparent path; for example,
            // isTransparent=true with clearTask=true adds no flags.
            if (isTransparent == true) {
                intent = Intent(context, TransparentLoginActivity::class.java)
                intent.putExtra(EXTRA_IS_TRANSPARENT, isTransparent)
            } else {
                intent = Intent(context, LoginActivity::class.java)
                if (clearTask == true) {
                    // CLEAR_TASK only takes effect together with NEW_TASK; together they empty the
                    // task so that login becomes its root.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
            // A null loginToDestroy is stored as false, so onCreate always reads a definite value.
            intent.putExtra(EXTRA_LOGIN_TO_DESTROY, loginToDestroy ?: false)
            intent.data = uri
            // The caller's extras are added last, so a key in them with the same name would
            // overwrite the flags set above.
            extras?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }
    }

    val viewModel: LoginViewModel by viewModels()
    private var isTransparent = false
    private var isLoginToDestroy = false
    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. If the user confirms, they are logged out; otherwise the login
     * token is checked again.
     */
    private val confirmArchiveLauncher = registerForActivityResult(ArchiveActivity.Companion.ConfirmContract()) {
        if (it) {
            UserStatusManager.logout(this@LoginActivity)
        } else {
            viewModel.recheckLoginToken()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTransparent = intent.getBooleanExtra(EXTRA_IS_TRANSPARENT, false)
        isLoginToDestroy = intent.getBooleanExtra(EXTRA_LOGIN_TO_DESTROY, false)

        if (isTransparent) {
            // The transparent variant slides in from below, and finish plays the matching exit
            // animation.
            overridePendingTransition(R.anim.activity_from_down_to_up_open, R.anim.activity_silent)
        }

        IS_INIT = true
        setContentView(R.layout.activity_login)
        val layoutSplash = findViewById<View>(R.id.layout_splash)
        ImmersiveStatusBarUtil.fixNavigationBarHeight(this, layoutSplash)
        // In transparent mode, both the splash layout and the status bar placeholder are hidden.
        if (isTransparent) {
            layoutSplash.visibility = View.GONE
            findViewById<View>(R.id.ui_common_base_ui_activity_status_bar_placeholder)?.visibility = View.GONE
        }
        TraceUtil.info(TAG, "launch_yunpan_app", "initOAuthLogin=${System.currentTimeMillis()}")
        initData()
        reportLoginEnter()
    }

    /**
     * Reruns the same initialization as initData. setIntent is not called, so nav2Main still
     * forwards the data and extras from the original launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        UserStatusManager.hotStartInitialization()
        AccountModuleApi.getInstance().initOAuthLogin(this)
    }

    override fun onStart() {
        LaunchMonitor.record("34_login_activity_on_start")
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The exit animation is set after super.finish so it replaces the default transition.
     */
    override fun finish() {
        super.finish()
        if (isTransparent) {
            overridePendingTransition(R.anim.activity_silent, R.anim.activity_from_top_to_down_close)
        }
    }

    private fun initData() {
        UserStatusManager.hotStartInitialization()
        AccountModuleApi.getInstance().initOAuthLogin(this)
        // Each observer is bound to this activity's lifecycle. It only delivers while the activity
        // is started and is removed when the activity is destroyed.
        viewModel.loginResetLiveData.observe(this) {
            TraceUtil.info(
                TAG,
                "launch_yunpan_app",
                "nav2Login，isLogout=${it == true}"
            )
            LoginHelper.login(this)
        }
        viewModel.loginSuccessLiveData.observe(this) {
            // The success event is only reported when a network is available, but navigation
            // happens either way.
            if (NetworkUtil.isNetworkAvailable(this)) {
                reportLoginSuccess()
            }
            // The payload "archiveStatus" sends the user to the archive confirmation instead of
            // the main screen.
            if (it == "archiveStatus") {
                confirmArchiveLauncher.launch(true)
            } else {
                nav2Main()
            }
        }
        viewModel.loginCancelLiveData.observe(this) {
            finish()
        }
        viewModel.loginFailIncorrect.observe(this) {
            // Null values are skipped. After each non-null code is handled,
            // cleanLoginFailIncorrect is called.
            if (it == null) return@observe
            when (it) {
                "IncorrectUserStatus" -> loginFailIncorrectStatus()
                "userLoginFailed" -> loginFailHavana()
                else -> {
                    // For any unrecognized code, login state is exited with the code in the
                    // reason, and then the default failure toast is shown.
                    viewModel.exitLoginState("code=$it")
                    CustomToast.showToast(R.string.login_fail_default)
                }
            }

            viewModel.cleanLoginFailIncorrect()
        }
    }

    fun nav2Main() {
        TraceUtil.info(TAG, "launch_yunpan_app", "nav2Main,isLoginToDestroy=$isLoginToDestroy")
        // When isLoginToDestroy is true, the main screen is not opened; the activity simply
        // finishes and returns to whatever launched it.
        if(!isLoginToDestroy){
            LaunchMonitor.record("50_login_activity_open_main")
            MainModuleApi.getInstance()?.nav2MainActivity(this,intent?.data,intent.extras)
        }
        // Turns off the transition animation, though in transparent mode the override in finish
        // replaces this with the slide-down animation.
        overridePendingTransition(0,0)
        finish()
    }

    fun reportLoginEnter() {
        SpmUtil.click(
            "smartdrive.b83005498", "Page_login", "Button-click_login_page", mapOf(
                "sid" to SpmUtil.globalTraceSessionId,
            )
        )
    }

    fun reportLoginSuccess() {
        // Yields "yes" or "no" for the report. Only on a first login does it read the launch URI's
        // spm query parameter and log it as the registration source.
        var isFirstLogin = if (UserStatusManager.user?.isFirstLogin ?: false) {
            intent?.data?.let {
                val regSource = it.getQueryParameter("spm")
                regSource?.let { s ->
                    viewModel.logRegSource(s)
                }
            }
            "yes"
        } else {
            "no"
        }
        SpmUtil.click(
            "smartdrive.b83005498", "Page_login", "Button-click_login_success", mapOf(
                "sid" to SpmUtil.globalTraceSessionId,
                "is_first_login" to isFirstLogin
            )
        )
    }

    /**
     * Shows the same message as both a toast and a dialog. The positive button turns off HttpDns
     * and restarts the app, while the negative button exits login state.
     */
    fun loginFailHavana() {
        val resId = R.string.login_fail_open_page
        CustomToast.showToast(resId)
        val dialog = MaterialDialog(this)
        dialog.title(R.string.login_fail_default)
        dialog.message(resId) {
            lineSpacing(1.2f)
        }

        dialog.positiveButton(R.string.tools_http_repair_dialog_action) {
            HttpDnsManager.closeHttpDns()
            restart(it.context)
            it.dismiss()
        }

        dialog.negativeButton(R.string.yp_btn_login_out) {
            viewModel.exitLoginState("login fail IncorrectUserStatus")
            dialog.dismiss()
        }

        // Tapping outside cannot dismiss the dialog, so the user has to pick a button.
        dialog.cancelOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Offers a single button, which exits login state and dismisses the dialog.
     */
    fun loginFailIncorrectStatus() {
        val dialog = MaterialDialog(this)
        dialog.title(R.string.login_fail_user_is_status_incorrect_title)
        dialog.message(R.string.login_fail_user_is_status_incorrect) {
            lineSpacing(1.2f)
        }

        dialog.positiveButton(R.string.login_fail_user_is_status_incorrect_sure) {
            viewModel.exitLoginState("login fail IncorrectUserStatus")
            dialog.dismiss()
        }

        dialog.cancelOnTouchOutside(false)
        dialog.show()
    }
}
