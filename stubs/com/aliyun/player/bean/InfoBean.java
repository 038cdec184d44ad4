// Stands in for the Aliyun player SDK's info event (com.aliyun.player.bean, not served).
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode mCode = InfoCode.Unknown;
    private long mExtraValue;

    public InfoCode getCode() { return mCode; }

    public long getExtraValue() { return mExtraValue; }
}
