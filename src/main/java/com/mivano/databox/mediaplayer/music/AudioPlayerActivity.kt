/*
 * Shows the full-screen audio player for whatever AudioPlayController currently holds, and binds
 * to MusicService for as long as the activity lives. The companion launch first stops other
 * playback sources, optionally starts MusicService with a track and list, then opens the screen.
 * In onCreate, LiveData observers tied to this activity's lifecycle push the current audio,
 * playlist description, play state and progress into the text views and AudioPlayerView. An RxBus
 * subscription renames the title when the playing file is updated. onStop saves the play cursor
 * while playing, and onDestroy unbinds and disposes the subscription.
 */
package com.mivano.databox.mediaplayer.music

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.event.media.StopOtherPlaybackEvent
import com.mivano.databox.exchanger.moduleinterface.EBookModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.music.helper.HistoryHelper
import com.mivano.databox.mediaplayer.music.player.AudioPlayController
import com.mivano.databox.mediaplayer.music.playlist.AudioListDialogFragment
import com.mivano.databox.mediaplayer.music.service.MusicService
import com.mivano.databox.mediaplayer.video.audiomode.AudioModeService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AudioPlayerActivity : BaseActivity() {

    private lateinit var playerView: AudioPlayerView
    private lateinit var title: TextView
    private lateinit var tvSubtitle: TextView
    private lateinit var tvLocalMark: TextView
    /**
     * Holds the FileUpdatedEvent subscription; it is disposed in onDestroy so the handler stops
     * writing to views after the activity is gone.
     */
    private val mSubscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio_player)
        playerView = findViewById(R.id.audio_player)
        title = findViewById(R.id.tv_file_name)
        tvSubtitle = findViewById(R.id.tv_subtitle)
        tvLocalMark = findViewById(R.id.tv_mark)
        // The bind result is kept so onDestroy unbinds only when binding succeeded;
        // BIND_AUTO_CREATE creates the service if it is not already running.
        isServiceBound = bindService(Intent(this, MusicService::class.java), connection, Context.BIND_AUTO_CREATE)
        findViewById<View>(R.id.btn_back).setOnClickWithTracking {
            // Routes through the dispatcher so the back callback registered below, including its
            // speed-panel check, also handles this button.
            onBackPressedDispatcher.onBackPressed()
        }
        findViewById<View>(R.id.btn_info).setOnClickWithTracking {
            // The current audio is read at click time, so nothing happens when no track is loaded,
            // MainModuleApi is unavailable or it returns no dialog.
            val music = AudioPlayController.dataSource.currentAudio
            if (music != null) {
                val api = ModuleApiFactory.get(MainModuleApi::class.java)
                if (api != null) {
                    val dialog = api.fileInfoDialogFragment(music)
                    dialog?.show(supportFragmentManager, null)
                }
            }
        }
        playerView.mBtnPlayList.setOnClickListener {
            // commitAllowingStateLoss lets the list open even after state has been saved, at the
            // cost that this transaction may not be restored.
            supportFragmentManager.beginTransaction().add(AudioListDialogFragment(), "AudioListDialogFragment").commitAllowingStateLoss()
        }
        AudioPlayController.dataSource.audioListFlow.observe(this, Observer {
            // The emitted list is only a trigger; the subtitle is rebuilt from
            // playListDescription.
            tvSubtitle.text = AudioPlayController.dataSource.playListDescription
        })
        AudioPlayController.dataSource.currentAudioFlow.observe(this, Observer {
            // A null current audio leaves the previous title, subtitle and mark unchanged.
            it?.let {
                title.text = it.name
                tvSubtitle.text = AudioPlayController.dataSource.playListDescription
                tvLocalMark.visibility = if (it.dataFromLocal()) View.VISIBLE else View.GONE
                playerView.updateInfo(it)
            }
        })
        AudioPlayController.player.stateLiveData.observe(this) {
            playerView.onPlayStateChanged(it)
        }
        AudioPlayController.player.progressLiveData.observe(this) {
            // The emitted value is ignored; buffer percent, position and duration are read from
            // the player on each update.
            playerView.updateProgress(AudioPlayController.player.bufferPercent, AudioPlayController.player.currentPosition.toLong(), AudioPlayController.player.duration)
        }
        // The filter compares against the audio that is current when the event arrives, and views
        // are updated on the main thread; an error is reported and ends the subscription.
        mSubscriptions.addAll(RxBusUtil.listen(FileUpdatedEvent::class.java).filter { it.fileId == AudioPlayController.dataSource.currentAudio?.fileId }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            title.text = it.name
            playerView.updateTitle(it.name)
        }, {
            ExceptionUtil.report(it)
        }))
        // Back closes the speed panel first if it is open
        onBackPressedDispatcher.addCallback {
            // closeSpeed returning false means no speed panel was open, so the activity finishes.
            if (!playerView.closeSpeed()) {
                finish()
            }
        }
    }

    override fun onStop() {
        // Only while playing: stores the position in history and tracks the move to the mini
        // player, before super.onStop runs.
        if (AudioPlayController.player.isPlaying) {
            TraceUtil.trace("[Music] ", "AudioPlayerActivity onStop");
            HistoryHelper.updatePlayCursor(AudioPlayController.dataSource.currentAudio, AudioPlayController.player.currentPosition)
            val music = AudioPlayController.dataSource.currentAudio
            SpmUtil.click("smartdrive.b72017005", "Page_audio_detail", "Button-audio_to_mini", music?.buildExtras())
        }
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is reset after unbinding so a second unbind cannot happen.
        if (isServiceBound) {
            unbindService(connection)
            isServiceBound = false
        }
        mSubscriptions.dispose()
    }

    override fun getPageName(): String {
        return "Page_audio_detail"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b72017005"
    }

    override fun getPageArgs(): Map<String, String?>? {
        val music = AudioPlayController.dataSource.currentAudio
        // Returns null when no audio is loaded.
        return music?.buildExtras()
    }

    override fun disableFloatingView(): Boolean {
        return true
    }

    companion object {

        @JvmStatic
        fun launch(context: Context?, music: AudioFileObject? = null, playList: List<AudioFileObject>? = null) {
            if (context == null) {
                return
            }
            // Other playback sources are stopped before MusicService may start, so only this
            // player plays.
            RxBusUtil.send(StopOtherPlaybackEvent())
            AudioModeService.stopIfNeed();
            EBookModuleApi.instance?.stopReadAloud()
            AudioPlayController.cancelCountDownTimer()
            // Both arguments are needed to start a new playlist; otherwise the screen opens on
            // whatever the controller already holds.
            if (music != null && playList != null) {
                MusicService.start(context, music, playList)
            }
            context.startActivity(Intent(context, AudioPlayerActivity::class.java))
        }
    }

    private var isServiceBound = false
    /**
     * The callbacks only trace; the bound binder is never used here.
     */
    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            TraceUtil.trace("[Music] ", "AudioPlayerActivity onServiceConnected");
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            TraceUtil.trace("[Music] ", "AudioPlayerActivity onServiceDisconnected")
        }
    }
}
