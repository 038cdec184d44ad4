// Stand-in for the Doraemon SDK's navigator fetcher, which Maven Central doesn't serve: Doraemon.init
// registers it as "NAVIGATOR" from the manifest's meta-data
// ("NAVIGATOR:com.alibaba.doraemon.impl.navigator.NavigatorArtifactFetcher"). Each fetch gives a new
// NavigatorImpl, since each caller sets its own context and intent on it.
package com.alibaba.doraemon.impl.navigator;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;

public class NavigatorArtifactFetcher implements ArtifactFetcher {

    @Override
    public void init(Context context) {
    }

    @Override
    public Object getArtifact() {
        return new NavigatorImpl();
    }
}
