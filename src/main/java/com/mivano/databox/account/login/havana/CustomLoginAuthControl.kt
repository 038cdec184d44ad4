/*
 * Builds the third-party sign-in part of the login screen and the links around it. Each provider
 * icon's click first asks the supplied gate function whether sign-in may go ahead, then records a
 * tracking click, then starts SNSAuth sign-in for that platform. initViews sets up the sign-in
 * icons first, then the problem link, then the developer long-press hook, and finally lets the
 * screen be captured. The setup methods read the activity from the fragment once; if the fragment
 * is not attached, they return without wiring anything.
 */
package com.mivano.databox.account.login.havana

import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ali.user.mobile.base.ui.BaseFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.IntentUtil
import com.mivano.databox.account.R
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.taobao.android.sns4android.SNSAuth
import com.taobao.android.sns4android.SNSPlatform

/**
 * The gate is given the tapped platform, so the caller can name it in any consent prompt it shows;
 * a false result stops the click before tracking and sign-in.
 */
class CustomLoginAuthControl(
    val fragment: BaseFragment,
    val checkProtocolFunction: (SNSPlatform) -> Boolean
) {

    fun initViews(view: View) {
        initOAuthView(view)
        initProblemView(view)

        // If the container is missing or MainModuleApi has no instance, the developer-tool
        // long-press is simply not bound.
        view.findViewById<View>(R.id.bottom_container)?.let {
            MainModuleApi.getInstance()?.bindDevToolWithLongClick(it)
        }

        // 清除FLAG_SECURE，允许登录页截屏
        fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * The same TextView takes both a tap and a long-press.
     */
    fun initProblemView(view: View) {
        val activity = fragment.activity ?: return

        view.findViewById<TextView>(R.id.tvActionProblem)?.setOnClickWithTracking {
            // The URL is read when the link is tapped, not during setup, so a change to the
            // environment after setup is still picked up.
            WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(
                activity,
                DevEnvManager.getInstance().loginCleanActionUrl
            )
        }

        view.findViewById<TextView>(R.id.tvActionProblem)
            ?.setOnLongClickListener {
                MainModuleApi.getInstance()?.launchDevTrace(activity)
                // Returning true consumes the long-press, so a tap is not also delivered when it
                // ends.
                true
            }
    }

    /**
     * All four icons share one pattern, and each differs only in its platform and tracking label.
     * A missing icon view is skipped through the safe calls.
     */
    fun initOAuthView(view: View) {
        val activity = fragment.activity ?: return

        val imgDingTalk = view.findViewById<ImageView>(R.id.imgDingTalk)
        val imgWechat = view.findViewById<ImageView>(R.id.imgWechat)
        val imgAliPay = view.findViewById<ImageView>(R.id.imgAliPay)
        val imgTaoBao = view.findViewById<ImageView>(R.id.imgTaoBao)

        // 未安装支付宝客户端则不显示支付宝登录方式
        if (!with(IntentUtil) { activity.isAliPayInstalled() }) {
            // The Alipay listener below is still attached, but a GONE view cannot be tapped.
            imgAliPay?.visibility = View.GONE
        }

        imgDingTalk?.setOnClickWithTracking {
            val loginPlatform = SNSPlatform.PLATFORM_DINGDING
            // The gate is checked before tracking, so a blocked attempt records no click.
            if (!checkProtocolFunction(loginPlatform)) {
                return@setOnClickWithTracking
            }
            SpmUtil.click(
                "smartdrive.b83005498",
                "Page_login",
                "Button-click_dingtalk_quicklogin"
            )
            onOAuthLogin(loginPlatform, activity)
        }
        imgWechat?.setOnClickWithTracking {
            val loginPlatform = SNSPlatform.PLATFORM_WEIXIN
            if (!checkProtocolFunction(loginPlatform)) {
                return@setOnClickWithTracking
            }
            SpmUtil.click(
                "smartdrive.b83005498",
                "Page_login",
                "Button-click_wechat_quicklogin"
            )
            onOAuthLogin(loginPlatform, activity)
        }
        imgAliPay?.setOnClickWithTracking {
            val loginPlatform = SNSPlatform.PLATFORM_ALIPAY
            if (!checkProtocolFunction(loginPlatform)) {
                return@setOnClickWithTracking
            }
            SpmUtil.click(
                "smartdrive.b83005498",
                "Page_login",
                "Button-click_alipay_quicklogin"
            )
            onOAuthLogin(loginPlatform, activity)
        }
        imgTaoBao?.setOnClickWithTracking {
            val loginPlatform = SNSPlatform.PLATFORM_TAOBAO
            if (!checkProtocolFunction(loginPlatform)) {
                return@setOnClickWithTracking
            }
            SpmUtil.click(
                "smartdrive.b83005498",
                "Page_login",
                "Button-click_taobao_quicklogin"
            )
            onOAuthLogin(loginPlatform, activity)
        }
    }

    /**
     * This is the single place that starts sign-in; CustomLoginControl.onOAuthLogin also forwards
     * here.
     */
    fun onOAuthLogin(loginPlatform: SNSPlatform, activity: FragmentActivity) {
        SNSAuth.signIn(loginPlatform, activity)
    }
}
