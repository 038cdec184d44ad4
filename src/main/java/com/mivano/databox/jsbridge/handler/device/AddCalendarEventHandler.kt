/*
 * Adds a repeating calendar event for a web page and reports the outcome through the bridge
 * callback. The request is checked in a fixed order: it must parse, it must have a start time, an
 * end time and an rrule, and the rrule must carry an "RRULE:" value. Only after these checks is
 * the calendar-write permission requested. When it is granted, the event is written on the IO
 * dispatcher inside the activity's lifecycle scope, and success or failure is sent back. A denied
 * permission also yields a failure callback.
 */
package com.mivano.databox.jsbridge.handler.device

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.CalendarHelper
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.R
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.request.CalendarAddEventRequest
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

class AddCalendarEventHandler : BridgeHandler {

    companion object {
        /**
         * Passed to the permission helper to identify this handler's calendar-write request.
         */
        const val REQUEST_CODE = 1001

        /**
         * Returns the text after the first "RRULE:" up to the end of that line, because "." does
         * not match line breaks. For example, "DTSTART:X\nRRULE:FREQ=DAILY;COUNT=3" gives
         * "FREQ=DAILY;COUNT=3". It gives null with no match and "" when nothing follows the
         * prefix. The caller rejects both.
         */
        fun getRRuleValue(input: String): String? {
            val pattern = Pattern.compile("RRULE:(.*)")
            val matcher = pattern.matcher(input)
            return if (matcher.find()) {
                matcher.group().replace("RRULE:", "")
            } else null
        }
    }

    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        function: NativeCallFunction?
    ) {
        val currentActivity = AppContext.instance?.currentActiveActivity
        // No callback is sent here. The page gets no answer when the foreground activity is not an
        // AppCompatActivity.
        if (currentActivity !is AppCompatActivity) return

        // Like a failed field check, a parse failure is reported through the callback.
        val request = try {
            FastJsonProxy.parseObject(data, CalendarAddEventRequest::class.java)
        } catch (e: Exception) {
            TraceUtil.error("UpdateCalendarHandler", "parseObject", e)
            null
        }
        // Covers both a thrown parse error and a parser that returns null.
        if (request == null) {
            function?.onCallBack(
                BridgeResponse(
                    data = mapOf(
                        "success" to false,
                        "message" to "request data is invalid"
                    )
                )
            )
            return
        }

        val start = request.startTime
        val end = request.endTime
        val rrule = request.rrule

        // A blank rrule is rejected here, before its value is extracted.
        if (start == null || end == null || rrule.isNullOrEmpty()) {
            function?.onCallBack(
                BridgeResponse(
                    data = mapOf(
                        "success" to false,
                        "message" to "(startTime|endTime|rrule）is null or empty"
                    )
                )
            )
            return
        }
        val rrValue = getRRuleValue(rrule)
        // For example, "FREQ=DAILY" with no "RRULE:" prefix fails here.
        if (rrValue.isNullOrEmpty()) {
            function?.onCallBack(
                BridgeResponse(
                    data = mapOf(
                        "success" to false,
                        "message" to "rrule is invalid"
                    )
                )
            )
            return
        }

        // Only a granted result writes the event. Any other result answers "permission is denied".
        PermissionRequestHelper.requestPermissions(
            currentActivity,
            REQUEST_CODE,
            PermissionRequestHelper.PERMISSION_WRITE_CALENDAR
        ) { _, _, grantResult ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                // The coroutine only runs while the activity is at least CREATED, so the calendar
                // write is tied to that activity's lifecycle.
                currentActivity.lifecycleScope.launchWhenCreated {
                    val resultHandle = withContext(Dispatchers.IO) {
                        // runCatching turns any exception from the calendar write into a Result,
                        // so a failed insert becomes a callback instead of a crash.
                        runCatching {
                            // 新建一个日历事件
                            CalendarHelper.addCalendarRepeatEvent(
                                currentActivity,
                                request.title,
                                request.description,
                                start,
                                end,
                                rrValue,
                                request.remindersSeconds
                            )
                        }
                    }

                    // These handlers run after withContext returns, back on the scope's own
                    // dispatcher rather than IO.
                    resultHandle.onSuccess {
                        function?.onCallBack(
                            BridgeResponse(
                                data = mapOf(
                                    "success" to true,
                                    "message" to ""
                                )
                            )
                        )
                    }

                    resultHandle.onFailure {
                        // The user sees a toast, and the page receives the exception's message, or
                        // "" when it has none.
                        CustomToast.showToast(R.string.operation_failed)
                        function?.onCallBack(
                            BridgeResponse(
                                data = mapOf(
                                    "success" to false,
                                    "message" to it.message.orEmpty()
                                )
                            )
                        )
                    }
                }
            } else {
                // The page is told about the denial, and no toast is shown in this case.
                function?.onCallBack(
                    BridgeResponse(
                        data = mapOf(
                            "success" to false,
                            "message" to "permission is denied"
                        )
                    )
                )
            }
        }
    }
}
