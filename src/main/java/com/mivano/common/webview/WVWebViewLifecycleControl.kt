/*
 * Ties a WVWebView's teardown to an activity lifecycle: once this control is registered as an
 * observer, the owner's destroy event stops loading, detaches the view from its parent and
 * destroys it.
 */
package com.mivano.common.webview

import android.content.Context
import android.taobao.windvane.webview.WVWebView
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class WVWebViewLifecycleControl(private val wvWebView: WVWebView) : DefaultLifecycleObserver {

    companion object {
        fun bind(
            activity: androidx.appcompat.app.AppCompatActivity,
            wvWebView: WVWebView
        ): WVWebViewLifecycleControl {
            return WVWebViewLifecycleControl(wvWebView).also {
                activity.lifecycle.addObserver(it)
            }
        }

        fun bind(context: Context, wvWebView: WVWebView): WVWebViewLifecycleControl {
            return if (context is androidx.appcompat.app.AppCompatActivity) {
                // The smart cast picks the activity overload, which registers the observer; other
                // contexts get an unregistered control whose onDestroy runs only if the caller
                // adds it as an observer.
                bind(context, wvWebView)
            } else {
                WVWebViewLifecycleControl(wvWebView)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        wvWebView.apply {
            stopLoading()
            (parent as? ViewGroup)?.removeView(this)

            removeAllViews()
            destroy()
        }
        super.onDestroy(owner)
    }
}
