/*
 * Implements queue-record storage by converting TaskQueueInfo to and from EntryTaskQueueInfo
 * around one data source built through DbProxyHelper. Save takes a single entry rather than a
 * list, and a null entry returns 0.
 */
package com.mivano.pantransfer.delegate.impl;

import android.text.TextUtils;

import com.mivano.databox.room.dbimplproxy.DbProxyHelper;
import com.mivano.pantransfer.db.DataSourceTaskQueueInfo;
import com.mivano.pantransfer.db.entry.EntryTaskQueueInfo;
import com.mivano.pantransfer.db.impl.DataSourceTaskQueueInfoImpl;
import com.mivano.pantransfer.delegate.TaskQueueInfoDAODelegate;
import com.mivano.pantransfer.task.queue.TaskQueueInfo;

import java.util.List;

public class TaskQueueInfoDAODelegateImpl implements TaskQueueInfoDAODelegate {
    public final DataSourceTaskQueueInfo mDataSourceTaskQueueInfo
            = DbProxyHelper.INSTANCE.createDbProxy(new DataSourceTaskQueueInfoImpl(), DataSourceTaskQueueInfo.class);

    @Override
    public int save(TaskQueueInfo entry) {
        if (entry == null) {
            return 0;
        }
        return mDataSourceTaskQueueInfo.save(EntryTaskQueueInfo.fromTaskQueueInfo(entry));
    }

    @Override
    public int delete(String queueId) {
        // The other DAO implementations check only for null, but here an empty queue id is also
        // rejected with 0.
        if (TextUtils.isEmpty(queueId)) {
            return 0;
        }
        return mDataSourceTaskQueueInfo.deleteByQueueId(queueId);
    }

    @Override
    public List<TaskQueueInfo> queryAll() {
        return EntryTaskQueueInfo.toTaskQueueInfo(mDataSourceTaskQueueInfo.queryAll());
    }
}
