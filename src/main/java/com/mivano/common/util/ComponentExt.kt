package com.mivano.common.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * Turns a component that the manifest declares (activity, service, receiver or provider) on or off,
 * without killing the app.
 */
fun Context.setComponentEnabled(component: Class<*>, enabled: Boolean) {
    val state = if (enabled) {
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    } else {
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    }
    packageManager.setComponentEnabledSetting(ComponentName(this, component), state, PackageManager.DONT_KILL_APP)
}

@JvmName("setComponentEnabledFor")
fun setComponentEnabled(context: Context, component: Class<*>, enabled: Boolean) =
    context.setComponentEnabled(component, enabled)
