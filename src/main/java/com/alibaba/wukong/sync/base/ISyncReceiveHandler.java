package com.alibaba.wukong.sync.base;

import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncDataHandler;
import java.util.List;

/**
 * Receives the synced items of the object types its filter names, and answers through the ack.
 */
public interface ISyncReceiveHandler<T> {

    SyncDataHandler.TypeFilter getTypeFilter();

    boolean isPackaged();

    void onReceived(List<T> dataList, SyncAck ack);
}
