/*
 * Handles the broadcast sent when a push notification is dismissed, and tells Agoo to dismiss that
 * message by its "id" extra. getStartIntent builds the delete intent that AgooIntentService wraps
 * in a PendingIntent.
 */
package com.mivano.databox.agoo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mivano.common.log.TraceUtil
import com.taobao.agoo.TaobaoRegister

/**
 * 通知被删除时接收的广播
 *
 * id：消息id
 *
 */
class AgooNotificationReceiver : BroadcastReceiver() {

    companion object {
        /**
         * 包装出来新的Intent，带上 originIntent 的 extras
         *
         * @param context 目标上下文
         * @param originIntent 可从[com.taobao.agoo.TaobaoBaseIntentService.onMessage]回调中拿到
         */
        @JvmStatic
        fun getStartIntent(context: Context, originIntent: Intent): Intent {
            // An explicit component intent, so the broadcast targets this receiver. putExtras then
            // copies every extra of the original, including "id".
            val intent = Intent(context, AgooNotificationReceiver::class.java)
            intent.putExtras(originIntent)
            return intent
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val messageId = intent.getStringExtra("id")
        TraceUtil.trace("[AgooNotificationReceiver]onReceive: dismiss message:$messageId")
        if (!messageId.isNullOrBlank()) {
            // 对通知的消息 dismiss
            TaobaoRegister.dismissMessage(context, messageId, "")
        }
    }

}
