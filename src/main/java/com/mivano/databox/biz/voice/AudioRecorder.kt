package com.mivano.databox.biz.voice

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

/**
 * The microphone the speech SDK reads from: 16 kHz mono 16-bit PCM, as the recognizer takes it.
 * AudioRecordManager drives it from the SDK's audio-state callbacks.
 */
class AudioRecorder {

    private var audioRecord: AudioRecord? = null

    /** False once released (or before init), so a new recorder is made. */
    val isAlive: Boolean
        get() = audioRecord != null

    /** The recorder's AudioRecord state; uninitialized when there is none. */
    val state: Int
        get() = audioRecord?.state ?: AudioRecord.STATE_UNINITIALIZED

    @SuppressLint("MissingPermission")
    fun init(context: Context) {
        releaseRecorder()
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.DEFAULT,
            SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            FRAME_SIZE * 4
        )
    }

    fun read(buffer: ByteArray, offset: Int, len: Int): Int {
        return audioRecord?.read(buffer, offset, len) ?: -1
    }

    fun recording() {
        audioRecord?.takeIf { it.state == AudioRecord.STATE_INITIALIZED }?.startRecording()
    }

    fun stopRecoding() {
        audioRecord?.takeIf { it.recordingState == AudioRecord.RECORDSTATE_RECORDING }?.stop()
    }

    fun releaseRecorder() {
        stopRecoding()
        audioRecord?.release()
        audioRecord = null
    }

    companion object {
        private const val SAMPLE_RATE = 16000

        /** 20 ms of 16-bit mono samples. */
        private const val FRAME_SIZE = 20 * 2 * SAMPLE_RATE / 1000
    }
}
