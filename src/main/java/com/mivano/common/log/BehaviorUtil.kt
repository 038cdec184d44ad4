/*
 * Keeps a rolling in-memory buffer of timestamped behaviour log lines. info builds each entry on
 * an IO coroutine and appends it. When the buffer grows past maxBehaviorLogCount, the newest
 * UP_LOAD_COUNT lines go to the native crash monitor if enableNativeCrash is set, and the oldest
 * removeCount lines are dropped. refreshCrashOrangeConfig reloads the flags and the limit from
 * CommonModuleDelegate, and getLogs returns the most recent lines.
 */
package com.mivano.common.log

import com.mivano.common.CommonModuleDelegate
import com.mivano.databox.crash.PanCrashMonitorImpl

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

object BehaviorUtil {
    const val TAG = "BehaviorUtil: "
    const val UP_LOAD_COUNT = 40
    @JvmField
    var maxBehaviorLogCount = 140
    @JvmField
    var removeCount = maxBehaviorLogCount - UP_LOAD_COUNT

    @JvmField
    val logBuffer = Collections.synchronizedList(mutableListOf<String>())
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO + CoroutineName("BehaviorUtil"))
    @JvmField
    var enableNativeCrash = true
    @JvmField
    var enableBehaviorInfo = true

    fun refreshCrashOrangeConfig() {
        // A missing delegate counts as false and turns the feature off.
        enableNativeCrash = CommonModuleDelegate.enableNativeCrash?.invoke() ?: false
        enableBehaviorInfo = CommonModuleDelegate.enableBehaviorInfo?.invoke() ?: false
        // coerceAtLeast lets the limit only grow. A configured 200 raises 140 to 200, while 50 or
        // a missing value keeps 140.
        maxBehaviorLogCount =
            (CommonModuleDelegate.behaviorLogCount?.invoke() ?: 0).coerceAtLeast(
                maxBehaviorLogCount
            )
    }

    /**
     * 记录行为日志 格式 "[pageOrModule]_action"
     */
    @JvmStatic
    fun info(pageOrModule: String?, action: String?, vararg data: Any?) {
        if (!enableBehaviorInfo) return
        scope.launch {
            val timestamp = getTimestamp()
            val m = data.toMutableList()
            // The bracketed prefix is inserted first, then joinToString separates it and each data
            // item with ", ".
            m.add(0, String.format("[%s]_%s, ", pageOrModule, action))
            addAndManageLogs("$timestamp:${m.joinToString()}")
        }
    }

    /**
     * SimpleDateFormat is not thread-safe, and info may format on several IO threads at once, so
     * calls lock on the formatter.
     */
    fun getTimestamp(): String = synchronized(dateFormat) { dateFormat.format(Date()) }

    fun addAndManageLogs(logEntry: String) {
        logBuffer.add(logEntry)

        // Unlocked fast path. The size is checked again under the lock because another coroutine
        // may already have trimmed the buffer.
        if (logBuffer.size <= maxBehaviorLogCount) return

        synchronized(logBuffer) {
            if (logBuffer.size > maxBehaviorLogCount) {
                // native crash 行为日志更新
                if (enableNativeCrash) {
                    val objs = logBuffer.takeLast(UP_LOAD_COUNT).joinToString("\n")
                    PanCrashMonitorImpl.instance?.pollBehaviorToNative(objs)
                }
                // With the defaults, the buffer trims when it reaches 141 entries: removing 100
                // from the front leaves the newest 41.
                repeat(removeCount) {
                    logBuffer.removeAt(0)
                }
            }
        }
    }

    @JvmStatic
    fun getLogs(num: Int = UP_LOAD_COUNT): String {
        // Iterating a synchronizedList needs the caller to hold its lock, otherwise a concurrent
        // add or trim could break takeLast.
        synchronized(logBuffer) {
            return logBuffer.takeLast(num.coerceAtMost(logBuffer.size)).joinToString("\n")
        }
    }
}
