/*
 * Draws a banner over the video player that shows one of four membership-trial states. show(mode)
 * sets the text and visibility of textView1, imageView, textView2 and rightText, links rightText
 * to one of the two click listeners, sets analysisCode and records currentMode. The listeners are
 * read when show runs, so assign them before calling it. The bordered gradient background is built
 * once, while the binding is inflated, by createDrawable.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.mediaplayer.TimeFormatter
import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.databinding.VideoAdTrialBannerBinding

class VideoAdTrialBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The four states show() can draw; TrialEnd and NoTrial are objects, so each one has a single
     * shared instance.
     */
    sealed class Mode {
        /**
         * 未开试看
         *
         * @param minutes 试看分钟数
         */
        data class BeforeTrial(val minutes: Long) : Mode()

        /**
         * 在试看期内
         *
         * @param quality 要试看的画质
         * @param trialLastMilliseconds 剩余试看时间
         */
        data class InTrial(val quality: VideoQualityLevel?, val trialLastMilliseconds: Long) : Mode()
        object TrialEnd : Mode()
        object NoTrial : Mode()
    }

    /**
     * rightText gets this value at the moment show runs, so changing it later has no effect until
     * show is called again.
     */
    var onClickOpenSVIP: OnClickListener? = null
    var onClickTrialSuperHd: OnClickListener? = null

    /**
     * Set by the InTrial, TrialEnd and NoTrial branches; BeforeTrial keeps whatever value the last
     * mode left here.
     */
    var analysisCode: String? = null
    val binding: VideoAdTrialBannerBinding =
        VideoAdTrialBannerBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // Gives a two-color gradient ring with 10dp outer corners and a 1dp border, converted
            // to pixels with dp2px.
            root.background = createDrawable(
                intArrayOf(
                    Color.parseColor("#668664FF"),
                    Color.parseColor("#663763FF")
                ), context.dp2px(10f).toFloat(), context.dp2px(1f).toFloat()
            )
        }

    /**
     * Stays null until the first show call; only show can change it.
     */
    var currentMode: Mode? = null
        private set

    fun show(mode: Mode) {
        when (mode) {
            is Mode.BeforeTrial -> {
                with(binding) {
                    textView1.isGone = true
                    imageView.isVisible = true
                    textView2.isVisible = true
                    textView2.setText("可免费试看${mode.minutes}分钟")
                    rightText.setText("立即试看")
                    rightText.isVisible = true
                    rightText.setOnClickWithTracking(onClickTrialSuperHd)
                }
            }

            is Mode.InTrial -> {
                binding.run {
                    // Only FHD swaps the icon for a text label; any other quality, and null too,
                    // keeps imageView showing.
                    if (mode.quality == VideoQualityLevel.FHD) {
                        textView1.setText("超清")
                        textView1.isVisible = true
                        imageView.isGone = true
                    } else {
                        textView1.isGone = true
                        imageView.isVisible = true
                    }
                    // The remaining time is formatted only once per call, so the caller has to
                    // call show again for each countdown tick.
                    textView2.setText("试看中 " + TimeFormatter.formatTime(mode.trialLastMilliseconds))
                    this.textView2.isVisible = true
                    rightText.setText("开通会员")
                    rightText.isVisible = true
                    rightText.setOnClickWithTracking(onClickOpenSVIP)
                }
                analysisCode = "banner_trial_ongoing" // 试看中
            }

            is Mode.TrialEnd -> {
                binding.run {
                    textView1.setText("试看结束，购买会员享受")
                    textView1.isVisible = true
                    imageView.isVisible = true
                    // This is the only mode that hides textView2, because textView1 already holds
                    // the whole message.
                    textView2.isVisible = false
                    rightText.setText("立即开通")
                    rightText.isVisible = true
                    rightText.setOnClickWithTracking(onClickOpenSVIP)
                }
                analysisCode = "banner_trial_end" // 试看结束
            }

            is Mode.NoTrial -> {
                // NoTrial is a single object, so this is true whenever the banner is already in
                // NoTrial. Returning early stops the random tagline from changing on each repeat
                // call. The other modes redraw every time they are shown.
                if (this.currentMode == mode) {
                    return
                }
                binding.run {
                    textView1.isGone = true
                    imageView.isVisible = true
                    // A new tagline is picked each time the banner enters NoTrial from some other
                    // mode or from null.
                    textView2.setText(
                        listOf(
                            "· 高帧率每秒60帧",
                            "· 环绕立体声",
                            "· HDR画质渲染",
                            "· 2K 分辨率",
                        ).random()
                    )
                    this.textView2.isVisible = true
                    rightText.setText("开通会员")
                    rightText.isVisible = true
                    rightText.setOnClickWithTracking(onClickOpenSVIP)
                }
                analysisCode = "banner_trial_normal" // 普通
            }
        }
        // Set after drawing; the NoTrial early return skips this line, but the value is already
        // NoTrial then.
        currentMode = mode
    }

    /**
     * Builds a rounded ring, not a filled box. An outer rounded rectangle has an inset hole cut
     * out of it, and the gradient is painted on what remains.
     */
    fun createDrawable(
        colors: IntArray,
        radius: Float,
        strokeWidth: Float
    ): ShapeDrawable {
        // 外部弧度列表
        val outR = floatArrayOf(
            // top-left
            radius,
            radius,
            // top-right
            radius,
            radius,
            // bottom-right
            radius,
            radius,
            // bottom-left
            radius,
            radius
        )
        // RoundRectShape reads this RectF as insets (left, top, right, bottom) for the inner hole,
        // so the ring is strokeWidth thick on every side.
        val rectF = RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
        // 内部弧度列表
        val inR = radius - strokeWidth
        // Takes the stroke off the outer radius so the inner curve follows the outer one, for
        // example 10dp minus 1dp gives 9dp.
        val inRArray = floatArrayOf(
            // top-left
            inR,
            inR,
            // top-right
            inR,
            inR,
            // bottom-right
            inR,
            inR,
            // bottom-left
            inR,
            inR
        )
        val roundRectShape = RoundRectShape(outR, rectF, inRArray)
        return ShapeDrawable(roundRectShape).apply {
            shaderFactory = object : ShapeDrawable.ShaderFactory() {
                // Called with the drawable's actual size, so the gradient always runs corner to
                // corner, from top-left to bottom-right, at any banner size; CLAMP fills any spare
                // space with the end colors.
                override fun resize(width: Int, height: Int): Shader {
                    return LinearGradient(
                        0f, 0f, width.toFloat(), height.toFloat(),
                        colors, null, Shader.TileMode.CLAMP
                    )
                }
            }
        }
    }
}
