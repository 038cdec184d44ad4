/*
 * Stores a single Intent that setPendingIntent overwrites and takePendingIntent consumes.
 */
package com.mivano.databox.navigation

import android.content.Intent
import androidx.lifecycle.ViewModel

class PendingAction : ViewModel() {
    private var pendingIntent: Intent? = null

    fun takePendingIntent(): Intent? {
        val intent = pendingIntent
        // Clearing makes a second call return null.
        pendingIntent = null
        return intent
    }

    fun setPendingIntent(intent: Intent?) {
        pendingIntent = intent
    }
}
