/*
 * Saves, deletes and lists task queue rows in tb_task_queue_info. Writes run inside
 * mDBManager.execInTransaction and report exceptions instead of throwing, returning 1 or 0 for a
 * save and the deleted row count for a delete.
 */
package com.mivano.pantransfer.db.impl;

import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.doraemon.utils.StringUtils;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.util.ClosableUtil;
import com.mivano.databox.db.base.AbsDataSource;
import com.mivano.pantransfer.db.DataSourceTaskQueueInfo;
import com.mivano.pantransfer.db.entry.EntryTaskQueueInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DataSourceTaskQueueInfoImpl extends AbsDataSource implements DataSourceTaskQueueInfo {

    /**
     * Writes one entry with a REPLACE statement; a null entry returns 0 without starting a
     * transaction, and a failure before the count is raised is reported and also yields 0.
     */
    @Override
    public int save(EntryTaskQueueInfo entryTaskQueueInfo) {
        if (entryTaskQueueInfo == null) {
            return 0;
        }

        final AtomicInteger affectRows = new AtomicInteger(0);
        mDBManager.execInTransaction(getDatabaseName(), () -> {
            // replace into tb_task_queue_info
            SQLiteStatement sqLiteStatement = null;
            try {
                sqLiteStatement = mDBManager.compileStatement(getDatabaseName(), EntryTaskQueueInfo.class, DatabaseUtils.getReplaceStatement(EntryTaskQueueInfo.class, "tb_task_queue_info"));

                entryTaskQueueInfo.bindArgs(sqLiteStatement);
                sqLiteStatement.execute();
                sqLiteStatement.clearBindings();

                affectRows.incrementAndGet();
            } catch (Exception e) {
                ExceptionUtil.report(e);
            } finally {
                closeSQLiteStatement(sqLiteStatement);
            }

        }, null);

        return affectRows.intValue();
    }

    @Override
    public int deleteByQueueId(String queueId) {
        // A null or empty queue id returns 0 without touching the database.
        if (TextUtils.isEmpty(queueId)) {
            return 0;
        }
        // The result is the row count from mDBManager.delete, or 0 if that call throws.
        final AtomicInteger affectedRows = new AtomicInteger(0);
        mDBManager.execInTransaction(getDatabaseName(), () -> {
            try {
                affectedRows.addAndGet(mDBManager.delete(getDatabaseName(), EntryTaskQueueInfo.class,
                    "tb_task_queue_info", StringUtils.getAppendString("queue_id", "=?"), new String[]{queueId}));
            } catch (Exception ex) {
                ExceptionUtil.report(ex);
            }
        }, null);

        return affectedRows.intValue();
    }

    /**
     * Returns all queue rows in whatever order the database yields, since no order is given; on an
     * error the rows read so far are returned and the cursor is closed either way.
     */
    @Override
    public List<EntryTaskQueueInfo> queryAll() {
        List<EntryTaskQueueInfo> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mDBManager.query(getDatabaseName(), EntryTaskQueueInfo.class,
                "tb_task_queue_info",
                EntryTaskQueueInfo.ALL_COLUMNS, null, null,
                null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    EntryTaskQueueInfo entryTaskQueueInfo = new EntryTaskQueueInfo();
                    entryTaskQueueInfo.fillWithCursor(cursor);
                    resultList.add(entryTaskQueueInfo);
                }
            }
        } catch (Exception ex) {
            ExceptionUtil.report(ex);
        } finally {
            ClosableUtil.close(cursor);
        }

        return resultList;
    }
}
