/*
 * Topic names, a header name, a key separator, sync type codes and sync version numbers shared
 * across the sync package.
 */
package com.alibaba.wukong.sync;

public class SyncConstants {

    /**
     * SyncAInfoManager reports SYNC_A_TOPIC as its topic; SyncPushObject compares packet types
     * with TYPE_TOO_LONG_TWO.
     */
    public final static String SYNC_A_TOPIC = "synca";
    public final static String SYNC_B_TOPIC = "syncb";
    public final static String SYNC_DEVICE_TOPIC = "syncDev";
    public final static String UNIT_KEY_SPLIT = "$$$";
    public static final String SYNC_TOPIC = "sync";
    public static final String HEAD_UNIT = "biz-unit-to";
    public static final String SYNC_UNIT_FO_TOPIC = "unitFo";

    // 正常同步
    public final static int TYPE_NORMAL = 0;

    // 重连补齐
    public final static int TYPE_RECONNECT = 1;

    // 本地水位过低补齐
    public final static int TYPE_TOO_LONG = 1;

    // 本地水位过低补齐
    public final static int TYPE_TOO_LONG_TWO = 2;

    // 当前SyncVersion
    public final static int SYNC_VERSION_CURRENT = 8;
    public final static int SYNC_VERSION_UNIT = 9;
}
