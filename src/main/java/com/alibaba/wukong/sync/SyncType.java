/*
 * Channel kinds that SyncService uses to route pushes to managers.
 */
package com.alibaba.wukong.sync;

public enum SyncType {
    SYNC,
    SYNC_A,
    SYNC_DEVICE,
    SYNC_B,
    SYNC_UNIT_FO

}
