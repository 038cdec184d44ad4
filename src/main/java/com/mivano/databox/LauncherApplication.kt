/*
 * Sets up the application process in two stages. attachBaseContext runs the security hook, SDK
 * initialisation, the BouncyCastle provider swap and the dark theme before any component starts.
 * onCreate then installs a global RxJava error handler and, depending on which process is running
 * and whether the privacy policy was accepted, runs the matching Bootstrap startup. Login and
 * logout forward to Bootstrap, and the application also acts as a ViewModelStoreOwner, so view
 * models can live for the whole process.
 */
package com.mivano.databox

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.dingtalk.config.base.ConfigBaseManager
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.doraemon.Doraemon
import com.alibaba.android.dingtalk.anrcanary.compat.ProcessUtils
import com.alibaba.wireless.security.aopsdk.AopEntry
import com.mivano.common.compliance.ComplianceInterceptor
import com.mivano.common.log.TraceUtil
import com.mivano.common.monitor.LaunchMonitor
import com.mivano.common.util.PreferenceUtils
import com.mivano.common.util.dark.DarkThemeManager
import com.mivano.common.util.network.PanNetworkCallback
import com.mivano.databox.flutter.FixFlutterBoostLifecycle
import com.mivano.databox.library.AppContext

import io.reactivex.plugins.RxJavaPlugins

import java.security.Provider
import java.security.Security

import org.bouncycastle.jce.provider.BouncyCastleProvider

import timber.log.Timber

class LauncherApplication : Application(), ViewModelStoreOwner {
    companion object {
        const val TAG = "LauncherApplication"
    }

    @JvmField
    val mViewModelStore = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = mViewModelStore

    override fun attachBaseContext(base: Context) {
        // Runs before super.attachBaseContext, so it gets the raw base context ahead of every
        // other setup step.
        AopEntry.init(base)

        super.attachBaseContext(base)
        LaunchMonitor.recordStart()
        // Called after super.attachBaseContext, because init hands this application out as a
        // context and that context must already be attached.
        init()
        setupBouncyCastle()
        DarkThemeManager.runMethodOnCreate(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Sends RxJava errors that reach the global handler to the trace log instead of RxJava's
        // default handling.
        RxJavaPlugins.setErrorHandler { e: Throwable -> TraceUtil.error(TAG, "RxExceptionHandler", e) }
        val isAcceptPrivacyPolicy = PreferenceUtils.getBoolean("pref_key_privacy_policy", false)
        // Only the main process registers the Flutter lifecycle fix and starts the modules. In
        // either process, Bootstrap runs only when the stored privacy-policy flag is true, and the
        // flag reads as false when it was never saved.
        if (ProcessUtils.isMainProcess(this)) {
            registerActivityLifecycleCallbacks(FixFlutterBoostLifecycle)
            ModularConfigAll.startApp()
            if (isAcceptPrivacyPolicy) {
                // 在已同意隐私协议的情况下
                Bootstrap.initAfterAcceptPrivacyPolicy(this)
            }
        } else {
            if (isAcceptPrivacyPolicy) {
                Bootstrap.initAfterAcceptPrivacyPolicyOtherProcess(this)
            }
        }
        TraceUtil.trace(TAG, "onCreate")
    }

    override fun getApplicationContext(): Context {

        // Falls back to this instance if the framework returns null.
        return super.getApplicationContext() ?: this
    }

    fun setupBouncyCastle() {
        // Returns early when no provider is registered as BC, or when it already is this library's
        // BouncyCastleProvider. Otherwise it replaces the registered one with a new instance at
        // position 1, the highest priority.
        val provider: Provider = Security.getProvider("BC") ?: return
        if (provider.javaClass == BouncyCastleProvider::class.java) {
            return
        }
        Security.removeProvider("BC")
        Security.insertProviderAt(BouncyCastleProvider(), 1)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DarkThemeManager.runMethodOnConfigurationChanged(newConfig)
        Timber.d("::onConfigurationChanged: ${newConfig}")
    }

    private fun init() {
        ContextUtils.setContext(this)
        AppContext.set(this)
        ConfigBaseManager.instance.init(this)
        Doraemon.init(this)
        ComplianceInterceptor.init(this)
    }

    override fun onTerminate() {
        PanNetworkCallback.unRegister(this)
        super.onTerminate()
    }

    fun loginSuccess(isNetAvailable: Boolean) {
        TraceUtil.trace(TAG, "loginSuccess")
        // The numbered markers bracket Bootstrap.initAfterLogin so LaunchMonitor can time it.
        LaunchMonitor.record("41_after_login_init_sdk_start")
        Bootstrap.initAfterLogin(this);
        LaunchMonitor.record("42_after_login_init_sdk_end")
    }

    fun logout(activity: Activity?) {
        TraceUtil.trace(TAG, "RefreshTokenAuthenticator logout activity=" + activity?.localClassName)
        Bootstrap.initAfterLogout(this);
    }
}
