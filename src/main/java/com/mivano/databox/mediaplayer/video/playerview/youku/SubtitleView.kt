/*
 * Shows subtitle text and clears it once playback leaves the time window of the last cue.
 * SimpleListener supplies the player position. Each arriving cue is stored as a start/end window,
 * and the base view's position query compares the position against that window. This class sets no
 * subtitle callback or error listener until configSimpleListener is called. setSubtitleUrl maps
 * SubtitleType to the integer format the base view takes. onDraw paints each frame twice, giving
 * outlined text.
 */
package com.mivano.databox.mediaplayer.video.playerview.youku

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Toast

import com.mivano.common.log.TraceUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleType
import com.youku.alisubtitle.AssSubtitle
import com.youku.alisubtitle.subtitle.AliSubtitleCallback
import com.youku.alisubtitle.subtitle.AliSubtitleView

class SubtitleView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AliSubtitleView(context, attrs, defStyle) {

    interface SimpleListener {
        val playerPosition: Int
    }

    class SubtitleItem(assSubtitle: AssSubtitle, position: Int) : AssSubtitle() {
        val startPosition = position
        /**
         * The end is the start plus the cue duration, truncated to Int; for example, start 10000
         * with duration 2500 gives 12500.
         */
        val endPosition: Int = (position + assSubtitle.duration).toInt()
    }

    @JvmField
    var subtitleItem: SubtitleItem? = null
    @JvmField
    var simpleListener: SimpleListener? = null

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }

    fun configSimpleListener(listener: SimpleListener) {
        this.simpleListener = listener
        setAliSubtitleCallback(object : AliSubtitleCallback {
            override fun onSubtitleData(subtitle: AssSubtitle) {
                TraceUtil.trace(
                        "[Youku Player] SUBTITLE onSubtitleData: text = ", subtitle.text,
                        ", duration = ", subtitle.duration
                )
                // With no listener the cue is dropped and the text is left unchanged.
                simpleListener?.let {
                    // The start comes from the player position at the moment the cue arrives, not
                    // from a time stored in the cue.
                    subtitleItem = SubtitleItem(subtitle, it.playerPosition)
                    setText(subtitle.text)
                }
            }

            override fun getCurrentPosition(): Int {
                val position = simpleListener?.playerPosition ?: 0
                // Both ends of the window are inclusive: for 10000..12500, the text stays at 12500
                // and is cleared at 12501. With no stored item, the text is always cleared.
                if (subtitleItem != null && position >= subtitleItem!!.startPosition && position <= subtitleItem!!.endPosition) {
                    return position
                }
                // Clearing is posted to the view's queue rather than done inline; the position is
                // returned either way.
                post { setText("") }
                return position
            }
        })
        setOnSubtitleErrorListener { errorCode, details ->
            if (errorCode == 0) {
                return@setOnSubtitleErrorListener
            }
            CustomToast.showImmersiveToast(
                    context.getString(R.string.video_player_subtitle_load_error) + " " + errorCode,
                    Toast.LENGTH_SHORT
            )
            TraceUtil.trace(
                    "[Youku Player] SUBTITLE onSubtitleError: errorCode = ", errorCode,
                    ", details = ", details.toString()
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        var orgColor = currentTextColor
        // The first pass draws the text in black with a 3dp fill-and-stroke, so it spreads wider
        // than the glyphs and acts as an outline.
        setTextColor(Color.BLACK)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = context.dp2px(3f).toFloat()
        super.onDraw(canvas)
        // The saved color and a plain fill must be restored before the second pass; otherwise the
        // foreground text would be drawn black and stroked.
        setTextColor(orgColor)
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        super.onDraw(canvas)
    }

    fun setSubtitleUrl(subtitleUrl: String, subtitleType: SubtitleType) {
        // Format codes expected by AliSubtitleView
        val fType = when (subtitleType) {
            SubtitleType.SRT -> 2
            SubtitleType.VTT -> 3
            SubtitleType.ASS -> 1
            else -> 4
        }
        setSubtitleUrl(subtitleUrl, fType)
    }
}
