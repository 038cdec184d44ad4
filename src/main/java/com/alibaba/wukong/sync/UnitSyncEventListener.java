package com.alibaba.wukong.sync;

/**
 * A SyncEventListener of the unit sync channels.
 */
public interface UnitSyncEventListener extends SyncEventListener {
}
