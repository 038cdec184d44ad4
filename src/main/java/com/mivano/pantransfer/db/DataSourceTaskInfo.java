/*
 * Persistence contract for transfer task records grouped by queue ID. It covers batch save, full
 * or per-queue reads, several delete scopes, and a query that filters local files for upload.
 */
package com.mivano.pantransfer.db;

import com.mivano.databox.filecore.idl.model.file.LocalFileModel;
import com.mivano.pantransfer.db.entry.EntryTaskInfo;

import java.util.List;

public interface DataSourceTaskInfo {
    int save(List<EntryTaskInfo> taskInfoList);
    List<EntryTaskInfo> queryAll();
    List<EntryTaskInfo> queryTaskByQueueId(String queueId);
    int deleteByQueueId(String queueId);
    int deleteUncompletedByQueueId(String queueId);
    int deleteByTaskId(List<String> taskIdList);
    List<LocalFileModel> queryAndFilterUpload(List<LocalFileModel> models, boolean needDBSave);
}
