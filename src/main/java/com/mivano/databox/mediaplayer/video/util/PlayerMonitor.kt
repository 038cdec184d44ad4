/*
 * Reports video playback errors and start counts to the statistics service from
 * DoraemonTools.getStatistics(), all under one module name. The init block registers the three
 * error points with their dimension keys. Each report method then commits values under the same
 * keys for its point. Kotlin runs that init on the first call to any report method, so
 * registration comes before every commit; reading a const val is inlined and does not trigger it.
 * Start counts are plain count events and are not registered.
 */
package com.mivano.databox.mediaplayer.video.util

import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.mivano.common.exception.PanException
import com.mivano.common.util.DoraemonTools
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.mediaplayer.video.playerview.IVideoUrl

object PlayerMonitor {
    /**
     * Namespace passed as the first argument of every register, commit and count call here.
     */
    const val MODULE = "video_play"

    /**
     * Error points: each is registered in init with its own dimension set and committed by the
     * matching report method.
     */
    const val MONITOR_GET_URL_ERROR = "get_url_error"
    const val MONITOR_APOLLO_PLAY_ERROR = "apollo_playing_error"
    const val MONITOR_YOUKU_PLAY_ERROR = "youku_playing_error"

    /**
     * Count points, used only through commitCountEvent and never registered in init.
     */
    const val MONITOR_APOLLO_START_PLAY = "apollo_start_play"
    const val MONITOR_YOUKU_START_PLAY = "youku_start_play"

    /**
     * Dimension keys: a commit sets values under the keys its point was registered with.
     */
    const val KEY_DRIVE_ID = "drive_id"
    const val KEY_FILE_ID = "file_id"
    const val KEY_STATUS_CODE = "status_code"
    const val KEY_ERROR_CODE = "error_code"
    const val KEY_URL = "url"
    const val KEY_IS_LOCAL = "is_local"
    const val KEY_POSITION = "position"
    const val KEY_APOLLO_WHAT = "what"
    const val KEY_APOLLO_EXTRA = "extra"

    // Register the monitor points once, before any commit
    init {
        val getUrlErrorSet = DimensionSet.create()
        getUrlErrorSet.addDimension(KEY_DRIVE_ID)
        getUrlErrorSet.addDimension(KEY_FILE_ID)
        getUrlErrorSet.addDimension(KEY_STATUS_CODE)
        // The empty MeasureSet means this point records dimensions only, with no numeric measures.
        DoraemonTools.getStatistics().register(MODULE, MONITOR_GET_URL_ERROR, getUrlErrorSet, MeasureSet.create())

        val apolloErrorSet = DimensionSet.create()
        apolloErrorSet.addDimension(KEY_DRIVE_ID)
        apolloErrorSet.addDimension(KEY_FILE_ID)
        apolloErrorSet.addDimension(KEY_URL)
        apolloErrorSet.addDimension(KEY_IS_LOCAL)
        apolloErrorSet.addDimension(KEY_POSITION)
        // Only the Apollo point carries the what and extra codes; the Youku point records a single
        // error_code instead.
        apolloErrorSet.addDimension(KEY_APOLLO_WHAT)
        apolloErrorSet.addDimension(KEY_APOLLO_EXTRA)
        DoraemonTools.getStatistics().register(MODULE, MONITOR_APOLLO_PLAY_ERROR, apolloErrorSet, MeasureSet.create())

        val youkuErrorSet = DimensionSet.create()
        youkuErrorSet.addDimension(KEY_DRIVE_ID)
        youkuErrorSet.addDimension(KEY_FILE_ID)
        youkuErrorSet.addDimension(KEY_URL)
        youkuErrorSet.addDimension(KEY_IS_LOCAL)
        youkuErrorSet.addDimension(KEY_POSITION)
        youkuErrorSet.addDimension(KEY_ERROR_CODE)
        DoraemonTools.getStatistics().register(MODULE, MONITOR_YOUKU_PLAY_ERROR, youkuErrorSet, MeasureSet.create())
    }

    fun reportGetUrlError(fileObject: FileObject, exception: PanException) {
        val dimValueSet = DimensionValueSet.create()
        dimValueSet.setValue(KEY_DRIVE_ID, fileObject.driveId)
        dimValueSet.setValue(KEY_FILE_ID, fileObject.fileId)
        dimValueSet.setValue(KEY_STATUS_CODE, exception.code)
        DoraemonTools.getStatistics().commit(MODULE, MONITOR_GET_URL_ERROR, dimValueSet, MeasureValueSet.create())
    }

    fun reportApolloError(fileObject: FileObject?, videoUrl: IVideoUrl?, position: Int, what: Int, extra: Int) {
        val dimValueSet = DimensionValueSet.create()
        // A null fileObject passes null for both id dimensions.
        dimValueSet.setValue(KEY_DRIVE_ID, fileObject?.driveId)
        dimValueSet.setValue(KEY_FILE_ID, fileObject?.fileId)
        // Keeps only the part before the first "?", so "/v/a.mp4?sig=x" is recorded as "/v/a.mp4".
        // split always returns at least one part, so null here comes only from a null videoUrl or
        // path.
        dimValueSet.setValue(KEY_URL, videoUrl?.path?.split("?")?.firstOrNull())
        // Unlike the ids, a null videoUrl gives the string "null" here, because toString() on a
        // null Boolean? returns "null".
        dimValueSet.setValue(KEY_IS_LOCAL, videoUrl?.isLocal.toString())
        dimValueSet.setValue(KEY_POSITION, position.toString())
        dimValueSet.setValue(KEY_APOLLO_WHAT, what.toString())
        dimValueSet.setValue(KEY_APOLLO_EXTRA, extra.toString())
        DoraemonTools.getStatistics().commit(MODULE, MONITOR_APOLLO_PLAY_ERROR, dimValueSet, MeasureValueSet.create())
    }

    fun reportYoukuError(fileObject: FileObject?, videoUrl: IVideoUrl?, position: Int, errCode: Int) {
        val dimValueSet = DimensionValueSet.create()
        dimValueSet.setValue(KEY_DRIVE_ID, fileObject?.driveId)
        dimValueSet.setValue(KEY_FILE_ID, fileObject?.fileId)
        dimValueSet.setValue(KEY_URL, videoUrl?.path?.split("?")?.firstOrNull())
        dimValueSet.setValue(KEY_IS_LOCAL, videoUrl?.isLocal.toString())
        dimValueSet.setValue(KEY_POSITION, position.toString())
        dimValueSet.setValue(KEY_ERROR_CODE, errCode.toString())
        DoraemonTools.getStatistics().commit(MODULE, MONITOR_YOUKU_PLAY_ERROR, dimValueSet, MeasureValueSet.create())
    }

    fun reportApolloStartCount() {
        // Each call adds 1.0 to the point's counter.
        DoraemonTools.getStatistics().commitCountEvent(MODULE, MONITOR_APOLLO_START_PLAY, 1.0)
    }

    fun reportYoukuStartCount() {
        DoraemonTools.getStatistics().commitCountEvent(MODULE, MONITOR_YOUKU_START_PLAY, 1.0)
    }
}
