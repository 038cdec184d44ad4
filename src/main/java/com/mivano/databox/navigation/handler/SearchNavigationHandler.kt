/*
 * Handles the "search" prefix: "/open" starts the main activity on its home feature with a
 * search-dialog action. Any other path goes to BaseNavigationHandler, unless the ISurgeon dispatch
 * takes the whole call first.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.frame.navigation.FEATURE_HOME
import com.mivano.databox.navigation.NavUtil
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.Transient

object SearchNavigationHandler : BaseNavigationHandler("search") {

    const val ACTION_OPEN = "open"

    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        val surgeon = `$surgeonFlag`
        // 存在热修复补丁时交由补丁处理
        if (InstrumentAPI.support(surgeon, "-829822945")) {
            return suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                surgeon!!.`surgeon$dispatch`(
                    "-829822945",
                    arrayOf<Any?>(this, context, navigationUri, lowerPath, continuation)
                )
            }
        }
        if ("/$ACTION_OPEN" == lowerPath) {
            NavUtil.launcherMainActivityFromScheme(
                context,
                FEATURE_HOME,
                "scheme_next_action_search_dialog_" + navigationUri
            )
        } else {
            super.handleResult(context, navigationUri, lowerPath)
        }
    }
}
