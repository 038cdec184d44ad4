/*
 * Toast-style view shown while a long press speeds up video playback, with an animated icon and a
 * line of text naming the speed. show reads the long-press speed from VideoOptionHelper, picks one
 * of two messages, makes the view visible and returns the speed so the caller can apply it.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.FastForwardToastBinding
import com.mivano.databox.mediaplayer.video.helper.VideoOptionHelper
import com.mivano.databox.mediaplayer.video.helper.VideoSpeedLevel

class FastForwardToast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr)
{
    companion object
    {
        private var surgeonFlag: ISurgeon? = null
    }

    @JvmField
    var binding: FastForwardToastBinding

    init
    {
        binding = FastForwardToastBinding.inflate(LayoutInflater.from(context), this)

        // When the Glide request cannot be built, the safe calls skip loading and the icon stays
        // empty.
        GlideExt.buildGlideRequest(binding.imageView)?.asGif()?.load(R.drawable.img_video_forward)?.into(binding.imageView)
    }

    fun show(): VideoSpeedLevel
    {
        if(InstrumentAPI.support(surgeonFlag, "-814244234"))
        {
            return surgeonFlag!!.`surgeon$dispatch`("-814244234", arrayOf(this)) as VideoSpeedLevel
        }

        val longPressSpeed = VideoOptionHelper.getLongPressSpeed()
        // The VIP tip appears only the first time the default speed is used. After that the stored
        // flag routes every call to the plain message. Any non-default speed always gets the plain
        // message.
        if(longPressSpeed == VideoOptionHelper.defaultLongPressSpeed &&
            !VideoOptionHelper.speedLongPressTipShown())
        {
            binding.tvToastFastPlaying.text = getContext().getString(
                R.string.video_player_tip_fast_playing_vip_tip,
                longPressSpeed.value.toString())
            VideoOptionHelper.setSpeedLongPressTipShown(true)
        }
        else
        {
            binding.tvToastFastPlaying.text = getContext().getString(
                R.string.video_player_tip_fast_playing,
                longPressSpeed.value.toString())
        }

        visibility = VISIBLE

        return longPressSpeed
    }
}
