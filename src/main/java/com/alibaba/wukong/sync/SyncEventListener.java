package com.alibaba.wukong.sync;

/**
 * Hears a sync channel's events. On a tooLong2 the listener takes the fetched state over and
 * answers through the ack.
 */
public interface SyncEventListener {

    void onTooLong2(SyncAck ack);
}
