// Stand-in for the Doraemon SDK's long-link downloader fetcher, which Maven Central doesn't serve:
// Doraemon.init registers it as "LWPFILEDOWNLOADER" from the manifest's meta-data
// ("LWPFILEDOWNLOADER:com.alibaba.doraemon.impl.lwp.LWPFileDownloaderArtifactFetcher"). It hands
// out one LWPFileDownloaderImpl.
package com.alibaba.doraemon.impl.lwp;

import android.content.Context;

import com.alibaba.doraemon.ArtifactFetcher;

public class LWPFileDownloaderArtifactFetcher implements ArtifactFetcher {

    private LWPFileDownloaderImpl mDownloader;

    @Override
    public void init(Context context) {
        if (mDownloader == null) {
            mDownloader = new LWPFileDownloaderImpl(context);
        }
    }

    @Override
    public Object getArtifact() {
        return mDownloader;
    }
}
