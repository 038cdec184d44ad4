/*
 * Implements task-record storage over one DbProxyHelper-built data source, converting TaskInfo to
 * EntryTaskInfo on writes and back on reads. Both saves go through the list-taking data-source
 * save. Every delete, including the single-id delete, goes through the id-list, queue or
 * unfinished-in-queue delete. Guards return 0 without calling the data source, while the reads and
 * the upload filter have no guards and pass straight through.
 */
package com.mivano.pantransfer.delegate.impl;

import com.mivano.databox.filecore.idl.model.file.LocalFileModel;
import com.mivano.databox.room.dbimplproxy.DbProxyHelper;
import com.mivano.pantransfer.db.DataSourceTaskInfo;
import com.mivano.pantransfer.db.entry.EntryTaskInfo;
import com.mivano.pantransfer.db.impl.DataSourceTaskInfoImpl;
import com.mivano.pantransfer.delegate.TaskInfoDAODelegate;
import com.mivano.pantransfer.task.TaskInfo;

import java.util.Collections;
import java.util.List;

public class TaskInfoDAODelegateImpl implements TaskInfoDAODelegate {

    public final DataSourceTaskInfo mDataSourceTaskInfo
            = DbProxyHelper.INSTANCE.createDbProxy(new DataSourceTaskInfoImpl(), DataSourceTaskInfo.class);

    @Override
    public int save(TaskInfo taskInfo) {
        EntryTaskInfo entryTaskInfo = EntryTaskInfo.fromTaskInfo(taskInfo);
        // A task that converts to null is skipped, and the method returns 0.
        if (entryTaskInfo == null) {
            return 0;
        }
        return mDataSourceTaskInfo.save(Collections.singletonList(entryTaskInfo));
    }

    @Override
    public int save(List<TaskInfo> taskInfoList) {
        List<EntryTaskInfo> entry = EntryTaskInfo.fromTaskInfo(taskInfoList);
        // Whenever conversion yields no entries, nothing is written and 0 is returned.
        if (entry.isEmpty()) {
            return 0;
        }
        return mDataSourceTaskInfo.save(entry);
    }

    @Override
    public int deleteByTaskId(String id) {
        if (id == null) {
            return 0;
        }
        // A single id is wrapped in a one-element list so it uses the same list delete as
        // deleteByTaskIds.
        return mDataSourceTaskInfo.deleteByTaskId(Collections.singletonList(id));
    }

    @Override
    public int deleteByTaskIds(List<String> ids) {
        // A null or empty id list returns 0, so the data source never receives an empty list.
        if (ids == null || ids.isEmpty()) {
            return 0;
        }
        return mDataSourceTaskInfo.deleteByTaskId(ids);
    }

    @Override
    public int deleteByQueueId(String queueId) {
        if (queueId == null) {
            return 0;
        }
        return mDataSourceTaskInfo.deleteByQueueId(queueId);
    }

    @Override
    public int deleteUncompletedByQueueId(String queueId) {
        if (queueId == null) {
            return 0;
        }
        return mDataSourceTaskInfo.deleteUncompletedByQueueId(queueId);
    }

    @Override
    public List<TaskInfo> queryAll() {
        return EntryTaskInfo.toTaskInfo(mDataSourceTaskInfo.queryAll());
    }

    @Override
    public List<TaskInfo> queryTaskByQueueId(String queueId) {
        return EntryTaskInfo.toTaskInfo(mDataSourceTaskInfo.queryTaskByQueueId(queueId));
    }

    @Override
    public List<LocalFileModel> queryAndFilterUpload(List<LocalFileModel> localFileModelList, boolean isOnlyMark) {
        return mDataSourceTaskInfo.queryAndFilterUpload(localFileModelList, isOnlyMark);
    }
}
