package com.mivano.databox.mediaplayer.video

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.zxing.encoding.EncodingHandler
import com.mivano.common.activity.BaseActivity
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.video.util.PlayerLog

/**
 * Shows, full screen, the QR code of the video that the subtitle panel's QR option was opened
 * for (its drive id and file id). A tap closes it.
 */
class QRCodeFullScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val driveId = intent.getStringExtra("extra_driveId").orEmpty()
        val videoId = intent.getStringExtra("extra_videoId").orEmpty()
        val size = dp2px(this, 240f)
        val imageView = ImageView(this)
        try {
            imageView.setImageBitmap(EncodingHandler.createQRCode("driveId=$driveId&videoId=$videoId", size))
        } catch (e: Exception) {
            PlayerLog.info("生成二维码失败 ${e.message}")
        }
        val root = FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            addView(imageView, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            setOnClickListener { finish() }
        }
        setContentView(root)
    }
}
