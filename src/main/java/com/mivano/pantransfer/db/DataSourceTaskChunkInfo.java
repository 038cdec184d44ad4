/*
 * Persistence contract for a task's chunk records: save a batch, read one task's chunks, and
 * delete by task ID or queue ID.
 */
package com.mivano.pantransfer.db;

import com.mivano.pantransfer.db.entry.EntryTaskChunkInfo;

import java.util.List;

public interface DataSourceTaskChunkInfo {
    int save(List<EntryTaskChunkInfo> taskChunkInfoList);
    List<EntryTaskChunkInfo> query(String taskId);
    int delete(String taskId);
    int deleteByQueueId(String queueId);
}
