package com.alibaba.wukong.auth

import com.selrovel.idl.client.push.ReceiverMessageHandler

/**
 * Hands a failover packet's items to the failover handlers; the packet's ack is the merge of
 * theirs. A null packet is handled as one with no items.
 */
class SyncTaskDispatcher private constructor() {

    fun startTask(packet: SyncPacket?, callback: ReceiverMessageHandler.AckCallback?) {
        SyncItemDispatcher.dispatch(packet?.model?.dataList, ReceiveManager.INSTANCE.mFailOverHandlers, SyncAckMerger(callback))
    }

    companion object {
        @JvmStatic
        val instance = SyncTaskDispatcher()
    }
}
