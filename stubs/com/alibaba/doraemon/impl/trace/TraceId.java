// Stands in for the Doraemon SDK's trace-id registry (com.alibaba.doraemon, not served): the trace id
// each thread runs under, and one TraceIdReference per live trace id.
package com.alibaba.doraemon.impl.trace;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TraceId {

    public static final Map<String, TraceIdReference> sTraceIdRefs = new ConcurrentHashMap<>();

    private static final ThreadLocal<String> sThreadTraceId = new ThreadLocal<>();

    public static String getThreadTraceId() {
        return sThreadTraceId.get();
    }

    public static void setThreadTraceId(String traceId) {
        if (traceId == null) {
            sThreadTraceId.remove();
        } else {
            sThreadTraceId.set(traceId);
        }
    }

    /**
     * The reference of traceId, made on first use. A null traceId starts a new id; its prefix is the
     * caller's mark (for example "s" for a trace's start).
     */
    public static TraceIdReference getTraceIdRef(String traceId, String mark) {
        if (traceId == null) {
            traceId = mark + UUID.randomUUID().toString().replace("-", "");
        }
        TraceIdReference ref = sTraceIdRefs.get(traceId);
        if (ref == null) {
            TraceIdReference created = new TraceIdReference(traceId);
            ref = ((ConcurrentHashMap<String, TraceIdReference>) sTraceIdRefs).putIfAbsent(traceId, created);
            if (ref == null) {
                ref = created;
            }
        }
        return ref;
    }
}
