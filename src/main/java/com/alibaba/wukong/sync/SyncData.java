package com.alibaba.wukong.sync;

/**
 * One synced item with its object type, as packaged handlers receive it.
 */
public class SyncData {
    public int objectType;
    public Object data;

    public SyncData(int objectType, Object data) {
        this.objectType = objectType;
        this.data = data;
    }
}
