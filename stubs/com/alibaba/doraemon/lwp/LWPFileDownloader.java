// Stands in for the Doraemon SDK's long-link download API (com.alibaba.doraemon.lwp, not served):
// the LWPFILEDOWNLOADER artifact.
package com.alibaba.doraemon.lwp;

import java.util.Map;

public interface LWPFileDownloader {
    void download(String url, LWPFileDownloadListener listener);

    void download(String url, long start, long end, boolean hotData, Map<String, String> authInfo, LWPFileDownloadListener listener);

    String getSessionId();

    void release(LWPFileSegment segment);
}
