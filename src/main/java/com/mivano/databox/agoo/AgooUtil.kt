/*
 * Binds and unbinds the push alias for the current user through TaobaoRegister. bindUser passes
 * whatever AppInfoUtil.getUserId returns at the moment of the call, and unbindUser removes the
 * alias. Both results come back through ICallback and are only traced, so callers never learn of a
 * failure.
 */
package com.mivano.databox.agoo

import android.content.Context
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.AppInfoUtil
import com.taobao.agoo.ICallback
import com.taobao.agoo.TaobaoRegister

object AgooUtil {

    /**
     * 将 userId 设为推送别名
     */
    @JvmStatic
    fun bindUser(context: Context) {
        TaobaoRegister.setAlias(context, AppInfoUtil.getUserId(), object : ICallback {
            override fun onSuccess() {
                TraceUtil.trace("[AgooUtil]bindUser onSuccess")
            }

            override fun onFailure(code: String?, reason: String?) {
                TraceUtil.trace("[AgooUtil]bindUser onFailure code:$code reason:$reason")
            }
        })
    }

    /**
     * 移除推送别名
     */
    @JvmStatic
    fun unbindUser(context: Context) {
        TaobaoRegister.removeAlias(context, object : ICallback {
            override fun onSuccess() {
                TraceUtil.trace("[AgooUtil]unbindUser onSuccess")
            }

            override fun onFailure(code: String?, reason: String?) {
                TraceUtil.trace("[AgooUtil]unbindUser onFailure code:$code reason:$reason")
            }
        })
    }
}
