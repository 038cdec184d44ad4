// Stand-in for the downloader SDK's listener, which Maven Central doesn't serve: the callbacks of
// one request.
package com.taobao.downloader.request;

public interface DownloadListener {

    interface NetworkLimitCallback {
    }

    void onDownloadError(String identity, int code, String message);

    void onDownloadFinish(String identity, String filePath);

    void onDownloadProgress(int progress);

    void onDownloadStateChange(String identity, boolean started);

    void onFinish(boolean allSucceed);

    void onNetworkLimit(int key, Param param, NetworkLimitCallback callback);
}
