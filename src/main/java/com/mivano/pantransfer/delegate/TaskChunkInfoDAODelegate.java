/*
 * Storage contract for per-task chunk records: save one or many, delete by task or queue id, and
 * list by task id.
 */
package com.mivano.pantransfer.delegate;

import com.mivano.pantransfer.task.TaskChunkInfo;

import java.util.List;

public interface TaskChunkInfoDAODelegate {

    int save(TaskChunkInfo entry);

    int batchSave(List<TaskChunkInfo> entries);

    int delete(String taskId);

    int deleteByQueueId(String queueId);

    List<TaskChunkInfo> query(String taskId);

}
