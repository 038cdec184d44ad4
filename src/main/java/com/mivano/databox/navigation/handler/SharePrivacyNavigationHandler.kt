/*
 * Handles the "friendshare" prefix: "/detail" opens SharePrivacyDetailActivity, and "/browse"
 * opens the friend-share receive dialog. Other paths go to BaseNavigationHandler. When
 * InstrumentAPI supports it, an ISurgeon dispatch replaces the whole method and returns through
 * the same continuation.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.databox.community.share.manager.SharePrivacyDetailActivity
import com.mivano.databox.navigation.NavigationFragmentContainerActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.Transient

object SharePrivacyNavigationHandler : BaseNavigationHandler("friendshare") {

    /**
     * 进入分享详情页面
     * 参数1：shareId，string 分享 ID。
     */
    const val ACTION_DETAIL = "detail"

    /**
     * 打开好友分享接收弹窗
     * 参数1：shareId，string 分享ID，必选。
     * 参数2：sharePwd，string 分享访问密码，可选。
     */
    const val ACTION_BROWSE = "browse"

    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        val surgeon = `$surgeonFlag`
        // 存在热修复补丁时交由补丁处理
        if (InstrumentAPI.support(surgeon, "-1387810242")) {
            // Arguments reach the dispatch in the order receiver, context, URI, path,
            // continuation.
            return suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                surgeon!!.`surgeon$dispatch`(
                    "-1387810242",
                    arrayOf<Any?>(this, context, navigationUri, lowerPath, continuation)
                )
            }
        }
        when (lowerPath) {
            "/$ACTION_DETAIL" ->{
                val shareId = navigationUri.getQueryParameter("shareId")
                // shareId is not checked, so a URI without it launches the detail activity with
                // null.
                SharePrivacyDetailActivity.launch(context,shareId)
            }
            "/$ACTION_BROWSE" -> {
                val shareId = navigationUri.getQueryParameter("shareId")
                // An empty or absent shareId throws IncorrectNavigatorException out of
                // handleResult. sharePwd is optional and may be null.
                if (shareId != null && !shareId.isEmpty()) {
                    NavigationFragmentContainerActivity.openSharePrivacyReceiveDialogFragment(
                        context, shareId, navigationUri.getQueryParameter("sharePwd")
                    )
                } else {
                    throw IncorrectNavigatorException()
                }
            }
            else -> super.handleResult(context, navigationUri, lowerPath)
        }
    }
}
