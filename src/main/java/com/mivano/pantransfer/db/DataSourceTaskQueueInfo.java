/*
 * Persistence contract for queue records: save one queue, list all queues, and delete by queue ID.
 */
package com.mivano.pantransfer.db;

import com.mivano.pantransfer.db.entry.EntryTaskQueueInfo;

import java.util.List;

public interface DataSourceTaskQueueInfo {
    int save(EntryTaskQueueInfo taskQueueInfo);
    List<EntryTaskQueueInfo> queryAll();
    int deleteByQueueId(String queueId);
}
