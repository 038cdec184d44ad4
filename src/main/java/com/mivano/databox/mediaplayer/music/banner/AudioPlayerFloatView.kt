/*
 * Shows a floating mini player banner with three bars pulsing like a sound wave, a close button
 * that stops the music service, and a countdown picker. Countdown state is not held here: the
 * selected index and the timer live in AudioPlayController, and this view only tints the clock
 * icon and shows or hides the remaining time for the chosen type. While attached to a running
 * timed countdown, the view listens to it so ticks update the label and finishing hides it.
 * Detaching stops the animations and removes the listener.
 */
package com.mivano.databox.mediaplayer.music.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat.getColorStateList
import androidx.fragment.app.FragmentActivity

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.mediaplayer.TimeFormatter
import com.mivano.databox.library.AppContext
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.music.player.AudioPlayController
import com.mivano.databox.mediaplayer.music.player.CountdownType
import com.mivano.databox.mediaplayer.music.service.MusicService

class AudioPlayerFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
    PlayCountDownTimer.Listener {

    /**
     * Stretches a bar to twice its height around its centre and back, forever, each half taking
     * 300 ms.
     */
    private val animation1: ScaleAnimation by lazy {
        val animation = ScaleAnimation(
            1f,
            1f, // Start and end values for the X axis scaling
            1f,
            2f, // Start and end values for Y axis scaling
            Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, 0.5f
        ) // Pivot point of Y scaling
        animation.duration = 300
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        animation
    }

    /**
     * Shrinks to half height with the same timing, so line2 moves against line1 and line3.
     */
    private val animation2: ScaleAnimation by lazy {
        val animation = ScaleAnimation(
            1f,
            1f, // Start and end values for the X axis scaling
            1f,
            0.5f, // Start and end values for Y axis scaling
            Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, 0.5f
        ) // Pivot point of Y scaling
        animation.duration = 300
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        animation
    }

    // Shares the same animation instance as the first line
    private val animation3: ScaleAnimation by lazy {
        // Because this returns animation1 itself, line1 and line3 always scale in step.
        animation1
    }

    private val line1: View by lazy {
        findViewById(R.id.wave_view_line1)
    }

    private val line2: View by lazy {
        findViewById(R.id.wave_view_line2)
    }

    private val line3: View by lazy {
        findViewById(R.id.wave_view_line3)
    }

    private val ivTime: ImageView by lazy {
        findViewById(R.id.ivTime)
    }

    private val tvTime: TextView by lazy {
        findViewById(R.id.tvTime)
    }

    private val viewTime : ViewGroup by lazy {
        findViewById(R.id.viewTime)
    }

    init {
        // Must run before any lazy view field is read, since findViewById only finds children once
        // this inflation has added them.
        LayoutInflater.from(context).inflate(R.layout.audio_float_view, this)

        findViewById<View>(R.id.btnClose).setOnClickWithTracking {
            MusicService.stop()
        }
        viewTime.setOnClickListener {
            // With no FragmentActivity in front, the tap is ignored because the dialog needs its
            // fragment manager.
            val activity = AppContext.instance?.currentActiveActivity as? FragmentActivity ?: return@setOnClickListener
            AudioCountdownDialogFragment.newInstance {
                // `it` is the index picked in the dialog; saving it as countdownItemIndex lets
                // onAttachedToWindow restore the icon state later.
                val item = AudioPlayController.countdownArray[it]
                // The old timer is cancelled before any branch runs, so choosing NOT_TIMED or
                // CURRENT_PLAY starts no new timer.
                AudioPlayController.cancelCountDownTimer()
                AudioPlayController.countdownItemIndex = it
                when (item.type) {
                    CountdownType.NOT_TIMED -> {
                        tvTime.visibility = GONE
                        ivTime.imageTintList = getColorStateList(context, R.color.ui_context_primary)
                    }
                    CountdownType.CURRENT_PLAY -> {
                        ivTime.imageTintList = getColorStateList(context, R.color.ui_theme_primary)
                        tvTime.visibility = GONE
                    }
                    else -> {
                        ivTime.imageTintList = getColorStateList(context, R.color.ui_context_primary)
                        tvTime.visibility = VISIBLE
                        // count is treated as seconds for display: a count of 600 is formatted as
                        // 600000 ms, while the raw 600 goes to resetCountDownTimer along with this
                        // view.
                        val maxValue: Long = item.count
                        tvTime.text = TimeFormatter.formatTime(maxValue * 1000)
                        AudioPlayController.resetCountDownTimer(maxValue, this)
                    }
                }
            }.show(activity.supportFragmentManager, "AudioCountdownDialogFragment")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        line1.startAnimation(animation1)
        line2.startAnimation(animation2)
        line3.startAnimation(animation3)

        // Rebuilds icon and label from the controller's saved choice, because the selection or
        // timer may have changed while the view was detached.
        AudioPlayController.let {
            val currentIndex = it.countdownItemIndex
            val item = it.countdownArray[currentIndex]
            when (item.type) {
                CountdownType.CURRENT_PLAY -> {
                    ivTime.imageTintList = getColorStateList(context, R.color.ui_theme_primary)
                    tvTime.visibility = GONE
                }
                CountdownType.TIME -> {
                    val timer = it.countDownTimer
                    // Only a non-null, unfinished timer shows its remaining time and gains this
                    // view as listener; otherwise the layout's default state stays.
                    if (timer?.isFinished == false) {
                        ivTime.imageTintList = getColorStateList(context, R.color.ui_context_primary)
                        tvTime.visibility = VISIBLE
                        tvTime.text = TimeFormatter.formatTime(timer.millisUntilFinished)
                        timer.addListener(this)
                    }
                }
                // No branch is needed here, since NOT_TIMED keeps the layout's default icon and
                // label.
                CountdownType.NOT_TIMED -> {}
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animation1.cancel()
        animation2.cancel()
        animation3.cancel()
        // Without this, the shared timer would keep calling back into a view that is no longer on
        // screen.
        AudioPlayController.countDownTimer?.removeListener(this)
    }

    override fun onTimerTick(millisUntilFinished: Long) {
        // The timer reports milliseconds, which TimeFormatter takes directly.
        tvTime.text = TimeFormatter.formatTime(millisUntilFinished)
    }

    override fun onTimerFinish() {
        // Only the label is hidden; the icon keeps its tint until another choice is made.
        tvTime.visibility = GONE
    }
}
