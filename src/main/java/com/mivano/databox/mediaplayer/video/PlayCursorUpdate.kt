/*
 * Throttles history writes of the play position, keeping the last-write timestamp on the activity
 * so every instance shares one throttle.
 */
package com.mivano.databox.mediaplayer.video

import com.mivano.databox.mediaplayer.video.helper.HistoryHelper

// 短时间内多次的进度更新没有必要
class PlayCursorUpdate(private val activity: VideoPlayerActivity, private val position: Long) {
    fun update() {
        val updated = System.currentTimeMillis()
        // Long division drops partial seconds: 20,999 ms gives 20 and is skipped, while 21,000 ms
        // gives 21 and writes.
        if ((updated - activity.recentlyUpdateCursorTimestamp) / 1000 > 20f) {
            activity.recentlyUpdateCursorTimestamp = updated
            HistoryHelper.updatePlayCursor(activity.dataSource.current.fileObject, position)
        }
    }
}
