/*
 * Creates a single conversation through MessageManager from the id, uids, ext and ctx maps and the
 * isLocal flag, then reports it to the mini-program. Only an AIMPubConversation counts as success;
 * it is serialized to JSON with GsonProxy and sent under the key conversation, while any other
 * result or an exception yields UNKNOWN_ERROR.
 */
package com.mivano.databox.tinyapp.extension

import com.alibaba.dingpaas.aim.AIMPubConversation
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.util.GsonProxy
import com.mivano.databox.community.message.MessageManager
import com.github.lzyzsd.jsbridge.NativeCallFunction

@Transient
private val surgeonFlag: ISurgeon? = null

internal suspend fun createConversation(conversationId: String?, uids: List<String>?, ext: Map<String, String>?, ctx: Map<String, String>?, isLocal: Boolean?, impl: YunPanAppApiImpl, bridgeCallback: NativeCallFunction?) {
    val conversationId2 = conversationId
    val uids2 = uids
    val ext2 = ext
    val ctx2 = ctx
    val isLocal2 = isLocal
    val impl2 = impl
    val bridgeCallback2 = bridgeCallback
    val surgeonFlag0 = surgeonFlag
    // When InstrumentAPI supports this key, surgeonFlag's dispatch gets all seven arguments and
    // creation is skipped.
    if (InstrumentAPI.support(surgeonFlag0, "1385424923")) {
        surgeonFlag0!!.`surgeon$dispatch`("1385424923", arrayOf(conversationId2, uids2, ext2, ctx2, isLocal2, impl2, bridgeCallback2))
        return
    }
    try {
        val conversation = MessageManager.createSingleConversation(
            conversationId, uids, ext, ctx, isLocal
        )
        if (conversation is AIMPubConversation) {
            conversation.run sendResponse@ {
                impl.sendResponse(bridgeCallback, hashMapOf("conversation" to GsonProxy.toJson(this@sendResponse)))
            }
            // Returning here keeps the UNKNOWN_ERROR reply below from also being sent.
            return
        }
        bridgeCallback?.run {
            impl.sendResponse(bridgeCallback, YunPanAppApiImpl.UNKNOWN_ERROR)
        }
    } catch (e: Exception) {
        bridgeCallback?.run {
            impl.sendResponse(bridgeCallback, YunPanAppApiImpl.UNKNOWN_ERROR)
        }
    }
}
