/*
 * Keeps the application for leak-detection setup; init has an empty body.
 */
package com.mivano.databox

import android.app.Application

class LeakCanaryConfig(@JvmField val app: Application) {
    fun init() {
    }

}
