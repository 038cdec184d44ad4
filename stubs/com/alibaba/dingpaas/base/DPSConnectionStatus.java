// Stand-in for the IM SDK's connection status (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.base;

public enum DPSConnectionStatus {
    CS_UNCONNECTED,
    CS_CONNECTING,
    CS_CONNECTED,
    CS_AUTHING,
    CS_AUTHED
}
