/*
 * Wraps an Activity as a LaunchHost, forwarding both start calls to it, so results of
 * startActivityForResult arrive at that Activity with the given request code.
 */
package com.mivano.databox.tinyapp.extension

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.mivano.common.activity.LaunchHost

class SaveFileLaunchHost(val activity: Activity) : LaunchHost {

    override fun startActivity(intent: Intent) {
        activity.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }

    override fun getContext(): Context = activity
}
