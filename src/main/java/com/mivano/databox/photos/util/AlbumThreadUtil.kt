/*
 * Provides one Executor for album work.
 */
package com.mivano.databox.photos.util

import com.mivano.common.util.DoraemonHelper
import java.util.concurrent.Executor

object AlbumThreadUtil {
    const val THREAD_GROUP_ALBUM_SINGLE = "ALBUM_SINGLE"

    /**
     * Each submitted runnable is started on a thread from DoraemonHelper.createThread tagged
     * ALBUM_SINGLE.
     */
    @JvmStatic
    val singleExecutor: Executor =
        Executor { runnable -> DoraemonHelper.createThread(THREAD_GROUP_ALBUM_SINGLE, 1).start(runnable) }
}
