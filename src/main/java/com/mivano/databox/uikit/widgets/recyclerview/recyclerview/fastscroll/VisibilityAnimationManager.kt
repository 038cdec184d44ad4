package com.mivano.databox.uikit.widgets.recyclerview.recyclerview.fastscroll

import android.view.View

/**
 * Fades a view in and out. [hide] waits [hideDelay] ms before fading, and a [show] in that time
 * keeps the view shown.
 */
class VisibilityAnimationManager @JvmOverloads constructor(
    private val view: View,
    private val duration: Long = 200L,
    private val hideDelay: Long = 1000L
) {

    fun show() {
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setStartDelay(0L).setDuration(duration).start()
    }

    fun hide() {
        view.animate().cancel()
        view.animate().alpha(0f).setStartDelay(hideDelay).setDuration(duration)
            .withEndAction { view.visibility = View.INVISIBLE }.start()
    }
}
