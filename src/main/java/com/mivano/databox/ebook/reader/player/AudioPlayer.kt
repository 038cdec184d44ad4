/*
 * Streams raw PCM chunks to an AudioTrack through a background worker. A producer pushes byte
 * arrays with setAudioData and, after the last chunk, calls updateFinishSend(true). The
 * "TTS-Player-Thread" worker drains the queue while playState is PLAYING, and it reports playEnd
 * once the queue is empty and that flag is set. play, pause, resume and stop switch playState and
 * the track together. release and setSampleRate move to RELEASE, which ends the worker, so the
 * next play() builds a new one.
 */
package com.mivano.databox.ebook.reader.player

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.mivano.common.log.TraceUtil
import java.util.concurrent.LinkedBlockingQueue

class AudioPlayer(private val audioPlayerCallback: AudioPlayerCallback) {

    companion object {
        const val TAG = "AudioPlayer"
        const val SAMPLE_RATE = 24000
    }

    /**
     * Hand-off point between the producer's thread and the worker; stop() empties it so queued
     * audio from an earlier session is not played later.
     */
    private val audioQueue = LinkedBlockingQueue<ByteArray?>()

    /**
     * Written by the producer and by play(), read and cleared by the worker, so playEnd fires once
     * per finished batch.
     */
    private var isFinishSend = false

    private var tempData:ByteArray? = null

    private var playState = PlayState.IDLE

    private var sampleRate = SAMPLE_RATE

    /**
     * Mono 16-bit PCM, so at the default 24000 Hz one second of audio is 24000 × 2 = 48000 bytes.
     */
    private var audioTrack = AudioTrack(
        AudioManager.STREAM_MUSIC,
        sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, buildMinBufferSize(sampleRate), AudioTrack.MODE_STREAM
    )

    fun setAudioData(data: ByteArray?) {
        audioQueue.offer(data)
    }
    fun updateFinishSend(ifFinish: Boolean){
        isFinishSend = ifFinish

    }

    private var ttsPlayerThread = newPlayerThread()

    /**
     * The loop polls rather than blocking, so each pass re-checks playState and RELEASE ends it
     * within one sleep or one write.
     */
    private fun newPlayerThread() = Thread(Runnable {
        while (true){
            if (playState == PlayState.RELEASE){
                break
            }
            if (playState == PlayState.PLAYING) {
                if (audioQueue.size == 0) {
                    if (isFinishSend){
                        // The 300 ms wait sits between the last write returning and playEnd being
                        // reported.
                        Thread.sleep(300)
                        audioPlayerCallback.playEnd()
                        isFinishSend = false
                    }else{
                        try {
                            Thread.sleep(10)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }

                } else {
                    try {
                        // take() is reached only after a non-zero size check, so it normally
                        // returns without waiting.
                        tempData = audioQueue.take()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    tempData?.let {
                        // In stream mode write() blocks until the track has room, which paces this
                        // loop to playback speed.
                        audioTrack?.write(it,0,it.size)
                    }

                }
            }else{
                try {
                    Thread.sleep(20)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }, "TTS-Player-Thread")



    init {
        TraceUtil.trace(TAG," init")
        // The track already plays from construction, but nothing is written until play() sets
        // PLAYING.
        audioTrack?.play()
    }

    fun play(){
        // Set before the worker starts, so a worker started after RELEASE doesn't leave at once.
        playState = PlayState.PLAYING
        if (!ttsPlayerThread.isAlive()) {
            // A worker that left on RELEASE can't be started again, so a new one is made.
            if (ttsPlayerThread.state == Thread.State.TERMINATED) ttsPlayerThread = newPlayerThread()
            ttsPlayerThread.start()
        }
        TraceUtil.trace(TAG," playing")
        isFinishSend = false
        audioTrack?.play()
        audioPlayerCallback.playStart()
    }

    /**
     * The worker stays alive in IDLE; flush drops data already written to the track but not yet
     * played.
     */
    fun stop() {
        playState = PlayState.IDLE
        TraceUtil.trace(TAG," stop")
        audioQueue.clear()
        audioTrack?.flush()
        audioTrack?.pause()
        audioTrack?.stop()
    }

    fun pause() {
        playState = PlayState.PAUSE
        audioTrack?.pause()
    }

    fun resume() {
        audioTrack?.play()
        playState = PlayState.PLAYING
    }

    fun release() {
        stop()
        releaseAudioTrack()
    }

    /**
     * This only builds the track and does not call play(), so play() or resume() must follow
     * before written data is heard.
     */
    fun initAudioTrack(samplerate: Int) {
        audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC,
            samplerate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, buildMinBufferSize(samplerate), AudioTrack.MODE_STREAM
        )

    }

    fun releaseAudioTrack() {
        audioTrack?.stop()
        playState = PlayState.RELEASE
        audioTrack?.release()
        TraceUtil.trace(TAG," releaseAudioTrack")
    }

    /**
     * Rebuilding moves playState to RELEASE, so the worker exits and play() must be called again.
     * For example, switching from 24000 to 16000 releases the 24000 Hz track and builds a 16000 Hz
     * one, while passing 24000 again changes nothing.
     */
    fun setSampleRate(sampleRate: Int) {
        if (this.sampleRate != sampleRate) {
            releaseAudioTrack()
            initAudioTrack(sampleRate)
            this.sampleRate = sampleRate
        }
    }

    /**
     * Twice the platform minimum for mono 16-bit at this rate, which leaves the stream headroom
     * between writes.
     */
    fun buildMinBufferSize(samplerate: Int): Int {
        return 2 * AudioTrack.getMinBufferSize(
            samplerate,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        )
    }

    enum class PlayState{
        IDLE,
        PLAYING,
        PAUSE,
        RELEASE
    }
    interface AudioPlayerCallback{
        fun playStart()
        fun playEnd()
    }

}
