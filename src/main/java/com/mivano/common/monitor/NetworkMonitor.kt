/*
 * Adds a failure point to the base network monitor. The point is registered under the inherited
 * module with url, code and message dimensions when the object initializes. reportBizFailed logs
 * one failure and commits it against those dimensions.
 */
package com.mivano.common.monitor

import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.DoraemonTools

object NetworkMonitor : BaseNetworkMonitor("network_collection", "network_cost") {

    const val POINT_BIZ_FAILED = "network_failure"
    const val KEY_CODE = "code"

    /**
     * Runs once on first access, so the failure point is registered before any reportBizFailed
     * commit.
     */
    init {
        DoraemonTools.getStatistics().register(
            module, POINT_BIZ_FAILED,
            DimensionSet.create().apply {
                addDimension("url")
                addDimension(KEY_CODE)
                addDimension("message")
            },
            MeasureSet.create()
        )
    }

    /**
     * Each call produces one log line and one commit. A null message is passed to setValue
     * unchanged.
     */
    fun reportBizFailed(url: String, code: String, message: String?) {
        TraceUtil.info(
            module,
            " reportBizFailed url=$url code=$code message=$message"
        )
        DoraemonTools.getStatistics().commit(
            module,
            POINT_BIZ_FAILED,
            DimensionValueSet.create().apply {
                setValue("url", url)
                setValue(KEY_CODE, code)
                setValue("message", message)
            },
            MeasureValueSet.create()
        )
    }

}
