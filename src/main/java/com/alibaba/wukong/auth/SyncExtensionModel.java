package com.alibaba.wukong.auth;

import java.util.List;

/**
 * A sync push's extension: reconnect type, xpn state, unit and failover data.
 */
public class SyncExtensionModel {
    public Integer reconnectType;
    public Integer xpnState;
    public String unit;
    public Boolean failOver;
    public List<String> gatherUnit;
    public List<Integer> tooLong2ObjectType;
}
