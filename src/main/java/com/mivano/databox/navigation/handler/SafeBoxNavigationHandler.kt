/*
 * Routes deep links under the "safebox" prefix; only the "/enable" path is handled here, and any
 * other path falls back to BaseNavigationHandler. For "/enable" it requests vault info through
 * VaultManager on the activity's lifecycleScope. The listener then opens the vault, starts setup,
 * or shows the login screen. When InstrumentAPI reports support for this handler's id, the whole
 * call goes through the ISurgeon dispatch instead.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.R
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.navigation.NavUtil
import com.mivano.databox.safebox.SafeBoxLoginActivity
import com.mivano.databox.safebox.SafeBoxMode
import com.mivano.databox.safebox.VaultManager
import com.mivano.databox.safebox.service.idl.SafeBoxInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.Transient

object SafeBoxNavigationHandler : BaseNavigationHandler("safebox") {

    const val ACTION_ENABLE = "enable"

    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        val surgeon = `$surgeonFlag`
        // 存在热修复补丁时交由补丁处理
        if (InstrumentAPI.support(surgeon, "703636855")) {
            // The block returns the dispatch result. That result either completes the call or is
            // COROUTINE_SUSPENDED, and in that case whoever holds the continuation must resume it.
            return suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                surgeon!!.`surgeon$dispatch`(
                    "703636855",
                    arrayOf<Any?>(this, context, navigationUri, lowerPath, continuation)
                )
            }
        }
        if ("/$ACTION_ENABLE" == lowerPath) {
            // The lifecycleScope needs an AppCompatActivity; any other context ends the call
            // silently, with no navigation and no error.
            val activity = context as? AppCompatActivity ?: return
            VaultManager.getVaultInfo(activity.lifecycleScope, object : AbstractApiEventListener<SafeBoxInfo?>() {
                override fun onDataReceived(info: SafeBoxInfo?) {
                    // A null result is dropped without a toast, unlike the error path.
                    if (info == null) {
                        return
                    }
                    // 已设置密码且未锁定时直接进入保险箱
                    if (info.pinSetup && !info.locked) {
                        NavUtil.nav2SafeBoxActivity(activity, info)
                        return
                    }
                    // Reached when pinSetup is false, or when pinSetup and locked are both true.
                    // No PIN means setup whatever locked is; a PIN on a locked vault means login.
                    if (!info.pinSetup) {
                        VaultManager.setupVault(activity, info, SafeBoxMode.OPEN_PAGE)
                    } else {
                        SafeBoxLoginActivity.launch(activity, info, SafeBoxMode.OPEN_PAGE)
                    }
                }

                // A network or server failure is logged with its code and message, and the user
                // sees a failure toast; no screen is opened.
                override fun onException(code: String?, message: String?) {
                    TraceUtil.error("SafeBoxNavigationHandler", "getSafeBoxInfo", code, message)
                    CustomToast.showToast(R.string.safe_box_login_failure_network)
                }
            })
        } else {
            super.handleResult(context, navigationUri, lowerPath)
        }
    }
}
