/*
 * Supplies a crash monitor as a fetchable artifact, creating it lazily in init. Each method first
 * asks the instrumentation hook whether it handles that method's key and, if so, returns through
 * it instead of running the body.
 */
package com.mivano.databox.crash;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;
import com.alibaba.doraemon.crash.CrashMonitor;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class PanCrashMonitorFetcher implements ArtifactFetcher {

    // Hook set by the instrumentation runtime; when it supports a method, the call is redirected to it.
    private static transient ISurgeon $surgeonFlag;

    /**
     * Null until init runs.
     */
    public CrashMonitor mCrashMonitor;

    @Override
    public Object getArtifact() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1025549601")) {
            return surgeon.surgeon$dispatch("-1025549601", new Object[]{this});
        }
        // Null if init has not yet been called.
        return mCrashMonitor;
    }

    @Override
    public void init(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "593824521")) {
            surgeon.surgeon$dispatch("593824521", new Object[]{this, context});
            return;
        }
        // Repeated init calls keep the first monitor.
        if (mCrashMonitor == null) {
            mCrashMonitor = new PanCrashMonitorImpl();
        }
    }
}
