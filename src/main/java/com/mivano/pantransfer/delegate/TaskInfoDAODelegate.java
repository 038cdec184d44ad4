/*
 * Persistence contract for task records: saves of one task or a list, deletes by task id, id list,
 * queue id or unfinished tasks in a queue, queries of all tasks or one queue, and a call that
 * takes local file models and a flag and returns local file models.
 */
package com.mivano.pantransfer.delegate;

import com.mivano.databox.filecore.idl.model.file.LocalFileModel;
import com.mivano.pantransfer.task.TaskInfo;

import java.util.List;

public interface TaskInfoDAODelegate {

    int save(TaskInfo taskInfo);

    int save(List<TaskInfo> taskInfoList);

    int deleteByTaskId(String id);

    int deleteByTaskIds(List<String> ids);

    int deleteByQueueId(String queueId);

    int deleteUncompletedByQueueId(String queueId);

    List<TaskInfo> queryAll();

    List<TaskInfo> queryTaskByQueueId(String queueId);

    List<LocalFileModel> queryAndFilterUpload(List<LocalFileModel> localFileModelList, boolean isOnlyMark);
}
