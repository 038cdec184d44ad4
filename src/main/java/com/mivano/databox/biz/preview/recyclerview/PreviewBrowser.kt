/*
 * Hosts a single full-size WVWebView inside a FrameLayout and routes all touch input through this
 * container. Because the container intercepts everything, events land on its own touch listener,
 * which records where a press started, tests the release for a click and then passes each event on
 * to the WebView. A tap therefore triggers both this view's click handling and the page's own
 * handling.
 */
package com.mivano.databox.biz.preview.recyclerview

import android.content.Context
import android.taobao.windvane.webview.WVWebView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Wraps a WVWebView: intercepts every touch, forwards it to the WebView
 * and turns short, nearly motionless taps into clicks on this view.
 */
class PreviewBrowser @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Created in init with the same attributes and style as the container.
     */
    private val webView: WVWebView
    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    fun reload() {
        webView.reload()
    }

    /**
     * Returns an empty string when the WebView reports no URL.
     */
    fun getCurrentUrl(): String {
        return webView.currentUrl ?: ""
    }

    /**
     * Claims every event, so the listener set in init sees each whole gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    companion object {
        /**
         * Maximum travel per axis in pixels and maximum press time for a click: down at (100, 100)
         * and up at (104, 103) after 150 ms is a click, while 6 px of travel or 250 ms is not.
         */
        const val CLICK_SLOP_PX = 5
        const val CLICK_DURATION_MS = 200
    }

    init {
        webView = WVWebView(context, attrs, defStyleAttr)
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        addView(webView, params)
        setOnTouchListener(object : OnTouchListener {
            private var x1 = 0f
            private var y1 = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // For ACTION_UP this is how long the finger was down; it is computed for other
                // actions but not used.
                val duration = event.eventTime - event.downTime
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        x1 = event.x
                        y1 = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        val x2 = event.x
                        val y2 = event.y
                        if (isClick(x1, x2, y1, y2, duration)) {
                            performClick()
                        }
                    }
                }
                // Runs after the click check for every action, so moves and cancels still reach
                // the WebView; returning true keeps the gesture on this listener.
                webView.dispatchTouchEvent(event)
                return true
            }

            // The bounds are inclusive: exactly 5 px of travel and exactly 200 ms still count as a
            // click.
            private fun isClick(x1: Float, x2: Float, y1: Float, y2: Float, d: Long): Boolean {
                return !(Math.abs(x1 - x2) > CLICK_SLOP_PX) && !(Math.abs(y1 - y2) > CLICK_SLOP_PX) && d <= CLICK_DURATION_MS
            }
        })
    }
}
