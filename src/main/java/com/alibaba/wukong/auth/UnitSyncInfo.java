package com.alibaba.wukong.auth;

import java.util.Map;

/**
 * The states of one topic's units, by unit, as the sync context carries them.
 */
public class UnitSyncInfo {
    public Map<String, SyncModel> unitInfos;
}
