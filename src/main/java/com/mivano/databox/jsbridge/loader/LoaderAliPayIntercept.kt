/*
 * Lets the Alipay SDK inspect each http or https URL the web view is about to load; when the SDK
 * takes one over, its payment result is posted on RxBus and the hosting activity is closed.
 */
package com.mivano.databox.jsbridge.loader

import androidx.fragment.app.FragmentActivity
import com.mivano.databox.jsbridge.handler.biz.PayCreateHandler
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.spm.payLinkSpm
import com.mivano.databox.webview.jsbridge.Loader
import com.alipay.sdk.app.PayTask

/**
 * 拦截支付宝跳转
 */
class LoaderAliPayIntercept : Loader {
    override fun loadingHandle(activity: FragmentActivity, url: String): Boolean {
        if (!url.startsWith("http") && !url.startsWith("https")) {
            return false
        }
        val alipay = PayTask(activity)
        // Cashier URLs are logged as a successful purchase step, tagged with the request id kept
        // by PayCreateHandler, before the SDK sees the URL.
        if (url.contains("alipay.com/cashier")) {
            payLinkSpm(
                "Button-purchase_v2",
                requestId = PayCreateHandler.orderRequestId,
                status = "success"
            )
        }
        // The Boolean returned here tells the web view whether the URL was consumed.
        return alipay.payInterceptorWithUrl(url, true) {
            RxBusUtil.send(it)
            activity.finish()
        }
    }
}
