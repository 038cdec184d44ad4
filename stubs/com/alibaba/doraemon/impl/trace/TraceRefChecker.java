// Stands in for the Doraemon SDK's check for traces never ended (com.alibaba.doraemon, not served): each
// started trace is held weakly with its reference; once a trace object is gone without endTrace, its
// reference is handed back by checkRef, once.
package com.alibaba.doraemon.impl.trace;

import com.alibaba.doraemon.trace.Trace;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TraceRefChecker {

    private final List<Entry> mEntries = new ArrayList<>();

    /**
     * The page names the reference (its tag) in the report of a trace that was never ended.
     */
    public synchronized void startRef(String page, TraceIdReference ref, Trace trace) {
        ref.setTag(page);
        mEntries.add(new Entry(trace, ref));
    }

    public synchronized void endRef(Trace trace) {
        Iterator<Entry> it = mEntries.iterator();
        while (it.hasNext()) {
            if (it.next().mTrace.get() == trace) {
                it.remove();
            }
        }
    }

    public synchronized List<TraceIdReference> checkRef() {
        List<TraceIdReference> lost = new ArrayList<>();
        Iterator<Entry> it = mEntries.iterator();
        while (it.hasNext()) {
            Entry entry = it.next();
            if (entry.mTrace.get() == null) {
                lost.add(entry.mRef);
                it.remove();
            }
        }
        return lost;
    }

    private static class Entry {
        final WeakReference<Trace> mTrace;
        final TraceIdReference mRef;

        Entry(Trace trace, TraceIdReference ref) {
            mTrace = new WeakReference<>(trace);
            mRef = ref;
        }
    }
}
