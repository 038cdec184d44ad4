// Stands in for the Doraemon SDK's trace interface (com.alibaba.doraemon.trace.Trace), which
// TraceImpl implements; only the members that the app calls or TraceImpl overrides.
package com.alibaba.doraemon.trace;

import android.os.Message;

import java.io.OutputStream;
import java.util.Date;
import java.util.concurrent.Callable;

public interface Trace {
    void startTrace(String page, String category, String... args);

    void endTrace();

    void info(String... messages);

    void info(boolean forceUseWorkThread, String... messages);

    void bridge(String startPage, String endPage);

    void bridgeFrom(String startPage);

    void bridgeTo(String endPage);

    void error(String... errors);

    Runnable wrapRunnable(Runnable srcRunnable);

    Callable<?> wrapCallable(Callable<?> srcCallable);

    Message obtainMessage(Runnable r);

    void fill2OutputStream(OutputStream os, String traceID, int bridgeWidth, Date after, Date to);

    void fillAll2OutputStream(String category, OutputStream os, int bridgeWidth, Date after, Date to);
}
