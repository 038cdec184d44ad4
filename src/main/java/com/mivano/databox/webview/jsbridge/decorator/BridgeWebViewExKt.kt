/*
 * Installs a long-press chain on a bridge web view whose context is an AppCompatActivity. The
 * view's hit test result goes first to an image handler, then to a LongClickHandler with no
 * overrides, and the press counts as consumed when any handler returns true.
 */
package com.mivano.databox.webview.jsbridge.decorator

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.jsbridge.ADriveBridgeWebView

private var `$surgeonFlag`: ISurgeon? = null

fun ADriveBridgeWebView.decorator(): ADriveBridgeWebView {

    if (InstrumentAPI.support(`$surgeonFlag`, "1653820849")) {
        return `$surgeonFlag`!!.`surgeon$dispatch`(
            "1653820849",
            arrayOf(this)
        ) as ADriveBridgeWebView
    }

    val activity = context
    // Any other context gets the view back with no listener added.
    if (activity !is AppCompatActivity) return this
    val clickHandlers = listOf<LongClickHandler>(
        BridgeWebViewLongClickImageHandler(activity),
        object : LongClickHandler {},
    )
    // 依次交给各处理器，首个处理成功即消费长按事件
    setOnLongClickListener {
        // A null hit test result leaves the long press unconsumed.
        if (hitTestResult == null) {
            return@setOnLongClickListener false
        }
        clickHandlers.any { handler -> handler.onHandler(hitTestResult) }
    }
    return this
}
