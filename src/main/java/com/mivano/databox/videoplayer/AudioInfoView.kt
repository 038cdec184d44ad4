/*
 * Compact view that shows an audio file's cover, title, artist and size. Construction inflates the
 * layout into this LinearLayout and caches the child views. bindAudioInfo then fills them from an
 * AudioFileObject, falling back when metadata is missing.
 */
package com.mivano.databox.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.AudioFileObject
import unnamed.ImageLoaders
import unnamed.SizeFormatter

class AudioInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var ivCover: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvArtist: TextView
    private lateinit var tvFileSize: TextView

    init {
        initViews()
    }

    /**
     * Inflating with this as root attaches the layout's children here; the lateinit fields must be
     * set before bindAudioInfo is called.
     */
    private fun initViews() {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        val view = LayoutInflater.from(context).inflate(R.layout.layout_audio_info, this)
        ivCover = view.findViewById(R.id.iv_cover)
        tvTitle = view.findViewById(R.id.tv_title)
        tvArtist = view.findViewById(R.id.tv_artist)
        tvFileSize = view.findViewById(R.id.tv_size)
    }

    fun bindAudioInfo(audio: AudioFileObject) {
        tvFileSize.text = SizeFormatter.format(audio.size)
        tvArtist.text =
            if (audio.audioPreviewMetaData?.audioMusicMetas?.artist.isNullOrBlank())
                context.getString(R.string.audio_player_unknown_artist)
            else
                audio.audioPreviewMetaData.audioMusicMetas.artist

        tvTitle.text =
            if (audio.audioPreviewMetaData?.audioMusicMetas?.title.isNullOrBlank())
                audio.name
            else
                audio.audioPreviewMetaData.audioMusicMetas.title

        val coverUrl =
            if (audio.audioPreviewMetaData?.audioMusicMetas?.coverUrl.isNullOrBlank())
                ""
            else
                audio.audioPreviewMetaData.audioMusicMetas.coverUrl

        // The safe calls skip loading entirely if with or any later step returns null, leaving the
        // previous image in place.
        ImageLoaders.with(context)
            ?.load(coverUrl)
            ?.placeholder(R.drawable.ic_audio_cover_default)
            ?.into(ivCover)
    }
}
