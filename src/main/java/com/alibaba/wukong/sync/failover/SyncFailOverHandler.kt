/*
 * Takes push messages on the "failover" topic as SyncPacket, logs their data count and hands them
 * to SyncTaskDispatcher.instance.
 */
package com.alibaba.wukong.sync.failover

import com.alibaba.wukong.analytics.TraceUtils
import com.alibaba.wukong.auth.SyncPacket
import com.alibaba.wukong.auth.SyncTaskDispatcher
import com.selrovel.idl.client.push.ReceiverMessageHandler

class SyncFailOverHandler : ReceiverMessageHandler<SyncPacket>(TOPIC_FAIL_OVER, SyncPacket::class.java) {

    /**
     * Acknowledgement is left to the dispatcher, which gets the callback. A null model is still
     * passed on, and the safe calls make the log show "null".
     */
    override fun onReceived(model: SyncPacket?, callback: ReceiverMessageHandler.AckCallback?) {
        TraceUtils.infoOnce(TAG, "[SyncFailOverHandler] onReceived, model.data.size=${model?.model?.dataList?.size}", "base")

        SyncTaskDispatcher.instance.startTask(model, callback)
    }

    companion object {
        const val TAG = "SyncFailOverHandler"
        const val TOPIC_FAIL_OVER = "failover"
    }
}
