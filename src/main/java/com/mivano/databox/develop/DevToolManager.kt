/*
 * Attaches developer shortcuts to views as long-click listeners that open a debug screen when the
 * view's context is an Activity.
 */
package com.mivano.databox.develop

import android.app.Activity
import android.view.View

import com.mivano.databox.develop.uploadtrace.UploadTraceActivity

import kotlin.jvm.JvmField

object DevToolManager {

    /**
     * Hard-coded false, so bindDevToolWithLongClick always returns without attaching a listener.
     */
    fun enableDevTool(): Boolean {
        return false
    }


    @JvmField
    var useYoukuPlayer = true
    fun View.bindDevToolWithLongClick() {
        if (!enableDevTool()) {
            return
        }

        setOnLongClickListener { view ->
            val context = view.context
            if (context is Activity) {
                DevToolActivity.launch(context)
            }
            true
        }

    }

    /**
     * Not gated by enableDevTool, and returning true consumes the long click even when nothing is
     * launched.
     */
    fun View.bindDevTraceWithLongClick() {
        setOnLongClickListener { view ->
            val context = view.context
            if (context is Activity) {
                UploadTraceActivity.launch(context)
            }
            true
        }
    }
}
