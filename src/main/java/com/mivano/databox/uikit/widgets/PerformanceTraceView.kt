/*
 * Reads a trace point name from the trace_point attribute and passes it to
 * BizLaunchMonitor.recordEnd whenever the view is attached to a window; without the attribute it
 * does nothing.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.databox.uikit.R

/**
 * view 添加到窗口后记录结束埋点
 */
class PerformanceTraceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var tracePointName: String? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PerformanceTraceView)
        try {
            tracePointName = attributes.getString(R.styleable.PerformanceTraceView_trace_point)
        } finally {
            attributes.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is detached and added again reports the end again.
        tracePointName?.let(BizLaunchMonitor::recordEnd)
    }
}
