/*
 * Adapts a Context or a Fragment into a LaunchHost. The receiver is returned as is when it already
 * implements the interface; otherwise an anonymous wrapper forwards each call to it. isPageActive
 * then says whether a host's page is still alive.
 */
@file:JvmName("LaunchHostKt")

package com.mivano.common.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.mivano.databox.library.util.isActivityActive

fun Context.convertToLaunchHost(): LaunchHost {
    if (this is LaunchHost) {
        return this
    } else {
        return object : LaunchHost {
            override fun getContext(): Context {
                return this@convertToLaunchHost
            }

            override fun startActivity(intent: Intent) {
                this@convertToLaunchHost.startActivity(intent)
            }

            override fun startActivityForResult(intent: Intent, requestCode: Int) {
                // Context has no startActivityForResult, so for a non-Activity context, such as
                // the application context, this call does nothing.
                if (this@convertToLaunchHost is Activity) {
                    this@convertToLaunchHost.startActivityForResult(intent, requestCode)
                }
            }
        }
    }
}

fun Fragment.convertToLaunchHost(): LaunchHost {
    if (this is LaunchHost) {
        return this
    } else {
        return object : LaunchHost {
            override fun getContext(): Context? {
                // Null while the fragment is not attached, which is why this wrapper's return type
                // stays nullable.
                return this@convertToLaunchHost.context
            }

            override fun startActivity(intent: Intent) {
                this@convertToLaunchHost.startActivity(intent)
            }

            override fun startActivityForResult(intent: Intent, requestCode: Int) {
                this@convertToLaunchHost.startActivityForResult(intent, requestCode)
            }
        }
    }
}

/**
 * 判断页面是否存在。即没有被销毁
 */
fun LaunchHost.isPageActive(): Boolean {
    // Fragments count as active while added and not detached. Hosts that are neither Fragment nor Activity, such
    // as wrapped contexts, always report false.
    if (this is Fragment) {
        return this.isAdded && !this.isDetached
    } else if (this is Activity) {
        return this.isActivityActive()
    }
    return false
}
