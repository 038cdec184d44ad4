/*
 * Sends errors to two reporters and turns PanException codes into toast messages shown to the
 * user. The three report overloads differ only in which of message and throwable the caller
 * supplies. handleWithDisplayMessage shows the exception's own displayMessage when one is present,
 * and otherwise falls back to handleByDefault's code mapping.
 */
package com.mivano.common.log

import com.mivano.common.R
import com.mivano.common.exception.PanException
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.databox.library.widgets.CustomToast

import kotlin.jvm.JvmStatic

/**
 * 异常上报工具：同时上报给 RobotAlarmUtil 和 [HolmesUtil]。
 */
object ExceptionUtil {

    @JvmStatic
    fun report(message: String?) {
        // A message-only report is wrapped in a RuntimeException so both reporters receive a
        // throwable, with null passed as the separate message.
        val e = RuntimeException(message)
        RobotAlarmUtil.alarmException(null, e)
        HolmesUtil.reportException(null, e)
    }

    @JvmStatic
    fun report(message: String?, e: Throwable?) {
        RobotAlarmUtil.alarmException(message, e)
        HolmesUtil.reportException(message, e)
    }

    @JvmStatic
    fun report(e: Throwable?) {
        RobotAlarmUtil.alarmException(null, e)
        HolmesUtil.reportException(null, e)
    }

    @JvmStatic
    fun handleByDefault(panException: PanException?, defaultResId: Int? = null) {
        val desc = "onException"
        TraceUtil.error("ExceptionUtil", desc, panException?.code, panException?.message)
        // A null exception has a null code and lands in else. Code "429" and CODE_NETWORK_ERROR
        // map to fixed strings, and every other code uses defaultResId.
        val resId = when (panException?.code) {
            "429" -> {
                R.string.error_hint_too_many_requests
            }
            PanException.CODE_NETWORK_ERROR -> {
                R.string.empty_network_error_subtitle
            }
            else -> {
                defaultResId
            }
        }
        // No toast is shown when the resolved id is null.
        resId?.let { CustomToast.showToast(it) }
    }

    @JvmStatic
    fun handleWithDisplayMessage(panException: PanException?, defaultResId: Int? = null) {
        when {
            panException == null -> {
                defaultResId?.let { CustomToast.showToast(it) }
            }
            // A null or empty displayMessage falls back to the code-based mapping, which may still
            // show nothing.
            panException.displayMessage.isNullOrEmpty() -> {
                handleByDefault(panException, defaultResId)
            }
            else -> {
                CustomToast.showToast(panException.displayMessage ?: "")
            }
        }
    }
}
