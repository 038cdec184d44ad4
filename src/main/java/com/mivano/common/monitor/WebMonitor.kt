/*
 * Times web page loads for each instance and commits each result with url, duration, first-init
 * and cache flags. The first reportLoadEnd measures from construction, because initStartTime is
 * set then. Later ends measure from the most recent reportLoadStart. Each instance registers the
 * point in its own init block.
 */
package com.mivano.common.monitor

import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.DoraemonTools
import java.util.concurrent.TimeUnit

class WebMonitor {

    /**
     * Set at construction and cleared by the first reportLoadEnd, so it also tells whether a load
     * is the first one.
     */
    var initStartTime: Long? =  System.nanoTime()
    var startTime: Long? = null

    init {
        DoraemonTools.getStatistics().register(
            MODULE,
            POINT_COST,
            DimensionSet.create().apply {
                addDimension(KEY_DURATION)
                addDimension(KEY_URL)
                addDimension(KEY_FIRST_INIT)
                addDimension(KEY_ENABLE_CACHE)
            },
            MeasureSet.create()
        )
    }

    fun reportLoadStart() {
        startTime = System.nanoTime()
    }

    fun reportLoadEnd(
        url: String,
        hasCache: Boolean,
    ): Long? {
        // initStartTime takes precedence over startTime. With neither set, the method returns null
        // and commits nothing.
        val startTime = initStartTime ?: this.startTime ?: return null
        val endTime = System.nanoTime()
        val duration = TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
        // Computed before initStartTime is cleared, so it is "true" only for the first end after
        // construction.
        val firstInit = if (initStartTime != null) "true" else "false"
        val enableCache = if (hasCache) "true" else "false"

        // Later ends then use the reportLoadStart time. startTime itself is never cleared, so
        // repeated ends without a new start all measure from the same point.
        initStartTime = null

        TraceUtil.info(
            MODULE,
            "reportLoadEnd",
            "runLoad duration = $duration " +
                    "firstInit=$firstInit " +
                    "enableCache=$enableCache " +
                    "url=$url"
        )

        DoraemonTools.getStatistics().commit(
            MODULE, POINT_COST,
            DimensionValueSet.create().apply {
                setValue(KEY_URL, url)
                setValue(KEY_DURATION, duration.toString())
                setValue(KEY_FIRST_INIT, firstInit)
                setValue(KEY_ENABLE_CACHE, enableCache)
            },
            MeasureValueSet.create(),
        )
        // The same truncated millisecond value that was committed.
        return duration
    }

    companion object {
        const val MODULE = "web_collection"
        const val POINT_COST = "web_cost"

        const val KEY_DURATION = "duration"
        const val KEY_URL = "url"
        const val KEY_FIRST_INIT = "first_init"
        const val KEY_ENABLE_CACHE = "enable_cache"
    }

}
