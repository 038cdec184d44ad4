// Stands in for the Aliyun player SDK's error event (com.aliyun.player.bean, not served).
package com.aliyun.player.bean;

public class ErrorInfo {
    private final String mMsg;

    public ErrorInfo(String msg) { mMsg = msg; }

    @Override
    public String toString() { return "ErrorInfo{msg=" + mMsg + "}"; }
}
