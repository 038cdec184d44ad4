/*
 * Serves as the entry screen for opened links: it shows the splash layout, records an open event,
 * swaps an app-link URL for its app_url target, then routes that target. Logged-in users get it
 * handled by HttpNavigator for share links or by Navigator otherwise, and the screen closes once
 * that Completable ends either way. Other users are sent to the splash or login screen with the
 * target. disposable keeps the subscription so onDestroy can cancel it.
 */
package com.mivano.databox.navigation

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.mivano.common.activity.BaseUIActivity
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.PreferenceUtils
import com.mivano.databox.R
import com.mivano.databox.account.login.LoginActivity
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.launcher.splash.SplashActivity
import com.mivano.databox.navigation.http.HttpNavigator
import io.reactivex.disposables.Disposable

class NavigationHandlerActivity : BaseUIActivity() {
    @JvmField
    var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_splash)
        // 适配底部导航栏高度
        ImmersiveStatusBarUtil.fixNavigationBarHeight(this, findViewById<View>(R.id.viewSplash))
        track()
        // A missing intent.data stays null, and its toString() is then "null", so neither link
        // check matches and the null is passed on unchanged.
        var uri = intent.data
        if (isAppLink(uri.toString())) {
            uri = Uri.parse(uri?.getQueryParameter("app_url") ?: "")
        }

        if (AccountModuleApi.getInstance().isLogin()) {
            // Success and error both close the screen. On the Navigator path, errors have already
            // been toasted by Navigator.handle.
            disposable =
                if (isShareLink(uri.toString())) {
                    HttpNavigator.handler(this, uri.toString())
                } else {
                    Navigator.handle(this, uri)
                }.subscribe(
                    {
                        finishAndRemove()
                    },
                    {
                        finishAndRemove()
                    }
                )
        } else {
            // When this flag reads false, the target goes to SplashActivity and this activity is
            // not finished here. Otherwise login receives the target and this activity closes.
            if (!PreferenceUtils.getBoolean("pref_key_privacy_policy")) {
                SplashActivity.launch(this, uri)
            } else {
                LoginActivity.launcherLogin(this, uri = uri)
                finishAndRemove()
            }
        }
    }

    /**
     * Matches when either the current or the old preview host is directly followed by "applink".
     * isShareLink applies the same substring test with "s". A null URL never matches.
     */
    fun isAppLink(url: String?): Boolean {
        if (url == null) return false
        return url.contains(DevEnvManager.instance.previewHost + "applink") ||
            url.contains(DevEnvManager.instance.previewHostOld + "applink")
    }

    fun isShareLink(url: String?): Boolean {
        if (url == null) return false
        return url.contains(DevEnvManager.instance.previewHost + "s") ||
            url.contains(DevEnvManager.instance.previewHostOld + "s")
    }

    fun finishAndRemove() {
        // 禁用结束界面的动画
        overridePendingTransition(0, 0)
        // Unlike finish(), finishAndRemoveTask also drops the task from the recents list.
        finishAndRemoveTask()
    }

    override fun onDestroy() {
        disposable?.apply {
            dispose()
        }
        super.onDestroy()
    }

    fun track() {
        SpmUtil.createTraceSessionIdFromURL(intent.data)
        SpmUtil.click(
            getPageSpmCnt(),
            getPageName(),
            "Button-open",
            HashMap<String, String?>().apply {
                putAll(getPageArgs())
                // Link parameters are written after the page args, so a same-named parameter wins.
                // For example, ?source_type=push replaces "scheme".
                intent.data?.let {
                    it.queryParameterNames.forEach { name ->
                        this[name] = it.getQueryParameter(name)
                    }
                }
            }
        )
    }

    /**
     * app_state is read when track runs: "hot" if logged in, otherwise "cold".
     */
    private fun getPageArgs(): Map<String, String?> {
        return mapOf(
            "app_version" to AppInfoUtil.getAppVersion(),
            "app_state" to if (AccountModuleApi.getInstance().isLogin()) "hot" else "cold",
            "source_type" to "scheme"
        )
    }

    private fun getPageSpmCnt(): String {
        return "smartdrive.b47475379"
    }

    private fun getPageName(): String {
        return "Page_open_app"
    }
}
