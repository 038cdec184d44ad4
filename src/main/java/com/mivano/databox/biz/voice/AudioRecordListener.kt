/*
 * Callbacks for recording volume and recognized text; error defaults empty.
 */
package com.mivano.databox.biz.voice

interface AudioRecordListener {
    fun onVolumeChanged(value: Float)
    fun onTextRecognized(text: String, isComplete: Boolean, error: String = "")
}
