/*
 * Counts error codes in memory and reports the counts through StatReporter under "failure", as one
 * JSON object mapping code strings to count strings. logErrCode adds to a per-code counter and a
 * running total, and flushes once the total reaches flushThreshold. flush swaps in an empty map
 * and zeroes the total under the class lock, then builds and sends the report from the old map.
 */
package com.selrovel.protocol.log;

import com.selrovel.protocol.android.StatReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class BizLogger {
    private static Map<Integer, AtomicInteger> errorCounts = new HashMap<Integer, AtomicInteger>();
    private static AtomicInteger totalErrors = new AtomicInteger(0);

    /**
     * Example: 100 logged errors, across any mix of codes, trigger one flush, which resets the
     * total to 0.
     */
    private static int flushThreshold = 100;


    public static void flush() {
        final Map<Integer, AtomicInteger> errors;
        synchronized (BizLogger.class) {
            errors = BizLogger.errorCounts;
            BizLogger.errorCounts = new HashMap<Integer, AtomicInteger>();
            totalErrors.set(0);
        }

        // Any failure while reporting is swallowed, so that batch of counts is lost.
        try {
            Map<String, String> errorsAsync = new HashMap<String, String>();
            for (Map.Entry<Integer, AtomicInteger> et : errors.entrySet()) {
                int errCode = et.getKey();
                int count = et.getValue().get();

                errorsAsync.put(Integer.toString(errCode), Integer.toString(count));
            }

            if (errorsAsync.size() > 0) {
                JSONObject errorsAsJson = new JSONObject(errorsAsync);
                StatReporter.report("failure", null, errorsAsJson.toString());
            }
        } catch (Throwable e) {
            // reporting failures are ignored
        }
    }

    public static synchronized void logErrCode(final int errCode) {
        // Zero and negative codes are ignored and never counted.
        if (errCode <= 0) {
            return;
        }

        if (!errorCounts.containsKey(errCode)) {
            errorCounts.put(errCode, new AtomicInteger());
        }
        AtomicInteger counter = errorCounts.get(errCode);

        if (counter != null) {
            counter.incrementAndGet();
            totalErrors.incrementAndGet();

            if (totalErrors.get() >= flushThreshold) {
                flush();
            }
        }
    }
}
