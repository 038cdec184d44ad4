/*
 * Handles the "subscription" prefix: "/recommend" launches FollowRecommendedActivity without
 * reading any URI parameters, and any other path is delegated to BaseNavigationHandler.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.community.follow.FollowRecommendedActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.Transient

object SubscriptionNavigationHandler : BaseNavigationHandler("subscription") {

    /**
     * 订阅推荐页面
     */
    const val ACTION_RECOMMEND = "recommend"


    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        val surgeon = `$surgeonFlag`
        // 存在热修复补丁时交由补丁处理
        if (InstrumentAPI.support(surgeon, "-1147271862")) {
            // If the dispatch returns COROUTINE_SUSPENDED, the caller stays suspended until the
            // continuation is resumed; any other return value ends the call.
            return suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                surgeon!!.`surgeon$dispatch`(
                    "-1147271862",
                    arrayOf<Any?>(this, context, navigationUri, lowerPath, continuation)
                )
            }
        }
        // Exact match only, so "/recommend/" or "/Recommend" falls through to the base handler.
        when (lowerPath) {
            "/$ACTION_RECOMMEND" -> {
                FollowRecommendedActivity.launch(context)
            }
            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }
}
