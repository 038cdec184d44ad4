/*
 * Forwards audio recording callbacks as events on a named channel, with volume changes sent as
 * voice_volume_change and recognized text as voice_to_text, each payload nested under a data key.
 */
package com.mivano.databox

import com.mivano.common.channel.PanChannelManager
import com.mivano.databox.biz.voice.AudioRecordListener

class VoiceRecognitionListener : AudioRecordListener {
    override fun onVolumeChanged(value: Float) {
        PanChannelManager.getChannelByChannelNameSpace("__asd__voice__channel__").sendEvent(
            "voice_volume_change",
            mutableMapOf(
                "data" to mutableMapOf(
                    "volume" to value
                )
            )
        )
    }

    /**
     * Text, completion flag and error travel in one event, so listeners read the error alongside
     * partial or final text.
     */
    override fun onTextRecognized(text: String, isComplete: Boolean, error: String) {
        PanChannelManager.getChannelByChannelNameSpace("__asd__voice__channel__").sendEvent(
            "voice_to_text",
            mutableMapOf(
                "data" to mutableMapOf(
                    "text" to text,
                    "isCompleted" to isComplete,
                    "error" to error
                )
            )
        )
    }
}
