/*
 * Forwards PHA monitoring calls to AppMonitor alarms, counters and stats, to the procedure tracker
 * for page stages, and to SpmUtil for a load-time click event. Each construction first registers
 * the "PHA"/"performance" dimensions and measure. If that registration fails, the error is only
 * printed and the handler is still created. The measure and stage paths skip null maps and swallow
 * any Throwable. The alarm and counter paths pass their arguments, nulls included, straight to
 * AppMonitor.
 */
package com.mivano.databox.pha.monitor

import androidx.fragment.app.Fragment

import com.alibaba.mtl.appmonitor.AppMonitor
import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.mivano.common.spm.SpmUtil
import com.taobao.monitor.procedure.ProcedureManagerProxy
import com.taobao.pha.core.monitor.IMonitorHandler

/**
 * 业务监控初始化
 */
class PanMonitorHandler : IMonitorHandler {

    /**
     * Runs registration at construction and catches its exceptions, so a failure here never
     * prevents the handler from existing.
     */
    init {
        try {
            initAppMonitor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 上报告警成功指标
     */
    override fun reportAlarmSuccess(module: String?, pointer: String?, args: String?) {
        AppMonitor.Alarm.commitSuccess(module, pointer, args)
    }

    /**
     * 上报告警失败指标
     */
    override fun reportAlarmFail(
        module: String?,
        pointer: String?,
        args: String?,
        errorCode: String?,
        errorMsg: String?
    ) {
        AppMonitor.Alarm.commitFail(module, pointer, args, errorCode, errorMsg)
    }

    /**
     * 上报计数类指标
     */
    override fun reportCount(module: String?, pointer: String?, message: String?, value: Double) {
        AppMonitor.Counter.commit(module, pointer, message, value)
    }

    /**
     * 上报多维度计值类指标
     */
    override fun reportMeasure(
        module: String?,
        pointer: String?,
        dimensionMap: MutableMap<String, String>?,
        measureMap: MutableMap<String, Double>?
    ) {
        // If either map is null, the sample is dropped without any report.
        if (dimensionMap != null && measureMap != null) {
            // Any Throwable from building the value sets or committing is swallowed, so a
            // malformed map loses only this one sample.
            try {
                AppMonitor.Stat.commit(
                    module, pointer,
                    DimensionValueSet.fromStringMap(dimensionMap),
                    MeasureValueSet.create(measureMap)
                )
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * 上报关键阶段指标
     */
    override fun reportStage(
        pointer: String?,
        propertyMap: MutableMap<String, Any?>?,
        timestamp: Long,
        targetFragment: Fragment?
    ) {
        // A zero timestamp is treated as absent, so neither the properties nor the stage are
        // recorded.
        if (timestamp != 0L && propertyMap != null) {
            try {
                // With a fragment, its own procedure is used; otherwise the current activity's
                // procedure is used.
                val iProcedure = if (targetFragment != null)
                    ProcedureManagerProxy.PROXY.getFragmentProcedure(targetFragment)
                else ProcedureManagerProxy.PROXY.getCurrentActivityProcedure()
                // A procedure that is no longer alive is skipped entirely, properties included.
                if (iProcedure.isAlive()) {
                    for (entry in propertyMap) {
                        val key = entry.key
                        val value = entry.value
                        // Entries with empty keys or null values are dropped one by one; the
                        // remaining entries are still attached.
                        if (key.isNotEmpty() && value != null) {
                            iProcedure.addProperty(key, value)
                        }
                    }
                    // The stage named by pointer is stamped with the caller's timestamp, not the
                    // current time.
                    iProcedure.stage(pointer, timestamp)
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    companion object {
        const val PHA_MONITOR_MODULE_POINT_FAIL = "fail"
        const val PHA_MONITOR_CODE_FAIL = "0"
    }
    // 埋点 加载耗时 和 url
    override fun reportLoadTime(loadDuration: Long, url: String?) {
        // The duration is divided by 1000 as a float and sent as text, so 1500 becomes "1.5". A
        // null url is sent as an empty string.
        SpmUtil.click("smartdrive.b15010532", "Page_internal_webview", "Button-loadTime",
            mapOf(
                "t1" to (loadDuration * 1.0f / 1000).toString(),
                "url" to url.orEmpty(),
                "pha" to "1"
            )
        )
    }

    // 注册 PHA 性能监控的维度和指标
    fun initAppMonitor() {
        // Declares nine dimensions and the single measure "status" for module "PHA", point
        // "performance".
        val dimensionSet = DimensionSet.create()
        dimensionSet.addDimension("manifestUrl")
        dimensionSet.addDimension("preloadUrl")
        dimensionSet.addDimension("currentPageUrl")
        dimensionSet.addDimension("isPreloadHit")
        dimensionSet.addDimension("errorCode")
        dimensionSet.addDimension("errorMsg")
        dimensionSet.addDimension("isManifest")
        dimensionSet.addDimension("isFragment")
        dimensionSet.addDimension("values")
        val measureSet = MeasureSet.create()
        measureSet.addMeasure("status")
        AppMonitor.register("PHA", "performance", measureSet, dimensionSet)
    }
}
