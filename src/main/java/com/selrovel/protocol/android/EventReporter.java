package com.selrovel.protocol.android;

import com.selrovel.protocol.android.log.TraceLogger;

import java.util.Map;

/**
 * Reports an event of the long link (its name, values and a message) to the trace log.
 */
public class EventReporter {

    public static void report(String event, Map<String, String> values, String message) {
        TraceLogger.w("[event] %s %s %s", event, values, message);
    }
}
