/*
 * Receives message change, add and remove callbacks from the AIM SDK. Most change callbacks only
 * trace the batch size and one field per message. A recall publishes an RxBus event of (appCid,
 * mid) pairs. An add or remove does the same, then groups the batch by appCid and sends one event
 * per conversation on the "__asd__im__channel__" channel. Each of those events carries the
 * messages converted to JSON by ConversationHelper.
 */
package com.mivano.databox.community.message

import com.alibaba.dingpaas.aim.AIMMsgSendMediaProgress
import com.alibaba.dingpaas.aim.AIMMsgSourceType
import com.alibaba.dingpaas.aim.AIMPubMessage
import com.alibaba.dingpaas.aim.AIMPubMsgChangeListener
import com.alibaba.dingpaas.aim.AIMPubMsgListener
import com.alibaba.dingpaas.aim.AIMPubNewMessage
import com.alibaba.fastjson.JSONArray
import com.mivano.common.channel.Channel
import com.mivano.common.channel.PanChannelManager
import com.mivano.common.log.TraceUtil
import com.mivano.databox.community.conversation.ConversationHelper
import com.mivano.databox.community.message.event.MessageAddedEvent
import com.mivano.databox.community.message.event.MessageRecallEvent
import com.mivano.databox.community.message.event.MessageRemoveEvent
import com.mivano.databox.library.util.RxBusUtil

class MessageChangeListener: AIMPubMsgChangeListener, AIMPubMsgListener {
    companion object {
        const val TAG = "MessageChangeListener"
    }

    override fun onMsgUnreadCountChanged(msgs: ArrayList<AIMPubMessage>) {
        TraceUtil.trace(TAG, "OnMsgUnreadCountChanged msgs: ${msgs.size}")
        msgs.forEach {
            TraceUtil.trace(TAG, "mid: ${it.mid} unreadCount:${it.unreadCount}")
        }
    }

    override fun onMsgReadStatusChanged(msgs: ArrayList<AIMPubMessage>) {
        TraceUtil.trace(TAG, "OnMsgReadStatusChanged msgs: ${msgs.size}")
        msgs.forEach {
            TraceUtil.trace(TAG, "mid: ${it.mid} un-read count:${it.unreadCount}")
        }
    }

    override fun onMsgExtensionChanged(msgs: ArrayList<AIMPubMessage>) {
        TraceUtil.trace(TAG, "OnMsgExtensionChanged msgs: ${msgs.size}")
        msgs.forEach {
            TraceUtil.trace(TAG, "mid: ${it.mid} extension:${it.extension}")
        }
    }

    override fun onMsgLocalExtensionChanged(msgs: ArrayList<AIMPubMessage>) {
        TraceUtil.trace(TAG, "OnMsgLocalExtensionChanged msgs: ${msgs.size}")
        msgs.forEach {
            TraceUtil.trace(TAG, "mid: ${it.mid} local extension:${it.localExtension}")
        }
    }

    override fun onMsgUserExtensionChanged(msgs: ArrayList<AIMPubMessage>) {
        TraceUtil.trace(TAG, "OnMsgUserExtensionChanged msgs: ${msgs.size}")
        msgs.forEach {
            TraceUtil.trace(TAG, "mid: ${it.mid} user extension:${it.userExtension}")
        }
    }

    override fun onMsgRecalled(msgs: ArrayList<AIMPubMessage>) {
        TraceUtil.trace(TAG, "OnMsgRecalled msgs: ${msgs.size}")
        msgs.forEach {
            TraceUtil.trace(TAG, "mid: ${it.mid}")
        }
        // Each message becomes a (conversation id, message id) pair. There is no empty check here,
        // unlike in add and remove, so an empty recall still posts an event with an empty list.
        val recallMsgList = msgs.map { it.appCid to it.mid }.toList()
        RxBusUtil.send(MessageRecallEvent(recallMsgList))
    }

    override fun onMsgStatusChanged(msgs: ArrayList<AIMPubMessage>) {
        TraceUtil.trace(TAG, "OnMsgStatusChanged msgs: ${msgs.size}")
        msgs.forEach {
            TraceUtil.trace(TAG, "mid: ${it.mid} status:${it.status}")
        }
    }

    override fun onMsgSendMediaProgressChanged(progress: AIMMsgSendMediaProgress) {
        TraceUtil.trace(TAG, "OnMsgSendMediaProgressChanged progress: $progress")
    }

    override fun onAddedMessages(msgs: ArrayList<AIMPubNewMessage>?) {
        TraceUtil.trace(TAG, "OnAddedMessages msgs: ${msgs?.size}")
        // A null or empty batch returns before either dispatch, so no subscriber sees an empty add
        // event.
        if (msgs.isNullOrEmpty()) return

        //增加RxBus event分发
        val addedMessageDataList = msgs.map { message->
            val isSelf = AIMMsgSourceType.SOURCE_TYPE_SEND == message.type
            MessageAddedEvent.AddedData(isSelf, message.msg.appCid, message.msg.mid)
        }.toList()
        val addedMessageEvent = MessageAddedEvent(addedMessageDataList)
        RxBusUtil.send(addedMessageEvent)

        //增加跨端事件分发
        val dataMap = LinkedHashMap<String, ArrayList<AIMPubNewMessage>>()
        msgs.forEach { message->
            val cid = message.msg.appCid
            val hitList = dataMap[cid]
            if (hitList == null) {
                dataMap[cid] = arrayListOf(message)
            } else {
                hitList.add(message)
            }
        }
        dataMap.forEach { entry ->
            val appCid = entry.key
            val list = entry.value
            // The channel is looked up again for each conversation, inside the loop.
            val channel: Channel = PanChannelManager.getChannelByChannelNameSpace("__asd__im__channel__")
            val dataArray = list.map { ConversationHelper.toJson(it.msg) }
            // The payload holds the event type under "type" and this conversation's messages under
            // its appCid. It becomes {"data": {"type": "conversation_add_messages_event",
            // "<appCid>": [json...]}}.
            val payloadMap = mutableMapOf(
                "type" to "conversation_add_messages_event",
                appCid to JSONArray(dataArray)
            )
            // This dataMap shadows the outer grouping map only inside the lambda, so the grouping
            // being iterated is not touched.
            val dataMap = mutableMapOf("data" to payloadMap)
            channel.sendEvent("conversation_add_messages_event", dataMap)
        }
    }

    override fun onRemovedMessages(msgs: ArrayList<AIMPubMessage>?) {
        TraceUtil.trace(TAG, "onRemovedMessages msgs: ${msgs?.size}")
        // As with adds, a null or empty batch returns before the RxBus event and the channel
        // events.
        if (msgs.isNullOrEmpty()) return

        val removedMessageDataList = msgs.map {
            it.appCid to it.mid
        }.toList()
        RxBusUtil.send(MessageRemoveEvent(removedMessageDataList))

        // This uses the same first-seen grouping by appCid as the add path, but keyed on
        // AIMPubMessage directly, since removals carry no wrapper.
        val dataMap = LinkedHashMap<String, ArrayList<AIMPubMessage>>()
        msgs.forEach { message->
            val cid = message.appCid
            val hitList = dataMap[cid]
            if (hitList == null) {
                dataMap[cid] = arrayListOf(message)
            } else {
                hitList.add(message)
            }
        }
        dataMap.forEach { entry ->
            val appCid = entry.key
            val list = entry.value
            val channel: Channel = PanChannelManager.getChannelByChannelNameSpace("__asd__im__channel__")
            // Here toJson gets the AIMPubMessage itself, while the add path passes it.msg from the
            // wrapper.
            val dataArray = list.map { ConversationHelper.toJson(it) }
            val payloadMap = mutableMapOf(
                "type" to "conversation_remove_messages_event",
                appCid to JSONArray(dataArray)
            )
            val dataMap = mutableMapOf("data" to payloadMap)
            channel.sendEvent("conversation_remove_messages_event", dataMap)
        }
    }

    /**
     * Stored messages are only traced; no event is sent.
     */
    override fun onStoredMessages(msgs: ArrayList<AIMPubMessage>?) {
        TraceUtil.trace(TAG, "onStoredMessages msgs: ${msgs?.size}")
    }
}
