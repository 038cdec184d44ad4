/*
 * Dispatches "share" deep links to share preview, receive and browse dialogs, share management
 * lists, share detail in view or edit mode, and task dialogs; other paths go to
 * BaseNavigationHandler. Parameters come from the URI query. Preview, receive and browse require a
 * non-empty shareId and throw IncorrectNavigatorException otherwise, which propagates to the
 * caller of handleResult. The task path rewrites the URI into a page address on the current
 * environment host and embeds it in shareContent. When supported, an ISurgeon dispatch replaces
 * the whole method.
 */
package com.mivano.databox.navigation.handler

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.databox.community.share.PrivateShareManagementActivity
import com.mivano.databox.community.share.ShareManagementActivity
import com.mivano.databox.community.share.manager.ShareDetailActivity
import com.mivano.databox.community.share.receive.ShareReceiveManager
import com.mivano.databox.navigation.NavigationFragmentContainerActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.Transient

object ShareNavigationHandler : BaseNavigationHandler("share") {

    /**
     * 分享预览操作。
     * 参数1：shareId，string 分享ID，必选。
     * 参数2：sharePwd，string 分享访问密码，可选。
     * 参数3：from，string 来源，可选。
     */
    const val ACTION_PREVIEW = "preview"

    /**
     * 以查看模式进入分享详情页面
     */
    const val ACTION_MANAGER = "manager"

    const val ACTION_MANAGE_SHARE = "manageshare"

    const val ACTION_MANAGE_PRIVATE_SHARE = "manageprivateshare"

    const val ACTION_DETAIL = "detail"

    /**
     * 打开分享任务弹窗
     * 参数1：text，string 弹窗文案，可选。
     */
    const val ACTION_CONTENT = "content"
    const val ACTION_RECEIVE = "receive"

    /**
     * 打开分享接收弹窗
     * 参数1：shareId，string 分享ID，必选。
     * 参数2：sharePwd，string 分享访问密码，可选。
     */
    const val ACTION_BROWSE = "browse"
    const val ACTION_TASK = "task"
    /**
     * Relative page path. The task branch puts the environment's rpcBasePagesHost in front of it,
     * and the original query follows its trailing "?".
     */
    const val SHARE_TASK_URL = "mobile-page/web/annualbenefits.html?"
    /**
     * Format string with one %s, which is filled with the rewritten task URL.
     */
    const val shareContent =
        "限时领福利，点击链接查看详情 %s，更新/下载最新版 阿里云盘App 即可参与活动。"

    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        val surgeon = `$surgeonFlag`
        // 存在热修复补丁时交由补丁处理
        if (InstrumentAPI.support(surgeon, "-553399242")) {
            return suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                surgeon!!.`surgeon$dispatch`(
                    "-553399242",
                    arrayOf<Any?>(this, context, navigationUri, lowerPath, continuation)
                )
            }
        }
        when (lowerPath) {
            "/$ACTION_PREVIEW" -> {
                val from = navigationUri.getQueryParameter("from")
                val shareId = navigationUri.getQueryParameter("shareId")
                val sharePwd = navigationUri.getQueryParameter("sharePwd")
                // Preview also requires an Activity context, so a non-Activity context throws just
                // like a missing shareId.
                if (shareId != null && !shareId.isEmpty() && context is Activity) {
                    // The two nulls sit where the receive branch passes fileId and parentFileId;
                    // from goes last.
                    ShareReceiveManager.launch(
                        context,
                        shareId,
                        sharePwd,
                        null,
                        null,
                        from
                    )
                } else {
                    throw IncorrectNavigatorException()
                }
            }
            "/$ACTION_MANAGE_SHARE" -> {
                val tab = navigationUri.getQueryParameter("tab")
                // A missing tab becomes the empty string.
                ShareManagementActivity.launch(context, tab ?: "")
            }
            "/$ACTION_MANAGE_PRIVATE_SHARE" -> {
                PrivateShareManagementActivity.launch(context);
            }
            "/$ACTION_RECEIVE" -> {
                val shareId = navigationUri.getQueryParameter("shareId")
                // Same checks as preview: a non-empty shareId and an Activity context.
                if (shareId != null && !shareId.isEmpty() && context is Activity) {
                    ShareReceiveManager.launch(
                        context,
                        shareId,
                        navigationUri.getQueryParameter("sharePwd"),
                        navigationUri.getQueryParameter("fileId"),
                        navigationUri.getQueryParameter("parentFileId")
                    )
                } else {
                    throw IncorrectNavigatorException()
                }
            }
            "/$ACTION_MANAGER" -> {
                // shareId may be null here, because it is not checked before launch.
                ShareDetailActivity.launch(
                    context, navigationUri.getQueryParameter("shareId"),
                    null,
                    ShareDetailActivity.Mode.VIEW
                )
            }
            "/$ACTION_DETAIL" -> {
                val partially = navigationUri.getQueryParameter("partially")
                // Any non-blank value other than exactly "false" gives VIEW, so "1" or "False"
                // both give VIEW. An absent, blank or "false" value gives EDIT.
                if(partially!=null&&!partially.isBlank()&& partially!="false"){
                    ShareDetailActivity.launch(
                        context, navigationUri.getQueryParameter("shareId"),
                        null,
                        ShareDetailActivity.Mode.VIEW
                    )
                }else{
                    ShareDetailActivity.launch(
                        context, navigationUri.getQueryParameter("shareId"),
                        null,
                        ShareDetailActivity.Mode.EDIT
                    )
                }

            }
            "/$ACTION_CONTENT" -> {
                // A missing text becomes empty, and the full URI string is passed along as well.
                val shareText = navigationUri.getQueryParameter("text")
                NavigationFragmentContainerActivity.openShareTaskDialogFragment(
                    context,
                    shareText ?: "",
                    navigationUri.toString()
                )
            }
            "/$ACTION_BROWSE" -> {
                val shareId = navigationUri.getQueryParameter("shareId")
                // Unlike preview and receive, any Context is accepted here; only shareId is
                // checked.
                if (shareId != null && !shareId.isEmpty()) {
                    NavigationFragmentContainerActivity.openShareReceiveDialogFragment(
                        context, shareId, navigationUri.getQueryParameter("sharePwd")
                    )
                } else {
                    throw IncorrectNavigatorException()
                }
            }
            "/$ACTION_TASK" -> {
                val envUrl = navigationUri.toString()
                    .replace(
                        "smartdrive://share/task?",
                        DevEnvManager.getInstance().rpcBasePagesHost + SHARE_TASK_URL
                    )
                val shareContent1 = String.format(
                    shareContent,
                    envUrl
                )
                NavigationFragmentContainerActivity.openShareTaskDialogFragment(
                    context, shareContent1
                )

            }
            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }
}
