// Stand-in for the IM SDK's message send status (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.aim;

public enum AIMMsgSendStatus {
    SEND_STATUS_UNKNOWN,
    SEND_STATUS_SENDING,
    SEND_STATUS_SENT_SUCCESS,
    SEND_STATUS_SEND_FAIL
}
