package com.alibaba.wukong.auth;

/**
 * A sync channel's state as the sync service takes and answers it (getState, getDiff, ackDiff).
 */
public class SyncModel {
    public Long pts;
    public Long seq;
    public Long highPts;
    public Long timestamp;
    public String tag;
    public String topic;
    public String unit;
}
