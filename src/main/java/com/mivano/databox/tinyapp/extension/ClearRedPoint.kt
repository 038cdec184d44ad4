/*
 * Clears the unread marks of a conversation for the given conversationId and mids, and answers the
 * mini-program with true, or with UNKNOWN_ERROR if anything in the try block throws.
 */
package com.mivano.databox.tinyapp.extension

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.community.message.MessageManager
import com.github.lzyzsd.jsbridge.NativeCallFunction

@Transient
private val surgeonFlag: ISurgeon? = null

internal suspend fun clearRedPoint(conversationId: String?, mids: List<String>?, impl: YunPanAppApiImpl, bridgeCallback: NativeCallFunction?) {
    val conversationId2 = conversationId
    val mids2 = mids
    val impl2 = impl
    val bridgeCallback2 = bridgeCallback
    val surgeonFlag0 = surgeonFlag
    // If InstrumentAPI supports this key, surgeonFlag's dispatch gets all four arguments and
    // nothing else runs.
    if (InstrumentAPI.support(surgeonFlag0, "-2129997464")) {
        surgeonFlag0!!.`surgeon$dispatch`("-2129997464", arrayOf(conversationId2, mids2, impl2, bridgeCallback2))
        return
    }
    try {
        // 返回值不参与判断，调用成功即回传 true
        val clearConversationRedPoint: Boolean = MessageManager.clearConversationRedPoint(
            conversationId, mids
        )
        impl.sendResponse(bridgeCallback, true)
    } catch (e: Exception) {
        bridgeCallback?.run {
            impl.sendResponse(bridgeCallback, YunPanAppApiImpl.UNKNOWN_ERROR)
        }
    }
}
