/*
 * Tracks share-flow activities in one global list so that finishAll can close them together.
 */
package com.mivano.databox.community.share

import android.app.Activity

object ShareTaskManager {
    @JvmField
    val mActivityManagerList = mutableListOf<Activity>()

    fun pushActivity(activity: Activity) {
        mActivityManagerList.add(activity)
    }

    fun removeActivity(activity: Activity) {
        mActivityManagerList.remove(activity)
    }

    fun finishAll() {
        mActivityManagerList.forEach {
            it.finish()
        }
        // Clearing drops the list's references to every finished activity at once.
        mActivityManagerList.clear()
    }
}
