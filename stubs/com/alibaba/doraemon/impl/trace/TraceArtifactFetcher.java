// Stand-in for the Doraemon SDK's trace fetcher, which Maven Central doesn't serve: Doraemon.init
// registers it as "TRACE" from the manifest's meta-data
// ("TRACE:com.alibaba.doraemon.impl.trace.TraceArtifactFetcher"). A trace is one started and ended
// run, so each getArtifact hands out a new TraceImpl.
package com.alibaba.doraemon.impl.trace;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;

public class TraceArtifactFetcher implements ArtifactFetcher {

    private boolean mInited;

    @Override
    public void init(Context context) {
        if (!mInited) {
            mInited = true;
            TraceImpl.init();
        }
    }

    @Override
    public Object getArtifact() {
        return new TraceImpl();
    }
}
