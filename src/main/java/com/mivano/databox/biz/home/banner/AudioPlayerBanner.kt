/*
 * Shows a banner for the current audio playback that opens the full audio player when tapped. Its
 * view model comes from the hosting context, and the banner starts hidden. Two observers then set
 * its visibility from the playing state and its title from the current audio. If the context is
 * not both a ViewModelStoreOwner and a LifecycleOwner, no observers are attached, so the banner
 * stays GONE.
 */
package com.mivano.databox.biz.home.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.databox.R
import com.mivano.databox.videoplayer.AudioPlayerActivity
import unnamed.AnalyticsTracker
import unnamed.AnalyticsUtil
import unnamed.AudioPlayerManager
import unnamed.AudioPlayerTracker

class AudioPlayerBanner @JvmOverloads constructor(context:Context,
                                                  attrs: AttributeSet?=null,
                                                  defStyleAttr: Int=0) : FrameLayout(context,attrs,defStyleAttr) {

    private val viewModel: AudioPlayerBannerViewModel?
    private lateinit var titleView: TextView
    private lateinit var closeButton: ImageView
    init {
        val parent = context as? ViewModelStoreOwner
        // Scoped to the hosting activity's ViewModelStore, so banners in the same host share one
        // AudioPlayerBannerViewModel.
        viewModel = if (parent != null)
            ViewModelProvider(parent).get(AudioPlayerBannerViewModel::class.java)
        else null
        LayoutInflater.from(context).inflate(R.layout.banner_audio_player, this)
        visibility = View.GONE
        setOnClickListener {
            AudioPlayerActivity.open(context)
            // Each tap records an analytics event with the current AudioPlayerTracker properties.
            AnalyticsTracker.track("smartdrive.b72017005", "Page_audio_detail", "Button-audio_to_max",
                    AnalyticsUtil.toParams(AudioPlayerTracker.properties()))
        }
        titleView = findViewById(R.id.tv_playing_title)
        // A TextView must be selected for marquee scrolling to run.
        titleView.isSelected = true
        closeButton = findViewById(R.id.img_playing_close)
        closeButton.setOnClickListener {
            // This does not hide the banner directly; visibility changes only through the playing
            // observer.
            AudioPlayerManager.close()
        }
        val lifecycleOwner = context as? LifecycleOwner
        if (lifecycleOwner != null && viewModel != null) {
            viewModel.playing.observe(lifecycleOwner, Observer {
                visibility = if (it) View.VISIBLE else View.GONE
            })
            viewModel.currentAudio.observe(lifecycleOwner, Observer {
                // The metadata title is used when it is non-blank; a missing or blank title such
                // as "  " falls back to the file name.
                titleView.text = it.audioPreviewMetaData?.audioMusicMetas?.title?.takeIf { ti -> ti.isNotBlank() }?:it.name
            })
        }
    }
}
