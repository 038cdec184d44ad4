// Stands in for the Doraemon SDK's long-link download API (com.alibaba.doraemon.lwp, not served):
// a downloader that also takes the caller's controller and extra parameters.
package com.alibaba.doraemon.lwp;

import java.util.Map;

public interface LWPFileDownloaderExtend<C> extends LWPFileDownloader {
    void download(String url, long start, long end, boolean hotData, Map<String, String> authInfo, LWPFileDownloadListener listener, C controller, Map<String, String> extParams);
}
