/*
 * Supplies a new white ForegroundColorSpan on each invoke, returned as Any through Function0.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.graphics.Color
import android.text.style.ForegroundColorSpan

private object ForegroundColorSpanProvider: Function0<Any> {
    override fun invoke(): Any {
        return ForegroundColorSpan(Color.WHITE)
    }
}
