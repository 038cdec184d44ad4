// Stands in for the Doraemon SDK's trace-id registry (com.alibaba.doraemon, not served): the trace id
// each thread runs under, and one TraceIdReference per live trace id.
package com.alibaba.doraemon.impl.trace;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TraceId {

    /** Takes a null key, as a look-up of a thread with no trace id asks (TraceIdTransmitter). */
    public static final Map<String, TraceIdReference> sTraceIdRefs = Collections.synchronizedMap(new HashMap<>());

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
        synchronized (sTraceIdRefs) {
            TraceIdReference ref = sTraceIdRefs.get(traceId);
            if (ref == null) {
                ref = new TraceIdReference(traceId);
                sTraceIdRefs.put(traceId, ref);
            }
            return ref;
        }
    }
}
