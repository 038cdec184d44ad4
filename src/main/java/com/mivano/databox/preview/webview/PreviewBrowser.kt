/*
 * Wraps a WVWebView that fills this FrameLayout and makes this view see every touch first.
 * onInterceptTouchEvent always returns true, so the touch listener gets each event. The listener
 * stops the parent from intercepting, turns a short, nearly still tap into performClick on this
 * view, and then forwards the event to the web view. loadUrl, reload and getCurrentUrl pass
 * straight through to the inner web view.
 */
package com.mivano.databox.preview.webview

import android.content.Context
import android.taobao.windvane.webview.WVWebView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.mivano.common.webview.WVWebViewLifecycleControl
import com.mivano.common.webview.WebViewTraceWrapClient
import com.mivano.databox.webview.interceptor.WebViewInterceptClient
import com.mivano.databox.webview.windvane.WVWebViewOverrideClient

class PreviewBrowser @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var wvWebView: WVWebView = WVWebView(context, attrs, defStyleAttr)

    init {
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        WVWebViewLifecycleControl.bind(context, wvWebView)
        wvWebView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            // The client chain is built outside in: WVWebViewOverrideClient wraps a trace client
            // tagged with TAG, which in turn wraps the intercept client.
            setWebViewClient(WVWebViewOverrideClient(context, WebViewTraceWrapClient(TAG, WebViewInterceptClient(context))))
        }
        addView(wvWebView, params)

        setOnTouchListener(object : OnTouchListener {
            // Holds the position of the last ACTION_DOWN across calls, so that ACTION_UP can
            // measure how far the finger moved.
            var startX: Float = 0.0f
            var startY: Float = 0.0f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                parent.requestDisallowInterceptTouchEvent(true)
                // Milliseconds since the gesture's ACTION_DOWN; on ACTION_UP this is how long the
                // press lasted.
                val duration = event.eventTime - event.downTime
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        val endX = event.x
                        val endY = event.y
                        if (isAClick(startX, endX, startY, endY, duration)) {
                            performClick()
                        }
                    }
                }
                // Every action is forwarded, click or not, so the web view still scrolls and
                // handles its own taps. Returning true keeps this listener receiving the rest of
                // the gesture.
                wvWebView.dispatchTouchEvent(event)
                return true
            }

            fun isAClick(
                startX: Float,
                endX: Float,
                startY: Float,
                endY: Float,
                duration: Long
            ): Boolean {
                val differenceX = Math.abs(startX - endX)
                val differenceY = Math.abs(startY - endY)
                // For example, moving 4 px in x and 3 px in y within 150 ms counts as a click.
                // Moving 6 px, or holding for 250 ms, does not; exactly 5 px or 200 ms still
                // counts.
                if (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD || duration > CLICK_THRESHOLD) {
                    return false
                }
                return true
            }
        })
    }

    /**
     * 始终拦截触摸事件，由本 view 的触摸监听处理后再转发给 wvWebView
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    fun loadUrl(url: String) {
        wvWebView.loadUrl(url)
    }

    fun reload() {
        wvWebView.reload()
    }

    fun getCurrentUrl(): String {
        // Gives an empty string when the web view has no current URL yet.
        return wvWebView.currentUrl ?: ""
    }

    companion object {
        const val TAG: String = "PreviewBrowser"

        /**
         * Click缓冲阀值
         */
        const val CLICK_ACTION_THRESHOLD = 5
        /**
         * The longest press, in milliseconds, that still counts as a click.
         */
        const val CLICK_THRESHOLD = 200
    }
}
