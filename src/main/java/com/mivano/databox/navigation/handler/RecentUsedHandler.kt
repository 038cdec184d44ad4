/*
 * Opens recent-use file lists by category path, and each needs an Activity. Reads, videos, docs
 * and audios open RecentSubActivity with a matching file source constant. Uploads opens
 * RecentUseFileListActivity with the upload type and the backup drive id from AccountModuleApi. A
 * non-Activity context or an unknown path is handed to the base handler.
 */
package com.mivano.databox.navigation.handler

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filepages.document.recent.recentuse.RecentUseFileListActivity
import com.mivano.databox.intelligent.recent.RecentSubActivity

object RecentUsedHandler: BaseNavigationHandler("recentused") {

    /**
     * The constants have no slash; each case prepends one, so reads matches /reads.
     */
    const val READS = "reads"

    /**
     * 视频
     */
    const val VIDEOS = "videos"

    /**
     * 文档
     */
    const val DOCS = "docs"

    /**
     * 上传
     */
    const val UPLOADS = "uploads"

    /**
     * 音频
     */
    const val AUDIOS = "audios"

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        // 这几个都是可以继续打开的，context一定需要是个Activity
        val currentActivity = (context as? Activity)
        // When the context is not an Activity, even known paths such as /videos are delegated to
        // the base handler instead of being opened.
        if (currentActivity == null) {
            super.handleResult(context, navigationUri, lowerPath)
            return
        }

        when(lowerPath) {
            "/$READS" -> {
                RecentSubActivity.launch(currentActivity, RecentSubActivity.FILE_SOURCE_READS)
            }

            /**
             * 视频
             */
            "/$VIDEOS" -> {
                RecentSubActivity.launch(currentActivity, RecentSubActivity.FILE_SOURCE_VIDEOS)
            }

            /**
             * 文档
             */
            "/$DOCS" -> {
                RecentSubActivity.launch(currentActivity, RecentSubActivity.FILE_SOURCE_DOCS)
            }

            /**
             * 上传
             */
            "/$UPLOADS" -> {
                // The drive id is fetched from AccountModuleApi at launch time and passed with the
                // fixed type upload.
                RecentUseFileListActivity.nav2SearchFileListActivity(
                    currentActivity,
                    "upload",
                    AccountModuleApi.getInstance().backupDriveId()
                )
            }

            /**
             * 音频
             */
            "/$AUDIOS" -> {
                RecentSubActivity.launch(currentActivity, RecentSubActivity.FILE_SOURCE_AUDIOS)
            }
            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }

}
