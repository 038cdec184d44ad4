/*
 * Walks a context's wrapper chain to its activity, then uses that activity to hide or show the
 * support action bar and the window's fullscreen flag. Both calls return quietly when no activity
 * is found.
 */
package com.mivano.databox.mediaplayer.video.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/**
 * Finds the activity behind a view's context, and hides or shows its action bar and status bar around
 * full screen.
 */
object NiceUtil {

    @JvmStatic
    fun scanForActivity(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) return c
            // A context that is neither an activity nor a wrapper ends the search with null.
            c = (c as? ContextWrapper)?.baseContext ?: return null
        }
        return null
    }

    @JvmStatic
    fun hideActionBar(context: Context?) {
        val activity = scanForActivity(context) ?: return
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        // The fullscreen flag set here stays until showActionBar clears it, so the two calls go in
        // pairs.
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @JvmStatic
    fun showActionBar(context: Context?) {
        val activity = scanForActivity(context) ?: return
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
