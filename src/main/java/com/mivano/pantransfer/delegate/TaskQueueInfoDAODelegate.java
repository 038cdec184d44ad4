/*
 * Storage contract for queue records: save one, delete by queue id, list all.
 */
package com.mivano.pantransfer.delegate;

import com.mivano.pantransfer.task.queue.TaskQueueInfo;

import java.util.List;

public interface TaskQueueInfoDAODelegate {

    int save(TaskQueueInfo entry);

    int delete(String queueId);

    List<TaskQueueInfo> queryAll();

}
