/*
 * Full-screen audio player screen driven by the shared AudioPlayList and AudioPlayerManager.
 * onCreate wires the back and info buttons, keeps the title in step with the playlist's audio
 * flow, and starts the player view only when a current audio exists; otherwise it logs and
 * finishes. onDestroy releases the title subscription and the player's subscriptions. onStop
 * records an analytics click when playback is still running as the screen leaves.
 */
package com.mivano.databox.videoplayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mivano.databox.R
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.preview.`object`.FileSource
import com.mivano.databox.idl.`object`.file.AudioFileObject
import com.mivano.databox.widgets.FileBottomSheetDialogFragment
import unnamed.AnalyticsTracker
import unnamed.AnalyticsUtil
import unnamed.AudioPlayList
import unnamed.AudioPlayerManager
import unnamed.FileData
import unnamed.Logger
import unnamed.h44
import unnamed.k44
import unnamed.w44

class AudioPlayerActivity : BaseActivity() {
    /**
     * Error handler for the title subscription; it logs and does not rethrow.
     */
    private object ErrorLogger : w44<Throwable> {
        override fun accept(e: Throwable) {
            Logger.logThrowable("Apollo Player", "update title", e)
        }
    }

    private lateinit var player: AudioPlayer
    private lateinit var title: TextView
    /**
     * Handle for the title subscription; it is assigned before any early finish so onDestroy can
     * always dispose it.
     */
    private lateinit var audioDisposable: k44

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_player)

        player = findViewById(R.id.audio_player)
        title = findViewById(R.id.tv_file_name)

        findViewById<View>(R.id.btn_back).setOnClickListener {
            finish()
        }

        // The sheet opens only if a current audio exists at click time; otherwise the click does
        // nothing.
        findViewById<View>(R.id.btn_info).setOnClickListener {
            AudioPlayList.currentAudio()?.let { audio ->
                FileBottomSheetDialogFragment(
                    null,
                    FileData(audio),
                    false,
                    FileSource.AUDIO_PLAYER
                ).show(supportFragmentManager, null)
            }
        }

        // Each audio emitted by the playlist flow sets the title to its name, and failures go to
        // ErrorLogger.
        audioDisposable = AudioPlayList.audioFlow
            .j4(h44.b())
            .e6(
                w44<AudioFileObject> { audio ->
                    title.text = audio.name
                },
                ErrorLogger
            )

        // Without a current audio there is nothing to play, so the screen logs the case and closes
        // right away.
        if (AudioPlayList.currentAudio() != null) {
            player.subscribe()
        } else {
            Logger.logError("Apollo Player", "audio player", "NO_AUDIO", "open AudioPlayerActivity, but no audio found")
            finish()
        }
    }

    /**
     * Subscriptions are released before super so no callback touches views after teardown.
     */
    override fun onDestroy() {
        audioDisposable.dispose()
        player.disposeSubscriptions()
        super.onDestroy()
    }

    /**
     * The event is sent only while playback is still running as the activity stops.
     */
    override fun onStop() {
        if (AudioPlayerManager.isPlaying()) {
            AnalyticsTracker.trackClick(
                "smartdrive.b72017005",
                "Page_audio_detail",
                "Button-audio_to_mini",
                AnalyticsUtil.fileArgs(AudioPlayList.currentAudio())
            )
        }
        super.onStop()
    }

    companion object {
        /**
         * The intent carries no extras; the screen reads its audio from AudioPlayList.
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, AudioPlayerActivity::class.java))
        }
    }
}
