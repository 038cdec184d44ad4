// Stands in for the Doraemon SDK's long-link download API (com.alibaba.doraemon.lwp, not served):
// hears a download's pieces and how it ends.
package com.alibaba.doraemon.lwp;

public interface LWPFileDownloadListener {
    void onProgress(LWPFileSegment segment, int progress);

    void onFinish(LWPFileSegment segment);

    void onException(String errCode, String errInfo);
}
