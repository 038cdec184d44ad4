/*
 * Makes debug runs fail loudly. throwExceptionWhenInDebug does nothing unless Doraemon reports
 * debug mode; otherwise it posts a runnable through CallbackUtils.runOnUiThread that throws a
 * RuntimeException carrying the joined messages and the caller's stack trace, which getStackTrace
 * renders as text.
 */
package com.alibaba.wukong.utils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.CallbackUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DebugTools {
    public static void throwExceptionWhenInDebug(final String... messages) {
        if (Doraemon.getRunningMode() != Doraemon.MODE_DEBUG) {
            return;
        }

        // Created before posting, so its stack trace shows the caller and not the posted runnable.
        final Throwable t = new Throwable();
        CallbackUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StringBuilder messageBuilder = new StringBuilder();
                if (null != messages) {
                    for (String msg : messages) {
                        messageBuilder.append(msg);
                    }
                }
                messageBuilder.append("\n");

                // Thrown inside the posted runnable, not in the calling method, so the caller
                // itself returns normally.
                throw new RuntimeException(messageBuilder.toString() + getStackTrace(t));
            }
        });
    }

    public static String getStackTrace(final Throwable throwable) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);

        return sw.getBuffer().toString();
    }
}
