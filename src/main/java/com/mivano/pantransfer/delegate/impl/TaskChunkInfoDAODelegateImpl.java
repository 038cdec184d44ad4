/*
 * Implements chunk-record storage by converting TaskChunkInfo objects to and from
 * EntryTaskChunkInfo rows and forwarding each call to one data source built through DbProxyHelper.
 * Both saves go through the list-taking data-source save, so a single entry is wrapped in a
 * one-element list.
 */
package com.mivano.pantransfer.delegate.impl;

import com.mivano.databox.room.dbimplproxy.DbProxyHelper;
import com.mivano.pantransfer.db.DataSourceTaskChunkInfo;
import com.mivano.pantransfer.db.entry.EntryTaskChunkInfo;
import com.mivano.pantransfer.db.impl.DataSourceTaskChunkInfoImpl;
import com.mivano.pantransfer.delegate.TaskChunkInfoDAODelegate;
import com.mivano.pantransfer.task.TaskChunkInfo;

import java.util.Collections;
import java.util.List;

public class TaskChunkInfoDAODelegateImpl implements TaskChunkInfoDAODelegate {

    public final DataSourceTaskChunkInfo mDataSourceTaskChunkInfo
            = DbProxyHelper.INSTANCE.createDbProxy(new DataSourceTaskChunkInfoImpl(), DataSourceTaskChunkInfo.class);

    @Override
    public int save(TaskChunkInfo entry) {
        EntryTaskChunkInfo dbEntry = EntryTaskChunkInfo.fromTaskChunkInfo(entry);
        // A null conversion result counts as nothing to save and returns 0 without calling the
        // data source.
        if (dbEntry == null) {
            return 0;
        }
        return mDataSourceTaskChunkInfo.save(Collections.singletonList(dbEntry));
    }

    @Override
    public int batchSave(List<TaskChunkInfo> entries) {
        return mDataSourceTaskChunkInfo.save(EntryTaskChunkInfo.fromTaskChunkInfo(entries));
    }

    @Override
    public int delete(String taskId) {
        return mDataSourceTaskChunkInfo.delete(taskId);
    }

    @Override
    public int deleteByQueueId(String queueId) {
        // A null queue id returns 0 at once; delete(taskId) has no such guard and passes its
        // argument straight through.
        if (queueId == null) {
            return 0;
        }
        return mDataSourceTaskChunkInfo.deleteByQueueId(queueId);
    }

    @Override
    public List<TaskChunkInfo> query(String taskId) {
        return EntryTaskChunkInfo.toTaskChunkInfo(mDataSourceTaskChunkInfo.query(taskId));
    }
}
