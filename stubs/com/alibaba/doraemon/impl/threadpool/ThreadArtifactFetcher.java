// Stand-in for the Doraemon SDK's thread component, which Maven Central doesn't serve: the fetcher
// that Doraemon.init registers as "THREAD" from the manifest's meta-data
// ("THREAD:com.alibaba.doraemon.impl.threadpool.ThreadArtifactFetcher"). Each fetch gives a new
// Thread, since its callers set their own group and priority on it.
package com.alibaba.doraemon.impl.threadpool;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;
import com.alibaba.doraemon.threadpool.Thread;

public class ThreadArtifactFetcher implements ArtifactFetcher {

    @Override
    public void init(Context context) {
    }

    @Override
    public Object getArtifact() {
        return new Thread();
    }
}
