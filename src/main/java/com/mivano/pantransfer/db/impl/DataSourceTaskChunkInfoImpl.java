/*
 * Persists, removes and reads the per-task chunk rows of tb_task_chunk_info through the database
 * manager inherited from AbsDataSource. Writes run inside mDBManager.execInTransaction and report
 * any exception rather than throwing it, so each method returns a count or a list, possibly
 * partial or empty, instead of failing. query returns the chunks of one task sorted by chunk_index
 * ascending.
 */
package com.mivano.pantransfer.db.impl;

import android.database.Cursor;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.doraemon.utils.StringUtils;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.util.ClosableUtil;
import com.mivano.databox.db.base.AbsDataSource;
import com.mivano.pantransfer.db.DataSourceTaskChunkInfo;
import com.mivano.pantransfer.db.entry.EntryTaskChunkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DataSourceTaskChunkInfoImpl extends AbsDataSource implements DataSourceTaskChunkInfo {

    /**
     * Compiles one REPLACE statement and reuses it for every non-null item; the return value
     * counts executed items, so a list of three with one null yields 2. An exception ends the
     * loop, and the items already executed stay counted.
     */
    @Override
    public int save(List<EntryTaskChunkInfo> entryTaskChunkInfoList) {
        if (entryTaskChunkInfoList == null || entryTaskChunkInfoList.isEmpty()) {
            return 0;
        }

        // An AtomicInteger holds the count because the lambda can only capture effectively final
        // locals yet must update the value.
        final AtomicInteger affectRows = new AtomicInteger(0);
        mDBManager.execInTransaction(getDatabaseName(), () -> {
            // replace into tb_task_chunk_info
            SQLiteStatement sqLiteStatement = null;
            try {
                sqLiteStatement = mDBManager.compileStatement(getDatabaseName(), EntryTaskChunkInfo.class, DatabaseUtils.getReplaceStatement(EntryTaskChunkInfo.class, "tb_task_chunk_info"));

                for (EntryTaskChunkInfo item : entryTaskChunkInfoList) {
                    if (item == null) {
                        continue;
                    }
                    item.bindArgs(sqLiteStatement);
                    sqLiteStatement.execute();
                    // Clearing the bindings keeps a parameter that the next item's bindArgs leaves
                    // unset from carrying over the previous item's value.
                    sqLiteStatement.clearBindings();

                    affectRows.incrementAndGet();
                }
            } catch (Exception e) {
                ExceptionUtil.report(e);
            } finally {
                closeSQLiteStatement(sqLiteStatement);
            }
        }, null);

        return affectRows.intValue();
    }

    /**
     * Removes every chunk row of the given task; the result is the row count from
     * mDBManager.delete, or 0 if that call throws.
     */
    @Override
    public int delete(String taskId) {
        final AtomicInteger affectedRows = new AtomicInteger(0);
        mDBManager.execInTransaction(getDatabaseName(), () -> {
            try {
                affectedRows.addAndGet(mDBManager.delete(getDatabaseName(), EntryTaskChunkInfo.class,
                    "tb_task_chunk_info", StringUtils.getAppendString("task_id", "=?"), new String[]{taskId}));
            } catch (Exception ex) {
                ExceptionUtil.report(ex);
            }
        }, null);

        return affectedRows.intValue();
    }

    /**
     * Works like delete but matches queue_id, so it clears the chunks of every task in one queue.
     */
    @Override
    public int deleteByQueueId(String queueId) {
        final AtomicInteger affectedRows = new AtomicInteger(0);
        mDBManager.execInTransaction(getDatabaseName(), () -> {
            try {
                affectedRows.addAndGet(mDBManager.delete(getDatabaseName(), EntryTaskChunkInfo.class,
                    "tb_task_chunk_info", StringUtils.getAppendString("queue_id", "=?"), new String[]{queueId}));
            } catch (Exception ex) {
                ExceptionUtil.report(ex);
            }
        }, null);

        return affectedRows.intValue();
    }

    /**
     * Builds one fresh entry per row; on an error the rows read so far are returned, and the
     * cursor is closed either way.
     */
    @Override
    public List<EntryTaskChunkInfo> query(String taskId) {
        List<EntryTaskChunkInfo> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mDBManager.query(getDatabaseName(), EntryTaskChunkInfo.class, "tb_task_chunk_info",
                EntryTaskChunkInfo.ALL_COLUMNS, StringUtils.getAppendString("task_id", "=?"), new String[]{taskId},
                StringUtils.getAppendString("chunk_index", " ASC"), null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    EntryTaskChunkInfo entryTaskChunkInfo = new EntryTaskChunkInfo();
                    entryTaskChunkInfo.fillWithCursor(cursor);
                    resultList.add(entryTaskChunkInfo);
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
