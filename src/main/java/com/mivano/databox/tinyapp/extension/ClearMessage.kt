/*
 * Clears one conversation through MessageManager and replies to the mini-program with true on
 * success, or UNKNOWN_ERROR when the call throws.
 */
package com.mivano.databox.tinyapp.extension

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.community.message.MessageManager
import com.github.lzyzsd.jsbridge.NativeCallFunction

@Transient
private val surgeonFlag: ISurgeon? = null

internal suspend fun clearMessage(conversationId: String?, impl: YunPanAppApiImpl, bridgeCallback: NativeCallFunction?) {
    val conversationId2 = conversationId
    val impl2 = impl
    val bridgeCallback2 = bridgeCallback
    val surgeonFlag0 = surgeonFlag
    // When InstrumentAPI supports this key for surgeonFlag, dispatch receives the three arguments
    // and the clearing is skipped.
    if (InstrumentAPI.support(surgeonFlag0, "1347266208")) {
        surgeonFlag0!!.`surgeon$dispatch`("1347266208", arrayOf(conversationId2, impl2, bridgeCallback2))
        return
    }
    try {
        MessageManager.clearConversation(
            conversationId
        )
        impl.sendResponse(bridgeCallback, true)
    } catch (e: Exception) {
        bridgeCallback?.run {
            impl.sendResponse(bridgeCallback, YunPanAppApiImpl.UNKNOWN_ERROR)
        }
    }
}
