/*
 * Sends debug, info and warning messages to the Android log under the tag "Player".
 */
package com.mivano.databox.mediaplayer.video.util

import android.util.Log

/**
 * The player's log, under one tag.
 */
object PlayerLog {

    private const val TAG = "Player"

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun warn(msg: String) {
        Log.w(TAG, msg)
    }
}
