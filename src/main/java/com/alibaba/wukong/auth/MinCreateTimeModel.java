package com.alibaba.wukong.auth;

import java.util.List;

/**
 * A window of synced data: its seq range, the pts and high pts it reaches, the server timestamp,
 * the items, whether more follow, and the minimum create time.
 */
public class MinCreateTimeModel {
    public Long startSeq;
    public Long endSeq;
    public Long maxPts;
    public Long maxHighPts;
    public Long timestamp;
    public Long minCreateTime;
    public Boolean hasMore;
    public List<SyncDataItem> dataList;
}
