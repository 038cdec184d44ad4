/*
 * Each of the three reply methods passes its arguments to the wrapped result; if that throws an
 * Exception, it logs the exception under the calling method's name and reports it, and the caller
 * goes on normally.
 */
package com.mivano.databox.flutter.model

import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil

import io.flutter.plugin.common.MethodChannel

/**
 * Wraps a [MethodChannel.Result] so that exceptions thrown while replying are logged and reported
 * instead of propagating.
 */
class SafeMethodChannelResult(private val channelResult: MethodChannel.Result?) :
    MethodChannel.Result {

    override fun success(result: Any?) {
        try {
            // With a null wrapped result, the call does nothing and no reply is sent.
            channelResult?.success(result)
        } catch (e: Exception) {
            TraceUtil.error("[SafeMethodChannelResult]", "success", e)
            ExceptionUtil.report(e)
        }
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        try {
            channelResult?.error(errorCode, errorMessage, errorDetails)
        } catch (e: Exception) {
            TraceUtil.error("[SafeMethodChannelResult]", "error", e)
            ExceptionUtil.report(e)
        }
    }

    override fun notImplemented() {
        try {
            channelResult?.notImplemented()
        } catch (e: Exception) {
            TraceUtil.error("[SafeMethodChannelResult]", "notImplemented", e)
            ExceptionUtil.report(e)
        }
    }
}
