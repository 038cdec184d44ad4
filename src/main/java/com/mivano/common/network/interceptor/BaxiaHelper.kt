/*
 * Lazily obtains two security components from SecurityGuardManager and applies one of them to
 * OkHttp responses. Each getter creates its component on the first successful call and caches it
 * in a field. The getters are synchronized, so concurrent first calls set a component up once. A
 * failure leaves the field null, so the next call tries again. handleFCProcessOrNot copies a
 * response's code and headers into a map and asks the IFC component whether the response needs
 * processing. If it does, it passes the same map to processFCContent with a callback that logs
 * each action it gets.
 */
package com.mivano.common.network.interceptor

import android.content.Context
import com.alibaba.wireless.security.open.SecException
import com.alibaba.wireless.security.open.middletier.IUnifiedSecurityComponent
import com.alibaba.wireless.security.open.middletier.fc.FCAction
import com.alibaba.wireless.security.open.middletier.fc.IFCActionCallback
import com.alibaba.wireless.security.open.middletier.fc.IFCComponent
import com.mivano.common.log.TraceUtil
import com.mivano.databox.library.AppContext
import com.taobao.wireless.security.sdk.SecurityGuardManager
import okhttp3.Response
import java.util.HashMap

object BaxiaHelper {
    private var mIfcComponent: IFCComponent? = null
    private  var mgUnifiedSecurityComp: IUnifiedSecurityComponent? = null

    /**
     * Returns null when no SecurityGuardManager instance is available or setup throws; the
     * Throwable is printed and not rethrown.
     */
    @Synchronized
    fun getIfcComponent(): IFCComponent? {
        if (mIfcComponent == null) {
            val context: Context = AppContext.get()
            try {
                val securityGuardManager = SecurityGuardManager.getInstance(context) ?: return null
                val iNoCaptckaComponent =
                    securityGuardManager.getInterface(IFCComponent::class.java) as IFCComponent
                // The component is cached only after setUp with "key_login_module" set to true
                // returns, so a later call never gets a component whose setUp failed.
                iNoCaptckaComponent.setUp(context, java.util.HashMap<Any?, Any?>().apply {
                    put(
                        "key_login_module",
                        true
                    )
                })
                mIfcComponent = iNoCaptckaComponent
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return mIfcComponent
    }
    @Synchronized
    fun getGUnifiedSecurityComp(): IUnifiedSecurityComponent? {
        if (mgUnifiedSecurityComp == null) {
            val context: Context = AppContext.get()
            try {
                // This early return leaves the field null, so a later call retries the lookup.
                val securityGuardManager = SecurityGuardManager.getInstance(context) ?: return null
                val comp =
                    securityGuardManager.getInterface(IUnifiedSecurityComponent::class.java) as IUnifiedSecurityComponent
                // init runs with an empty map before the component is cached; if it throws,
                // nothing is cached.
                comp.init(java.util.HashMap())
                mgUnifiedSecurityComp = comp
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return mgUnifiedSecurityComp
    }    fun handleFCProcessOrNot(response: Response) {
        val ifcComponent =
            getIfcComponent() ?: return
        val headers =response.headers
        // An empty header set gives an empty map. Otherwise headers.toMap fills a LinkedHashMap in
        // header order, so with a repeated header name the later value replaces the earlier one.
        val map: HashMap<String, String> = if (headers.size == 0) {
            HashMap()
        } else {
            headers.toMap(LinkedHashMap<String, String>())
        }
        val code = response.code
        // Only SecException is caught here; it is printed, and the response passed in is not
        // changed by this method.
        try {
            val responseHeaderType: IFCComponent.ResponseHeaderType =
                IFCComponent.ResponseHeaderType.KVO
            if (ifcComponent.needFCProcessOrNot(
                    code,
                    map,
                    responseHeaderType
                )
            ) {
                TraceUtil.info("BaxiaHelper","needFCProcessOrNot true")
                ifcComponent.processFCContent(
                    code,
                    map as HashMap<Any, Any>?,
                    object : IFCActionCallback {
                        override fun onAction(
                            sessionId: Long,
                            action: FCAction.FCMainAction?,
                            subAction: Long,
                            actionInfo: HashMap<*, *>?
                        ) {
                            TraceUtil.info("BaxiaHelper","onAction $action $subAction $actionInfo")
                            if (action == FCAction.FCMainAction.FAIL) {
                                //验证没通过，，，
                                if (subAction == FCAction.FCSubAction.LOGIN.value) {

                                } else if (subAction == FCAction.FCSubAction.FL.value) {

                                } else {

                                }
                            } else if (action == FCAction.FCMainAction.TIMEOUT) {
                                //网络超时,可以禁用能力
                            } else if (action == FCAction.FCMainAction.RETRY) {
                                //需要重试场景
                                val isLoginRequest =
                                    subAction == FCAction.FCSubAction.LOGIN.value
                            }
                        }

                        override fun onPreAction(sessionId: Long, isHit: Boolean) {
                        }
                    }, responseHeaderType
                )
            } else {
                TraceUtil.info("BaxiaHelper","needFCProcessOrNot false")
            }
        } catch (e: SecException) {
            e.printStackTrace()
        }
    }
}
