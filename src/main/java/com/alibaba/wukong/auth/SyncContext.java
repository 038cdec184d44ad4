package com.alibaba.wukong.auth;

import java.util.Map;

/**
 * The sync states sent with the connection's auth: the channels' by topic, and the units' by topic.
 */
public class SyncContext {
    public Map<String, SyncModel> syncInfos;
    public Map<String, UnitSyncInfo> unitSyncInfos;
}
