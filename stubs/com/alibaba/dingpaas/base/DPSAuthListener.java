// Stand-in for the IM SDK's login listener (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.base;

public interface DPSAuthListener {
    void onConnectionStatusChanged(DPSConnectionStatus status);

    void onDeviceStatus(int type, int deviceType, int status, long time);

    void onGetAuthCodeFailed(int code, String message);

    void onKickout(String reason);

    void onLocalLogin();

    void onMainServerCookieRefresh(String cookie);
}
