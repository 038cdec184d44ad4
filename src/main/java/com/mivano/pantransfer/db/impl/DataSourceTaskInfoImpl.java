/*
 * Stores and looks up transfer task rows in tb_task_info, keyed by task_id and grouped by
 * queue_id. Saves and deletes run inside mDBManager.execInTransaction and report failures,
 * returning how many items or rows were handled. queryAll and queryTaskByQueueId return tasks
 * oldest first by createTime. queryAndFilterUpload compares local files with completed records of
 * the upload queue and either marks or drops files whose size and modification time show they were
 * already uploaded, working on the caller's list in place.
 */
package com.mivano.pantransfer.db.impl;

import android.database.Cursor;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.doraemon.utils.StringUtils;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.log.holmes.HolmesUtil;
import com.mivano.common.util.ClosableUtil;
import com.mivano.common.util.StringUtil;
import com.mivano.databox.db.base.AbsDataSource;
import com.mivano.databox.filecore.idl.model.file.LocalFileModel;
import com.mivano.pantransfer.db.DataSourceTaskInfo;
import com.mivano.pantransfer.db.entry.EntryTaskInfo;
import com.mivano.pantransfer.db.util.DBUtil;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class DataSourceTaskInfoImpl extends AbsDataSource implements DataSourceTaskInfo {

    /**
     * Reuses one compiled REPLACE statement like the chunk save, but an IllegalArgumentException
     * from a single item is reported together with that item's text and the loop moves on, so one
     * bad entry does not stop the rest; any other exception ends the loop.
     */
    @Override
    public int save(List<EntryTaskInfo> entryTaskInfoList) {
        if (entryTaskInfoList == null || entryTaskInfoList.isEmpty()) {
            return 0;
        }

        final AtomicInteger affectRows = new AtomicInteger(0);
        mDBManager.execInTransaction(getDatabaseName(), () -> {
            // replace into tb_task_info
            SQLiteStatement sqLiteStatement = null;
            try {
                sqLiteStatement = mDBManager.compileStatement(getDatabaseName(), EntryTaskInfo.class, DatabaseUtils.getReplaceStatement(EntryTaskInfo.class, "tb_task_info"));

                for (EntryTaskInfo entryTaskInfo : entryTaskInfoList) {
                    try {
                        if (entryTaskInfo == null) {
                            continue;
                        }
                        entryTaskInfo.bindArgs(sqLiteStatement);
                        sqLiteStatement.execute();
                        sqLiteStatement.clearBindings();

                        // Only items whose execute finished without an exception are counted.
                        affectRows.incrementAndGet();
                    } catch (IllegalArgumentException illegalArgumentException) {
                        HolmesUtil.reportException("DataSourceTaskInfoImpl#save(List<EntryTaskInfo> entryTaskInfoList), current EntryTaskInfo: " + entryTaskInfo, illegalArgumentException);
                    }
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
     * Splits the ids into slices of at most 450 and deletes each slice in its own transaction,
     * summing the counts; 1000 ids run as slices 0–450, 450–900 and 900–1000. A null or empty list
     * returns 0.
     */
    @Override
    public int deleteByTaskId(List<String> taskIdList) {
        int affectedRows = 0;
        if (taskIdList != null && !taskIdList.isEmpty()) {
            for (int i = 0; i < taskIdList.size(); i += 450) {
                // subList is a view backed by the caller's list, so that list must not be
                // structurally changed while this loop runs.
                affectedRows += deleteByTaskIdInBatch(taskIdList.subList(i, Math.min(taskIdList.size(), i + 450)));
            }
        }
        return affectedRows;
    }

    /**
     * Deletes one slice with a condition built by DBUtil.getInWhere and no bound arguments; the
     * result is the deleted row count, or 0 if the delete throws.
     */
    public final int deleteByTaskIdInBatch(List<String> taskIdList) {
        if (taskIdList == null || taskIdList.isEmpty()) {
            return 0;
        }
        final AtomicInteger affectedRows = new AtomicInteger(0);
        mDBManager.execInTransaction(getDatabaseName(), () -> {
            try {
                affectedRows.addAndGet(mDBManager.delete(getDatabaseName(), EntryTaskInfo.class,
                    "tb_task_info", DBUtil.getInWhere("task_id", taskIdList), null));
            } catch (Exception ex) {
                ExceptionUtil.report(ex);
            }
        }, null);

        return affectedRows.intValue();
    }

    @Override
    public int deleteByQueueId(String queueId) {
        final AtomicInteger affectedRows = new AtomicInteger(0);
        mDBManager.execInTransaction(getDatabaseName(), () -> {
            try {
                affectedRows.addAndGet(mDBManager.delete(getDatabaseName(), EntryTaskInfo.class,
                    "tb_task_info", StringUtil.toString("queue_id", "=?"), new String[]{queueId}));
            } catch (Exception ex) {
                ExceptionUtil.report(ex);
            }
        }, null);

        return affectedRows.intValue();
    }

    /**
     * Removes the queue's tasks whose task_state text differs from the COMPLETED value, so
     * finished tasks stay in the table.
     */
    @Override
    public int deleteUncompletedByQueueId(String queueId) {
        final AtomicInteger affectedRows = new AtomicInteger(0);
        mDBManager.execInTransaction(getDatabaseName(), () -> {
            try {
                affectedRows.addAndGet(mDBManager.delete(getDatabaseName(), EntryTaskInfo.class,
                    "tb_task_info", StringUtil.toString("queue_id", "=? AND ", "task_state", "<>?"),
                    new String[]{queueId, String.valueOf(TaskStateEnum.COMPLETED.getValue())}));
            } catch (Exception ex) {
                ExceptionUtil.report(ex);
            }
        }, null);

        return affectedRows.intValue();
    }

    /**
     * Returns every task row ordered by createTime ascending; on an error the rows read so far are
     * returned.
     */
    @Override
    public List<EntryTaskInfo> queryAll() {
        List<EntryTaskInfo> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mDBManager.query(getDatabaseName(), EntryTaskInfo.class, "tb_task_info",
                EntryTaskInfo.ALL_COLUMNS, null, null,
                StringUtils.getAppendString("createTime", " ASC"), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    EntryTaskInfo entryTaskInfo = new EntryTaskInfo();
                    entryTaskInfo.fillWithCursor(cursor);
                    resultList.add(entryTaskInfo);
                }
            }
        } catch (Exception ex) {
            ExceptionUtil.report(ex);
        } finally {
            ClosableUtil.close(cursor);
        }
        return resultList;
    }

    /**
     * Returns the tasks of one queue in ascending createTime order, with the queue id passed as a
     * bound argument.
     */
    @Override
    public List<EntryTaskInfo> queryTaskByQueueId(String queueId) {
        List<EntryTaskInfo> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mDBManager.query(getDatabaseName(), EntryTaskInfo.class, "tb_task_info",
                EntryTaskInfo.ALL_COLUMNS, StringUtils.getAppendString("queue_id", "=? "),
                new String[]{queueId}, StringUtils.getAppendString("createTime", " ASC"), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    EntryTaskInfo entryTaskInfo = new EntryTaskInfo();
                    entryTaskInfo.fillWithCursor(cursor);
                    result.add(entryTaskInfo);
                }
            }
        } catch (Exception ex) {
            ExceptionUtil.report(ex);
        } finally {
            ClosableUtil.close(cursor);
        }

        return result;
    }


    /**
     * Changes and returns the same list it receives, so the caller sees the marks or removals too.
     * A null list throws inside the try, is reported, and null is returned.
     */
    @Override
    public List<LocalFileModel> queryAndFilterUpload(List<LocalFileModel> list, boolean isOnlyMark) {
        // 已上传文件，过滤
        List<LocalFileModel> finalUploadDataList = list;
        Cursor preUploadCursor = null;
        try {
            // The LinkedHashSet drops duplicate paths while keeping first-seen order;
            // String.valueOf turns a null path into the text "null" instead of failing.
            Set<String> pathSet = new LinkedHashSet<>();
            for (LocalFileModel model : list) {
                pathSet.add(String.valueOf(model.getPath()));
            }
            List<String> paths = new ArrayList<>(pathSet);
            // Distinct paths are queried in batches of 450 so each statement stays small.
            for (int start = 0; start < paths.size(); start += 450) {
                StringBuilder whereBuilder = new StringBuilder();
                // The queue name and the paths are written into the SQL text rather than bound as
                // arguments, and only rows of the upload queue are selected.
                whereBuilder.append("queue_id")
                    .append("='")
                    .append("upload").append("'")
                    .append(" AND (");
                for (int index = start; index < Math.min(paths.size(), start + 450); index++) {
                    if (index > start) {
                        whereBuilder.append(" OR ");
                    }
                    // 单引号转义，避免路径中的引号破坏 SQL
                    whereBuilder.append("file_path")
                        .append("='")
                        .append(paths.get(index).replace("'", "''"))
                        .append("'");
                }
                whereBuilder.append(")");
                // Records arrive newest first because of the createTime DESC order.
                preUploadCursor = mDBManager.query(getDatabaseName(), EntryTaskInfo.class,
                    "tb_task_info",
                    EntryTaskInfo.ALL_COLUMNS,
                    whereBuilder.toString(), null,
                    StringUtils.getAppendString("createTime", " DESC"), null);
                // Each record is matched to the first list entry with an equal path; the inner
                // loop breaks after that entry whatever the outcome, which also keeps the index
                // valid after a remove.
                if (preUploadCursor != null && preUploadCursor.moveToFirst()) {
                    do {
                        String path = preUploadCursor.getString(preUploadCursor.getColumnIndex("file_path"));
                        String taskState = preUploadCursor.getString(preUploadCursor.getColumnIndex("task_state"));
                        int dataSize = finalUploadDataList.size();
                        for (int index = 0; index < dataSize; index++) {
                            LocalFileModel localFileModel = finalUploadDataList.get(index);
                            if (Objects.equals(localFileModel.getPath(), path)) {
                                // Only a record in COMPLETED state can mark or drop a file;
                                // records in other states leave the entry unchanged.
                                if (Objects.equals(String.valueOf(TaskStateEnum.COMPLETED.getValue()), taskState)) {
                                    long cTime = 0L;
                                    long cSize = 0L;
                                    try {
                                        // A parse failure on either column leaves both cTime and
                                        // cSize at 0, so such a record only matches a local file
                                        // of size 0 whose update time is at most 0.
                                        cTime = Long.parseLong(preUploadCursor.getString(preUploadCursor.getColumnIndex("createTime")));
                                        cSize = Long.parseLong(preUploadCursor.getString(preUploadCursor.getColumnIndex("file_size")));
                                    } catch (Exception ex) {
                                        cTime = 0L;
                                    }

                                    // A null update time or size counts as 0. Example: local time
                                    // 1000 and size 50 against a record with createTime 2000 and
                                    // file_size 50 gives 1000 ≤ 2000 with equal sizes, so the file
                                    // counts as uploaded; a local size of 51 would keep it.
                                    long lModifiedTime = localFileModel.getUpdateTime() != null ? localFileModel.getUpdateTime() : 0L;
                                    long lSize = localFileModel.getSize() != null ? localFileModel.getSize() : 0L;
                                    // 文件大小和修改时间都未变化，才视为已上传
                                    if (lModifiedTime <= cTime && cSize == lSize) {
                                        // With isOnlyMark the entry stays and gets
                                        // setUpload(true); otherwise it is removed, so later
                                        // records search a shorter list.
                                        if (isOnlyMark) {
                                            localFileModel.setUpload(true);
                                            finalUploadDataList.set(index, localFileModel);
                                        } else {
                                            finalUploadDataList.remove(index);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    } while (preUploadCursor.moveToNext());
                }
                // Closing and nulling each batch cursor here leaves the finally block to close
                // only a cursor left open by an exception.
                ClosableUtil.close(preUploadCursor);
                preUploadCursor = null;
            }
        } catch (Exception ex) {
            HolmesUtil.reportException(null, ex);
        } finally {
            ClosableUtil.close(preUploadCursor);
        }
        return finalUploadDataList;
    }

}
