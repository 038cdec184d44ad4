package com.alibaba.wukong.auth;

/**
 * One synced item: its object type and its packed data.
 */
public class SyncDataItem {
    public Integer objType;
    public byte[] data;
}
