package com.mivano.databox.mediaplayer.video.playerview.apollo

import android.content.Context
import android.view.TextureView

/**
 * The Apollo player's video surface. It measures itself to the video's aspect ratio inside the
 * space it is given, so the picture is letterboxed rather than stretched.
 */
class NiceTextureView(context: Context) : TextureView(context) {

    private var videoWidth = 0
    private var videoHeight = 0

    fun adaptVideoSize(videoWidth: Int, videoHeight: Int) {
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = getDefaultSize(videoWidth, widthMeasureSpec)
        var height = getDefaultSize(videoHeight, heightMeasureSpec)
        if (videoWidth > 0 && videoHeight > 0) {
            // Fits the video inside width x height, keeping its aspect ratio.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth
            } else {
                width = height * videoWidth / videoHeight
            }
        }
        setMeasuredDimension(width, height)
    }
}
