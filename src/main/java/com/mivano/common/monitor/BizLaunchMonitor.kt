/*
 * Measures how long named pages take to load and commits each result to the statistics module as
 * dimension values. Timing runs from recordStart, through optional sub-point marks, to recordEnd.
 * Each point in pointKeyToExtConfigs is registered once when the object initializes, with the
 * duration dimension plus that point's extra keys. Start times live in recordMap and sub-point
 * times in recordSubMap, both keyed by point; recordAbandon clears both, and recordEnd clears both
 * after a commit. Outside debug builds, a point slower than its threshold also sends a real-time
 * slow-page report.
 */
package com.mivano.common.monitor

import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesRealTimeReportInfo
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.util.DebugUtil
import com.mivano.common.util.DoraemonTools
import java.util.concurrent.TimeUnit

object BizLaunchMonitor {

    const val MODULE = "biz_page_init_cost"

    const val KEY_DEFAULT_DURATION = "duration"

    /**
     * 首页
     */
    const val POINT_PAGE_HOME = "page_home"
    const val KEY_EXT_HOME_VIEW = "view_inflate"
    const val KEY_EXT_HOME_LOAD_CACHE = "load_cache"
    const val KEY_EXT_HOME_LOAD_NETWORK = "load_network"
    const val KEY_EXT_HOME_LOAD_DONE = "load_done"

    const val POINT_PAGE_ALBUM = "page_album"

    const val POINT_PAGE_SHARE_RECEIVE_FILE_LIST = "page_share_receive_file_list"

    const val POINT_PAGE_CHANNEL_BACKUP_MY_DEVICE = "page_channel_backup_my_device"

    /**
     * 个人版-己方设备
     */
    const val POINT_PAGE_BACKUP_DEVICE_GROUP = "page_backup_device_group"

    /**
     * 个人版-自动备份列表
     */
    const val POINT_PAGE_BACKUP_SPACE = "page_backup_space"
    const val KEY_EXT_DATA_SOURCE = "data_source"
    const val KEY_EXT_GROUP_TYPE = "group_type"

    /**
     * 个人版-智能备份列表
     */
    const val POINT_PAGE_BACKUP_SPACE_SMART = "page_backup_space_smart"

    /**
     * 资源空间列表
     */
    const val POINT_PAGE_RESOURCE_SPACE = "page_resource_space"

    /**
     * 智能资源空间列表
     */
    const val POINT_PAGE_RESOURCE_SPACE_SMART = "page_resource_space_smart"

    /**
     * A point mapped to null registers only the duration dimension; the listed keys are the extra
     * dimensions a caller may pass in extMap. recordEnd still times and logs a point missing from
     * this map, but never commits it.
     */
    val pointKeyToExtConfigs = mapOf(
        POINT_PAGE_HOME to setOf(
            KEY_EXT_HOME_VIEW,
            KEY_EXT_HOME_LOAD_CACHE,
            KEY_EXT_HOME_LOAD_NETWORK,
            KEY_EXT_HOME_LOAD_DONE,
        ),
        POINT_PAGE_ALBUM to null,
        POINT_PAGE_CHANNEL_BACKUP_MY_DEVICE to null,
        POINT_PAGE_SHARE_RECEIVE_FILE_LIST to null,
        POINT_PAGE_BACKUP_DEVICE_GROUP to null,
        POINT_PAGE_BACKUP_SPACE to setOf(
            KEY_EXT_DATA_SOURCE,
            KEY_EXT_GROUP_TYPE,
        ),
        POINT_PAGE_BACKUP_SPACE_SMART to null,
        POINT_PAGE_RESOURCE_SPACE to setOf(
            KEY_EXT_DATA_SOURCE,
            KEY_EXT_GROUP_TYPE,
        ),
        POINT_PAGE_RESOURCE_SPACE_SMART to null,
    )

    /**
     * Thresholds are in milliseconds, and only points listed here can raise a slow report: a home
     * load of 2500 ms exceeds 2000 and is reported, while one of 2000 ms is not.
     */
    val reportPointKeyToThreshold = mapOf(
        POINT_PAGE_HOME to 2000L,
    )

    /**
     * Runs on first access to the object, so every configured point is registered before recordEnd
     * can commit it.
     */
    init {
        for (pair in pointKeyToExtConfigs) {
            val pointKey = pair.key
            val configs = pair.value
            DoraemonTools.getStatistics().register(
                MODULE, pointKey, DimensionSet.create().apply {
                    addDimension(KEY_DEFAULT_DURATION)
                    configs?.forEach {
                        addDimension(it)
                    }
                }, MeasureSet.create()
            )
        }

    }


    @JvmStatic
    fun recordStart(@Biz.PageType point: String) {
        // Calling this again for the same point overwrites the earlier start, so timing restarts
        // from now.
        recordMap[point] = System.nanoTime()
    }

    @JvmStatic
    fun recordAbandon(@Biz.PageType point: String) {
        // Drops both the start and the sub-point data, so a later recordEnd or recordSubPointEnd
        // for this point does nothing.
        recordMap.remove(point)
        recordSubMap.remove(point)
    }

    /**
     * Sub-point durations are measured from the point's start, not from the previous sub-point.
     * Without a start, the call is ignored. Repeating a sub-point replaces its earlier value.
     */
    fun recordSubPointEnd(@Biz.PageType point: String, subPoint: String) {
        val startTime = recordMap[point]
        if (startTime != null) {
            val endTime = System.nanoTime()
            val duration = TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
            // LinkedHashMap keeps the sub-points in the order they were first marked, which is
            // also their order in the committed extras.
            val subPointMap = recordSubMap[point] ?: LinkedHashMap()

            subPointMap[subPoint] = duration

            recordSubMap[point] = subPointMap
        }
    }

    /**
     * 记录加载时长
     */
    @JvmStatic
    fun recordEnd(@Biz.PageType point: String, extMap: Map<String, String>? = null) {
        val startTime = recordMap[point] ?: return
        if (startTime <= 0) {
            return
        }
        val endTime = System.nanoTime()
        // The conversion truncates, so 1,999,999 ns becomes 1 ms.
        val duration = TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
        val subPointMap = recordSubMap[point]

        TraceUtil.info(
            MODULE,
            point,
            "runLoad duration = $duration " +
                    "extMap = $extMap " +
                    "subPointMap = $subPointMap"
        )

        // Only points that init registered are committed.
        if (pointKeyToExtConfigs.containsKey(point)) {
            val fullExtMap = buildExtras(subPointMap, duration, extMap)

            DoraemonTools.getStatistics().commit(
                MODULE, point,
                DimensionValueSet.create().apply {
                    for (entry in fullExtMap) {
                        setValue(entry.key, entry.value)
                    }
                },
                MeasureValueSet.create(),
            )
            // Clearing after the commit makes a second recordEnd without a new start return at the
            // null check.
            recordMap.remove(point)
            recordSubMap.remove(point)

            if (!DebugUtil.isDebug()) {
                val threshold = reportPointKeyToThreshold[point]
                if (threshold != null) {
                    if (duration > threshold) {
                        // The report carries the whole extras map as text under the "duration"
                        // key, not just the total.
                        HolmesUtil.realTimeReport(
                            HolmesRealTimeReportInfo.createBizPageSlow(
                                mapOf(
                                    "point" to point,
                                    "duration" to fullExtMap.toString()
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Merges entries in this order: sub-point times, then the total duration, then the caller's
     * extras. A later entry overwrites an earlier one with the same key, so a caller extra named
     * "duration" replaces the measured value. Example: sub {load_cache=120}, duration 800 and
     * extras {data_source=net} give {load_cache=120, duration=800, data_source=net}.
     */
    fun buildExtras(
        subPointMap: Map<String, Long>?,
        duration: Long,
        inputExtras: Map<String, String>?
    ): Map<String, String> {
        val extras = LinkedHashMap<String, String>()
        if (!subPointMap.isNullOrEmpty()) {
            for (cost in subPointMap) {
                extras[cost.key] = cost.value.toString()
            }
        }

        extras[KEY_DEFAULT_DURATION] = duration.toString()
        if (!inputExtras.isNullOrEmpty()) {
            extras.putAll(inputExtras)
        }
        return extras
    }


    /**
     * Start times in System.nanoTime units, keyed by point; these are only meaningful as
     * differences.
     */
    val recordMap: HashMap<String, Long> = HashMap()

    /**
     * For each point, maps a sub-point name to the milliseconds elapsed since that point's start.
     */
    var recordSubMap: HashMap<String, MutableMap<String, Long>> = HashMap()

}
