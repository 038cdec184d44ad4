/*
 * Shows the splash layout and gates startup on a stored privacy-consent flag: without it, a
 * consent dialog is shown and nothing proceeds until the dialog calls onAgree or onDisagree. After
 * consent, agreePrivacyPolicy rebuilds the home-screen shortcuts if the stored shortcut version is
 * stale, starts routing, and registers PanNetworkCallback. Routing waits for the account module's
 * initialized user. It then opens MainActivity for a valid login, or LoginActivity otherwise,
 * passes on the launching intent's data and extras, and finishes the splash. LaunchMonitor records
 * each stage under numbered keys.
 */
package com.mivano.databox.launcher.splash

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.DoraemonLog
import com.mivano.common.activity.BaseUIActivity
import com.mivano.common.log.TraceUtil
import com.mivano.common.monitor.LaunchMonitor
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.PreferenceUtils
import com.mivano.common.util.network.NetworkUtil
import com.mivano.common.util.network.PanNetworkCallback
import com.mivano.databox.Bootstrap
import com.mivano.databox.MainActivity
import com.mivano.databox.R
import com.mivano.databox.account.login.LoginActivity
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi

open class SplashActivity : BaseUIActivity(), PrivacyPolicyTipsDialogFragment.OnPrivacyPolicyTipsDialogFragmentListener {
    /**
     * Set only on API 31 and up and null below it, which is why it is read through ?.
     */
    @JvmField
    var mSplashScreen: SplashScreen? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchMonitor.record("10_splash_activity_on_create")
        val sdkVer = Build.VERSION.SDK_INT
        // installSplashScreen has to run before super.onCreate for the androidx splash library to
        // take over the system splash; below API 31 this step is skipped.
        if (sdkVer >= Build.VERSION_CODES.S) {
            mSplashScreen = installSplashScreen()
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_splash)
        val viewSplash = findViewById<View>(R.id.viewSplash)
        ImmersiveStatusBarUtil.fixNavigationBarHeight(this, viewSplash)

        if (sdkVer >= Build.VERSION_CODES.S) {
            // Because the condition always returns false, the system splash is held only until the
            // first frame, after which layout_splash is what stays visible while loading.
            mSplashScreen?.setKeepOnScreenCondition {
                false
            }
        }
        startLoading()
    }

    /**
     * Proceeds at once only when the stored consent flag reads true; otherwise it shows the dialog
     * and returns, and the flow resumes only through onAgree or onDisagree.
     */
    fun startLoading() {
        if (!PreferenceUtils.getBoolean("pref_key_privacy_policy")) {
            PrivacyPolicyTipsDialogFragment.newInstance().show(supportFragmentManager, null)
            LaunchMonitor.record("11_show_privacy_policy")
        } else {
            agreePrivacyPolicy()
        }
    }

    /**
     * Reached from startLoading when consent was already stored, and from onAgree on first
     * consent. Because toNextPage only subscribes to the account state, the network callback is
     * registered before navigation actually happens.
     */
    fun agreePrivacyPolicy() {
        initShortcuts()
        toNextPage()
        PanNetworkCallback.register(this)
    }

    /**
     * The splash stays on screen until the account module delivers its initialized value to this
     * lifecycle owner, and only then does routing run.
     */
    fun toNextPage() {
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-open", getPageArgs())
        initLog()

        LaunchMonitor.record("30_check_login_start")
        AccountModuleApi.getInstance().getInitialized().observe(this) { user ->
            LaunchMonitor.record(
                "31_check_login_callback",
                "check_login_session_time" to AccountModuleApi.getInstance().getUserSessionValidTime().toString()
            )
            // Main opens only for a non-null user that also passes checkOpenLoginValid; a null
            // user, or one that fails the check, goes to login.
            if (user != null && AccountModuleApi.getInstance().checkOpenLoginValid(user)) {
                AccountModuleApi.getInstance().notifyLoginSuccess(user, NetworkUtil.isNetworkAvailable(this))
                LaunchMonitor.record("49_open_main_from_splash")
                // Forwarding the launching intent's URI and extras lets a link that opened the
                // splash reach whichever screen comes next.
                MainActivity.launch(this, intent?.data, intent.extras)
            } else {
                LaunchMonitor.record("33_open_login_activity")
                LoginActivity.launcherLogin(this, uri = intent?.data, extras = intent.extras)
            }
            // Zero animations make the handover instant, and finish removes the splash so that
            // Back from the next screen does not return here.
            overridePendingTransition(0, 0)
            finish()
        }
    }

    fun initLog() {
        // Doraemon debug output reaches TraceUtil only outside release running mode, while errors
        // are traced in every mode.
        DoraemonLog.setOutLogger(object : DoraemonLog.OutLogger {
            override fun d(tag: String, info: String) {
                if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                    TraceUtil.trace("[Doraemon]", tag, info)
                }
            }

            override fun e(tag: String, error: String) {
                TraceUtil.trace("[Doraemon]", tag, error)
            }
        })
    }

    /**
     * app_state is "hot" when a user is already logged in at the time of the click and "cold"
     * otherwise; app_version may be null, as the map's value type allows.
     */
    private fun getPageArgs(): Map<String, String?> {
        return mapOf(
                "app_version" to AppInfoUtil.getAppVersion(),
                "app_state" to if (AccountModuleApi.getInstance().isLogin()) "hot" else "cold",
                "source_type" to "desktop"
        )
    }

    /**
     * This fixed spm code and the page name below identify this screen in the SpmUtil click event.
     */
    private fun getPageSpmCnt(): String {
        return "smartdrive.b47475379"
    }

    private fun getPageName(): String {
        return "Page_open_app"
    }

    override fun onAgree() {
        LaunchMonitor.record("12_privacy_policy_on_agree")
        PreferenceUtils.setBoolean("pref_key_privacy_policy", true)
        // This init runs only on the first-consent path; when the flag is already set,
        // startLoading goes straight to agreePrivacyPolicy without it.
        Bootstrap.initAfterAcceptPrivacyPolicy(application)
        agreePrivacyPolicy()
    }

    /**
     * Closes the splash without saving the flag, so the dialog appears again on the next launch.
     */
    override fun onDisagree() {
        finish()
    }

    /**
     * Runs only on API 26 and up. The stored version defaults to 0, so a fresh install rebuilds;
     * with CURRENT_SHORTCUT_VERSION at 3, a stored 2 triggers a rebuild and a stored 3 skips all
     * shortcut work.
     */
    fun initShortcuts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val shortcutManager: ShortcutManager = getSystemService<ShortcutManager>(ShortcutManager::class.java)
        val hasCreated = PreferenceUtils.getInt(SP_KEY_SHORTCUT_VERSION, 0) == CURRENT_SHORTCUT_VERSION
        if (!hasCreated) {
            val shortcutInfoList: MutableList<ShortcutInfo?>? = mutableListOf()

            val searchShortcut = createShortcutInfo(
                context = this,
                id = DYNAMIC_SHORT_CUTS_IDS[0],
                label = getString(R.string.search),
                icon = R.drawable.img_search_shortcut,
                action = "scheme_next_action_search_dialog_"
            )
            // A null result, which happens when no launch intent is found, is skipped, so the list
            // can hold fewer than three shortcuts.
            searchShortcut?.let { shortcutInfoList?.add(it) }

            val uploadShortcut = createShortcutInfo(
                context = this,
                id = DYNAMIC_SHORT_CUTS_IDS[1],
                label = getString(R.string.btn_upload),
                icon = R.drawable.img_add_circle_shortcut,
                action = "scheme_next_action_upload_file"
            )
            uploadShortcut?.let { shortcutInfoList?.add(it) }

            val scanShortcut = createShortcutInfo(
                context = this,
                id = DYNAMIC_SHORT_CUTS_IDS[2],
                label = getString(R.string.scan_code_log_in),
                icon = R.drawable.img_scan_shortcut,
                action = "scheme_next_action_scan_login"
            )
            scanShortcut?.let { shortcutInfoList?.add(it) }

            try {
                // 删除静态
                shortcutManager.disableShortcuts(STATIC_SHORT_CUTS_IDS)
                // 清空动态
                shortcutManager.removeAllDynamicShortcuts()
                shortcutManager.dynamicShortcuts = shortcutInfoList
                // The version is saved only after all three calls succeed; an exception is logged
                // and swallowed, leaving the old value so the rebuild is retried on the next
                // launch.
                PreferenceUtils.setInt(SP_KEY_SHORTCUT_VERSION, CURRENT_SHORTCUT_VERSION)
            } catch (throwable: Exception) {
                TraceUtil.error(TAG, "[initShortcuts] ", throwable)
            }
        }
    }

    /**
     * Returns null when the package manager has no launch intent for the package. Otherwise it
     * adds clear-top and single-top flags, ACTION_VIEW and a "scheme_next_action" extra carrying
     * the action, and uses the label as both the short and the long label.
     */
    private fun createShortcutInfo(
        context: Context,
        id: String,
        label: String,
        @DrawableRes icon: Int,
        action: String?
    ): ShortcutInfo? {
        val launchIntent = context.packageManager.getLaunchIntentForPackage("com.mivano.databox")
        launchIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        var shortcutInfo: ShortcutInfo? = null
        launchIntent?.let {
            launchIntent.action = Intent.ACTION_VIEW
            launchIntent.putExtra("scheme_next_action", action)

            shortcutInfo = ShortcutInfo.Builder(context, id)
                .setShortLabel(label)
                .setLongLabel(label)
                .setIcon(Icon.createWithResource(context, icon))
                .setIntent(launchIntent)
                .build()
        }
        return shortcutInfo
    }

    /**
     * initShortcuts reads DYNAMIC_SHORT_CUTS_IDS by index 0, 1 and 2 for search, upload and scan,
     * so reordering the list swaps the shortcut ids.
     */
    companion object {

        // 静态快捷方式 ids
        @JvmField
        val STATIC_SHORT_CUTS_IDS: MutableList<String?> = mutableListOf(
            "compose_search", "compose_upload", "compose_scan_login"
        )

        // 动态快捷方式 ids
        @JvmField
        val DYNAMIC_SHORT_CUTS_IDS: MutableList<String> = mutableListOf(
            "compose_dynamic_search", "compose_dynamic_upload", "compose_dynamic_scan_login"
        )

        // 当前快捷方式版本
        const val CURRENT_SHORTCUT_VERSION = 3

        /**
         * This key holds the last shortcut version written; raising CURRENT_SHORTCUT_VERSION above
         * the stored value makes initShortcuts rebuild on the next launch.
         */
        const val SP_KEY_SHORTCUT_VERSION = "SP_KEY_SHORTCUT_VERSION"

        const val TAG = "SplashActivity"

        /**
         * Starts the base SplashActivity with only the given URI as its data; a null context
         * returns without doing anything.
         */
        fun launch(context: Context?, intentData: Uri?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, SplashActivity::class.java)
            intent.data = intentData
            context.startActivity(intent)
        }

    }
}
