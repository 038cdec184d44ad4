/*
 * Builds one timeline of app launch steps and sends it as a single statistics commit when finish
 * runs. Each step is stored as milliseconds since recordStart. record keeps only the first time
 * for each key. finish closes the timeline with the main page start mark and a total, registers a
 * dimension for every key collected, then commits their values. Because registration happens at
 * finish, the dimension set is exactly the keys recorded during this launch.
 */
package com.mivano.common.monitor

import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.DoraemonTools

object LaunchMonitor {

    // 针对于统计点和值的定义
    const val MODULE = "app_launch"

    const val K_START = "00_start"
    const val K_BOOT_SDK_START = "20_boot_sdk_start"
    const val K_BOOT_SDK_END = "21_boot_sdk_end"

    const val K_SHOW_PRIVACY_POLICY = "11_show_privacy_policy"
    const val K_PRIVACY_POLICY_ON_AGREE = "12_privacy_policy_on_agree"

    const val K_SPLASH_ON_CREATE = "10_splash_activity_on_create"
    const val K_SPLASH_OPEN_MAIN = "49_open_main_from_splash"

    const val K_CHECK_LOGIN_START = "30_check_login_start"
    const val K_CHECK_LOGIN_CALLBACK = "31_check_login_callback"
    const val K_CHECK_LOGIN_SESSION_TIME = "check_login_session_time"

    /**
     * 没有session时，跳转到LoginActivity的调用耗时
     */
    const val K_OPEN_LOGIN = "33_open_login_activity"
    const val K_LOGIN_PAGE_ON_START = "34_login_activity_on_start"
    const val K_LOGIN_OPEN_MAIN = "50_login_activity_open_main"

    const val K_INIT_SDK_AFTER_LOGIN_START = "41_after_login_init_sdk_start"
    const val K_INIT_SDK_AFTER_LOGIN_END = "42_after_login_init_sdk_end"

    const val K_MAIN_PAGE_ON_CREATE_0 = "70_main_activity_on_create_0"
    const val K_MAIN_PAGE_ON_CREATE_1 = "71_main_activity_on_create_1"
    const val K_MAIN_PAGE_ON_CREATE_10 = "72_main_activity_on_create_10"
    const val K_MAIN_PAGE_ON_START = "79_main_activity_on_start"

    const val K_TOTAL = "total_duration"

    const val MONITOR_MAIN_PAGE_START = "main_start"

    @Volatile
    var startTime: Long = 0

    @Volatile
    var sLaunchFinished: Boolean = false

    /**
     * K_START holds the absolute wall-clock start, while every other entry is an offset from it.
     * For example, a step recorded 350 ms after recordStart stores 350.
     */
    val timelineMap = LinkedHashMap<String, Long>()
    /**
     * Extra name/value pairs attached by record calls; an extra reusing a name replaces the
     * earlier value.
     */
    val timelineExtMap = HashMap<String, String>()

    fun recordStart() {
        startTime = System.currentTimeMillis()
        timelineMap[K_START] = startTime
    }

    @JvmStatic
    fun record(key: String, extra: Pair<String, String>? = null) {
        // The first record wins: a repeated key keeps its original offset, and the extra passed
        // with the repeat is dropped.
        if (timelineMap.containsKey(key)) {
            return
        }
        // Offsets need recordStart to have run first; while startTime is still 0, the stored value
        // is the raw current time.
        timelineMap[key] = System.currentTimeMillis() - startTime
        if (extra != null) {
            timelineExtMap[extra.first] = extra.second
        }
    }

    @JvmStatic
    fun finish() {
        // The flag makes finish run once, so the launch is reported at most once.
        if (sLaunchFinished) {
            return
        }
        sLaunchFinished = true
        // Adds the main start mark if it is missing; an earlier mark for that key is kept.
        record(K_MAIN_PAGE_ON_START)
        val totalTime = System.currentTimeMillis() - startTime
        timelineMap[K_TOTAL] = totalTime
        TraceUtil.info(MODULE, "timelineMap:$timelineMap timelineExtMap:$timelineExtMap")
        // Registration must come before the commit, because the dimensions come from the keys
        // recorded so far.
        registerIntercept()
        reportIntercept()
    }

    fun registerIntercept() {
        DoraemonTools.getStatistics().register(
            MODULE, MONITOR_MAIN_PAGE_START,
            DimensionSet.create().apply {
                for (k in timelineMap.keys) {
                    addDimension(k)
                }
                if (timelineExtMap.isNotEmpty()) {
                    for (k in timelineExtMap.keys) {
                        addDimension(k)
                    }
                }
            }, MeasureSet.create()
        )
    }

    fun reportIntercept() {
        DoraemonTools.getStatistics().commit(
            MODULE, MONITOR_MAIN_PAGE_START,
            DimensionValueSet.create().apply {
                // Every value is sent as a string, including the absolute start time under
                // K_START.
                for (entry in timelineMap) {
                    setValue(entry.key, entry.value.toString())
                }
                if (timelineExtMap.isNotEmpty()) {
                    for (entry in timelineExtMap) {
                        setValue(entry.key, entry.value)
                    }
                }
            },
            MeasureValueSet.create()
        )
    }

}
