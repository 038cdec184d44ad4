/*
 * Hosts a PHA page inside one fragment, driven by a manifest URL passed in the launching intent.
 * onCreate reads that URL and calls startPHA, which first prepares the WindVane SDK and UC web
 * core, then packs the URL, a start timestamp and flags from its query into arguments for a
 * PHAFragment added under a fixed tag. The showPageModel field, set from the showPageMode query
 * parameter, is later read by finish to pick the exit animation, and getAppController finds the
 * fragment again through the same tag.
 */
package com.mivano.databox.pha

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.taobao.windvane.WindVaneSDK
import android.taobao.windvane.config.EnvEnum
import android.taobao.windvane.config.WVAppParams
import android.taobao.windvane.extra.core.WVCore
import android.taobao.windvane.webview.CoreEventCallback
import android.view.ViewGroup
import com.mivano.common.activity.BaseActivity
import com.taobao.pha.core.controller.AppController
import com.taobao.pha.core.utils.LogUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

open class PHAActivity : BaseActivity() {

    /**
     * The same tag is used when startPHA adds the fragment and when getAppController looks it up,
     * so both must stay in step.
     */
    val TAG_FRAMGNET = PHAFragment::class.java.name
    var showPageModel = "";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout must contain both pha_root and pha_app_container, because startPHA looks up
        // each of them.
        setContentView(R.layout.pha_app_container)

        // 设置沉浸式状态栏
        setupImmersiveStatusBar(null)

        // 获取 manifestUrl
        val manifestUrl = intent.getStringExtra("manifestUrl") ?: ""

        // 启动 PHA
        startPHA(Uri.parse(manifestUrl))
    }

    fun getAppController(): AppController? {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_FRAMGNET)
        // Yields null when no fragment has the tag or it is of another type, so callers get a null
        // controller.
        val phaFragment = if (fragment is PHAFragment) fragment else null
        return phaFragment?.getAppController()
    }

    override fun onBackPressed() {
        // Finishing first makes back close the activity, rather than only popping the fragment
        // that startPHA added to the back stack.
        finish()
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()

        // Only the exact value "present" matches; the empty default keeps the normal transition.
        if (showPageModel.equals("present")) {
            // 如果是 present 模式，关闭当前界面后，dismiss 回去
            overridePendingTransition(R.anim.keep_off_black_anim, R.anim.slide_out_down)
        }
    }

    fun startPHA(manifestUrl: Uri) {
        // Taken before core preparation, so the wait of up to one second counts toward the time
        // passed as pha_timestamp.
        val startTimestamp = SystemClock.uptimeMillis()

        // 加载 UC 内核
        this.ensureWVUCPrepared()

        // 准备参数
        val bundle = Bundle()
        bundle.putString("manifestUrl", manifestUrl.toString())
        bundle.putLong("pha_timestamp", startTimestamp)
        bundle.putInt("manifest_uri_hashcode", manifestUrl.hashCode())
        // Only the exact string "YES" disables navigation; "yes" or a missing parameter leaves it
        // enabled.
        bundle.putBoolean("disableNav", manifestUrl.getQueryParameter("disableNav") == "YES")
        // For example, "?showPageMode=present" leads to the slide-down exit in finish, and a
        // missing parameter stores "".
        this.showPageModel = manifestUrl.getQueryParameter("showPageMode") ?: ""
        // 透传 showPageMode 模式
        bundle.putString("showPageMode", this.showPageModel)


        // 如果是全屏模式，设置背景透明
        if (this.showPageModel.equals("fullscreen")) {
            // 全屏模式
            val rootView: ViewGroup = findViewById(R.id.pha_root);
            rootView.setBackgroundColor(Color.TRANSPARENT)
        }


        // 创建 PHAFragment
        val fragment = PHAFragment().apply {
            arguments = bundle
        }

        // 事务提交
        supportFragmentManager.beginTransaction()
                .replace(R.id.pha_app_container, fragment, TAG_FRAMGNET)
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }

    /**
     * 加载 UC 内核
     */
    fun ensureWVUCPrepared() {
        // Runs only while the SDK reports it is not initialized, so later calls skip this setup.
        if (!WindVaneSDK.isInitialized()) {
            WindVaneSDK.openLog(true)
            WindVaneSDK.setEnvMode(EnvEnum.ONLINE)

            val appParams = WVAppParams().apply {
                appKey = "com.taobao.pha.example"
                ttid = "0000000"
                appTag = "TEST"
                appVersion = "0.0.0.0"
                openUCDebug = true
                ucsdkappkeySec = arrayOf("YOUR_UC_SDK_APP_KEY_SECRET")
            }

            WindVaneSDK.init(applicationContext, appParams)
        }

        try {
            if (!WVCore.getInstance().isUCSupport) {
                LogUtils.logi("WVCore is not inited")

                // The latch blocks this thread until onUCCorePrepared counts down, or until one
                // second passes; the await result is ignored, so startPHA goes on either way.
                val latch = CountDownLatch(1)

                WVCore.getInstance().initUCCore(this, null, null, object : CoreEventCallback() {
                    override fun onUCCorePrepared() {
                        super.onUCCorePrepared()
                        LogUtils.logi("WVCore onUCCorePrepared")
                        latch.countDown()
                    }
                })

                // 最多等待 UC 内核初始化 1 秒
                latch.await(1000, TimeUnit.MILLISECONDS)
            }
        } catch (e: InterruptedException) {
            // An interrupt is only printed, and fragment creation then continues.
            e.printStackTrace()
        }
    }
}
