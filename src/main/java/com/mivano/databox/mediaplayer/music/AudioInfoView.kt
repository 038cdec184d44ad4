/*
 * Compound view that inflates its audio-info layout into itself, centred and vertical, and binds
 * its child views during construction. renderInfo fills the size, artist, title and cover from an
 * audio object. renderTitle replaces only the title text.
 */
package com.mivano.databox.mediaplayer.music

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.SizeUtil
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.music.helper.artist
import com.mivano.databox.mediaplayer.music.helper.coverUrl
import com.mivano.databox.mediaplayer.music.helper.title

/**
 * 音频信息视图
 */
class AudioInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var ivCover: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvArtist: TextView
    lateinit var tvFileSize: TextView

    /**
     * Binding happens in init so the lateinit fields are set before any render method can run.
     */
    init {
        initView()
    }

    /**
     * Calling this again would inflate the layout into the view a second time and rebind the
     * fields to the new children.
     */
    fun initView() {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        val root = LayoutInflater.from(context).inflate(R.layout.layout_audio_info, this)
        ivCover = root.findViewById(R.id.iv_cover)
        tvTitle = root.findViewById(R.id.tv_title)
        tvArtist = root.findViewById(R.id.tv_artist)
        tvFileSize = root.findViewById(R.id.tv_size)
    }

    fun renderTitle(title: String) {
        tvTitle.text = title
    }

    fun renderInfo(audio: AudioFileObject) {
        tvFileSize.text = SizeUtil.getFormatSize(audio.size)
        tvArtist.text = audio.artist
        tvTitle.text = audio.title
        // The builder may return null. In that case no cover request is made and ivCover keeps its
        // current image.
        GlideExt.buildGlideRequest(context)?.load(audio.coverUrl)?.placeholder(R.drawable.ic_audio_cover_default)
            ?.into(ivCover)
    }
}
