package com.mivano.databox.community.message.event

/**
 * Messages added to conversations, one AddedData each; isSend is true for the user's own sent
 * messages.
 */
class MessageAddedEvent(val addDataList: List<AddedData>) {

    class AddedData(val isSend: Boolean, val appCid: String, val mid: String)
}
