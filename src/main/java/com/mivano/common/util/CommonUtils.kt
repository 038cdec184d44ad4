/*
 * Formats exception stack traces and concatenates values through helpers from an external
 * performance and utility library.
 */
package com.mivano.common.util

import com.alibaba.doraemon.performance.DDStringBuilderProxy

object CommonUtils {

    @JvmStatic
    fun getStackMsg(e: Throwable): String {
        val ddStringBuilder = DDStringBuilderProxy.getDDStringBuilder()
        val stackArray = e.stackTrace;
        // A throwable without frames adds nothing here, not even its own description. Otherwise
        // the text is one line, with items separated by two spaces.
        if (stackArray != null && stackArray.isNotEmpty()) {
            //加一个总标记
            ddStringBuilder.append("getStackMsg=>  $e").append("  ");
            for (stackItem in stackArray) {
                //加一个每行的标记
                ddStringBuilder.append(stackItem.toString()).append("  ");
            }
        }
        return ddStringBuilder.toString();
    }

    @JvmStatic
    fun getAppendString(vararg args: Any): String {
        return com.alibaba.doraemon.utils.CommonUtils.getAppendString(*args)
    }
}
