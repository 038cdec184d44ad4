/*
 * Describes a crash to recognise by up to three criteria: a type substring, a message substring
 * and a list of stack-frame substrings, all compared case-insensitively. The throwable overload of
 * isMatch flattens the throwable's frames and those of its whole cause chain before delegating to
 * the string overload. A criterion that is null or empty is skipped, so a filter for which
 * isInvalid is true matches every crash.
 */
package com.mivano.databox.crash

import android.text.TextUtils
import androidx.annotation.Keep
import java.util.Locale

@Keep
class FixException {
    @Keep
    var type: String? = null

    @Keep
    var message: String? = null

    @Keep
    var stackFrameList: List<String>? = null

    /**
     * True only when all three criteria are empty; such a filter passes every check in isMatch.
     */
    fun isInvalid(): Boolean {
        return TextUtils.isEmpty(type) && TextUtils.isEmpty(message) && stackFrameList.isNullOrEmpty()
    }

    fun isMatch(throwable: Throwable): Boolean {
        return isMatch(
            throwable.javaClass.canonicalName, throwable.localizedMessage,
            getFullStackTrace(throwable)
        )
    }

    fun isMatch(
        exceptionType: String?, exceptionMessage: String?,
        exceptionStackTrace: List<StackTraceElement>?
    ): Boolean {
        if (!TextUtils.isEmpty(type)) {
            // Substring test, so type "OutOfMemory" matches "java.lang.OutOfMemoryError".
            if (TextUtils.isEmpty(exceptionType) || !containsIgnoreCase(exceptionType, type)) {
                return false
            }
        }

        if (!TextUtils.isEmpty(message)) {
            if (TextUtils.isEmpty(exceptionMessage) || !containsIgnoreCase(
                    exceptionMessage,
                    message
                )
            ) {
                return false
            }
        }

        if (!stackFrameList.isNullOrEmpty()) {
            // Quick reject: with three patterns, a trace of two frames cannot match. Patterns are
            // checked separately, so one frame may satisfy several patterns.
            if (exceptionStackTrace == null || exceptionStackTrace.size < stackFrameList!!.size) {
                return false
            }
            stackFrameList?.forEach { stackFrame ->
                var isMatchStack = false
                exceptionStackTrace.forEach {
                    if (containsIgnoreCase(it.toString(), stackFrame)) {
                        isMatchStack = true
                        // This only ends the current lambda call, so the scan goes on through the
                        // remaining frames; isMatchStack stays true once set.
                        return@forEach
                    }
                }
                if (!isMatchStack) {
                    return false
                }
            }
        }

        return true
    }

    override fun toString(): String {
        return "FixException{" +
                "type='" + type + '\'' +
                ", message='" + message + '\'' +
                ", stackFrameList=" + stackFrameList + '}'
    }

    companion object {
        fun getFullStackTrace(throwable: Throwable): List<StackTraceElement> {
            // The list is copied so that cause frames can be appended: the top-level frames come
            // first, then each cause's frames in chain order.
            val stackTrace: MutableList<StackTraceElement> = ArrayList(throwable.stackTrace.asList())
            var cause = throwable.cause
            while (cause != null) {
                stackTrace.addAll(cause.stackTrace.asList())
                cause = cause.cause
            }
            return stackTrace
        }

        fun contains(text: String?, other: String?): Boolean {
            return text != null && other != null && text.contains(other)
        }

        /**
         * Both sides are uppercased with the same default locale before the plain contains check.
         */
        fun containsIgnoreCase(text: String?, other: String?): Boolean {
            return if (text == null || other == null) {
                false
            } else contains(
                text.uppercase(Locale.getDefault()),
                other.uppercase(Locale.getDefault())
            )
        }
    }
}
