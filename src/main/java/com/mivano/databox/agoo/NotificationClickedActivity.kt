/*
 * Trampoline activity for a tapped push notification. getStartIntent copies the extras of the push
 * SDK's message intent into an intent for this activity. onCreate reports the click with the "id"
 * extra, reads a url from the "body" extra, opens the splash activity with that url and closes
 * itself at once.
 */
package com.mivano.databox.agoo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.mivano.common.log.TraceUtil
import com.mivano.databox.launcher.splash.SplashActivity
import com.taobao.agoo.TaobaoRegister

/**
 * 点击通知后打开：上报点击，再从启动页打开消息里的 url
 *
 * id：消息id，body：消息内容
 */
class NotificationClickedActivity : Activity() {

    companion object {
        /**
         * 包装出来新的Intent，带上 originIntent 的 extras
         *
         * @param context 目标上下文
         * @param originIntent 可从[com.taobao.agoo.TaobaoBaseIntentService.onMessage]回调中拿到
         */
        @JvmStatic
        fun getStartIntent(context: Context, originIntent: Intent): Intent {
            val intent = Intent(context, NotificationClickedActivity::class.java)
            // All extras are copied, so the "id" and "body" that onCreate reads come from
            // originIntent.
            intent.putExtras(originIntent)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val messageId = intent.getStringExtra("id")
        TraceUtil.trace("[NotificationClickedActivity]onCreate: click message:$messageId")
        // A missing or blank id is not reported, but the app still opens.
        if (!messageId.isNullOrBlank()) {
            TaobaoRegister.clickMessage(this, messageId, null)
        }
        val url = NotificationExt.makePushMessageContent(intent.getStringExtra("body"))?.url
        // The splash gets a null Uri when the body yields no message or the message has a blank
        // url.
        SplashActivity.launch(this, if (url.isNullOrBlank()) null else Uri.parse(url))
        finish()
    }
}
