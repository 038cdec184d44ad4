/*
 * A text view that cycles through a list of strings on the main looper and fades each one in over
 * 500 ms. setTextList resets the position and starts a runnable that reposts itself every
 * delayTime. stop, setTextList and detaching from the window remove the pending runnable.
 */
package com.mivano.databox.photos.aimemory

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import androidx.appcompat.widget.AppCompatTextView

class RotatingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var textList: List<String>? = null
    /**
     * Starts at -1 so the first tick shows the item at index 0.
     */
    private var currentIndex = -1
    private val handler = Handler(Looper.getMainLooper())
    private var delayTime:Long = 3000L
    private val textSwitcher = object : Runnable {
        override fun run() {
            textList?.let { list ->
                if (list.isNotEmpty()) {
                    // Wraps around. With three strings the index runs 0, 1, 2, 0.
                    currentIndex = (currentIndex + 1) % list.size
                    this@RotatingTextView.text = list[currentIndex]

                    val animation = AlphaAnimation(0f, 1f).apply {
                        duration = 500
                        fillAfter = true
                    }
                    this@RotatingTextView.startAnimation(animation)
                }
            }
            // Reposts even for a null or empty list, so the loop runs until its callbacks are
            // removed.
            handler.postDelayed(this, delayTime)
        }
    }

    /**
     * Takes effect from the next repost; a tick that is already scheduled keeps its old delay.
     */
    fun setDelayTime(value: Long) {
        delayTime = value
    }

    fun setTextList(textList: List<String>) {
        handler.removeCallbacks(textSwitcher)
        this.textList = textList
        currentIndex = -1
        handler.removeCallbacks(textSwitcher)
        // post runs the first tick right away rather than after delayTime.
        handler.post(textSwitcher)
    }

    fun stop() {
        handler.removeCallbacks(textSwitcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(textSwitcher)
    }
}
