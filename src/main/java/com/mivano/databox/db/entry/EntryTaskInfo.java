/*
 * Maps transfer tasks to rows of the tb_task_info table and back, one column per task property,
 * using the bee table annotations. A TransferTask's enums are stored as their int values and its
 * extra map as a JSON string. The static converters rebuild the enums with each enum's fromValue
 * and parse the JSON back into a Map<String, String>. The list overloads apply the single-item
 * converters element by element. All conversion state lives in the fresh objects each call
 * creates, so the converters share nothing between calls.
 */
package com.mivano.databox.db.entry;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;
import com.alibaba.fastjson.TypeReference;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskThreadGroupEnum;
import com.mivano.pantransfer.task.enums.TaskTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.TransferTask;

/**
 * Row of tb_task_info; every persisted field maps to one column named by the constants below, and
 * the sort values give the column order.
 */
@DBTable(name = EntryTaskInfo.TABLE_NAME)
public class EntryTaskInfo extends BaseTableEntry {

    /**
     * task_id carries a unique index, so two tasks with the same id cannot both be stored as
     * separate rows.
     */
    @DBColumn(name = NAME_TASK_ID, sort = 1, nullable = false, uniqueIndexName = "idx_tb_task_info_task_id")
    private String mTaskId;
    /**
     * Holds the TaskTypeEnum value as an int; toTaskInfo turns it back with
     * TaskTypeEnum.fromValue.
     */
    @DBColumn(name = NAME_TYPE, sort = 2, nullable = false)
    private int mTaskType;
    @DBColumn(name = NAME_STATE, sort = 3, nullable = false)
    private int mTaskState;
    @DBColumn(name = NAME_DRIVE_ID, sort = 4, nullable = false)
    private String mDriveId;
    /**
     * file_id, file_path, queue_id, create_time and isArchived each get a plain, non-unique index.
     */
    @DBColumn(name = NAME_FILE_ID, sort = 5, indexName = "idx_tb_task_info_file_id")
    private String mFileId;
    @DBColumn(name = NAME_FILE_NAME, sort = 6, nullable = false)
    public String mFileName;
    @DBColumn(name = NAME_FILE_SIZE, sort = 7, nullable = false)
    private long mFileSize;
    @DBColumn(name = NAME_COMPLETED_SIZE, sort = 8, nullable = false)
    private long mCompletedSize;
    @DBColumn(name = NAME_FILE_PATH, nullable = false, indexName = "idx_tb_task_info_file_path")
    private String mFilePath;
    /**
     * JSON text of the task's extra map, written by JsonUtils.toJson and read back as Map<String,
     * String>.
     */
    @DBColumn(name = NAME_EXTRA, sort = 10)
    private String mExtra;
    /**
     * Thread group and sub thread group both hold TaskThreadGroupEnum values as ints.
     */
    @DBColumn(name = NAME_THREAD_GROUP, sort = 11, nullable = false)
    private int mThreadGroup;
    @DBColumn(name = NAME_SUB_THREAD_GROUP, sort = 12, nullable = false)
    private int mSubThreadGroup;
    @DBColumn(name = NAME_QUEUE_ID, sort = 13, indexName = "idx_tb_task_info_queue_id")
    private String mQueueId;
    @DBColumn(name = NAME_QUEUE_PRIORITY, sort = 14)
    private long mQueuePriority;
    @DBColumn(name = NAME_TAG, sort = 15)
    private String mTag;
    @DBColumn(name = NAME_CREATE_TIME, sort = 16, indexName = "idx_tb_task_info_create_time")
    private long mCreateTime;
    @DBColumn(name = NAME_IS_ARCHIVED, sort = 17, indexName = "idx_tb_task_info_is_archived")
    private boolean isArchived;

    public static final String NAME_TASK_ID = "task_id";
    public static final String NAME_QUEUE_ID = "queue_id";
    private static final String NAME_QUEUE_PRIORITY = "queue_priority";
    public static final String NAME_STATE = "task_state";
    private static final String NAME_DRIVE_ID = "drive_id";
    public static final String NAME_FILE_ID = "file_id";
    private static final String NAME_FILE_NAME = "file_name";
    private static final String NAME_FILE_SIZE = "file_size";
    private static final String NAME_FILE_PATH = "file_path";
    private static final String NAME_EXTRA = "extra";
    public static final String NAME_TYPE = "task_type";
    private static final String NAME_COMPLETED_SIZE = "completed_size";
    private static final String NAME_THREAD_GROUP = "thread_group";
    private static final String NAME_SUB_THREAD_GROUP = "sub_thread_group";
    private static final String NAME_TAG = "tag";
    public static final String NAME_CREATE_TIME = "createTime";
    public static final String NAME_IS_ARCHIVED = "isArchived";
    public static final String TABLE_NAME = "tb_task_info";
    /**
     * Lists all 17 columns in sort order, with file_path in ninth place between completed_size and
     * extra.
     */
    public static final String[] ALL_COLUMNS = new String[]{
            NAME_TASK_ID, NAME_TYPE, NAME_STATE, NAME_DRIVE_ID, NAME_FILE_ID,
            NAME_FILE_NAME, NAME_FILE_SIZE, NAME_COMPLETED_SIZE, NAME_FILE_PATH,
            NAME_EXTRA, NAME_THREAD_GROUP, NAME_SUB_THREAD_GROUP, NAME_QUEUE_ID,
            NAME_QUEUE_PRIORITY, NAME_TAG, NAME_CREATE_TIME, NAME_IS_ARCHIVED
    };

    /**
     * Returns null for a null task; otherwise it copies every property. It calls getValue()
     * directly on the type, state, thread group and sub thread group, so each of these must be
     * non-null or a NullPointerException is thrown.
     */
    public static EntryTaskInfo fromTaskInfo(TransferTask task) {
        if (task == null) return null;
        EntryTaskInfo entry = new EntryTaskInfo();
        entry.mTaskId = task.getTaskId();
        entry.mTaskType = task.getTaskType().getValue();
        entry.mTaskState = task.getTaskState().getValue();
        entry.mDriveId = task.getDriveId();
        entry.mFileId = task.getFileId();
        entry.mFileName = task.getFileName();
        entry.mFileSize = task.getFileSize();
        entry.mCompletedSize = task.getCompletedSize();
        entry.mFilePath = task.getFilePath();
        // The extra map is flattened to a JSON string because the column holds text.
        entry.mExtra = JsonUtils.toJson(task.getExtra());
        entry.mThreadGroup = task.getThreadGroup().getValue();
        entry.mSubThreadGroup = task.getSubThreadGroup().getValue();
        entry.mQueueId = task.getQueueId();
        entry.mQueuePriority = task.getQueuePriority();
        entry.mTag = task.getTag();
        entry.mCreateTime = task.getCreateTime();
        entry.isArchived = task.isArchived();
        return entry;
    }

    /**
     * Inverse of fromTaskInfo: null gives null, and the int columns go back through each enum's
     * fromValue.
     */
    public static TransferTask toTaskInfo(EntryTaskInfo entry) {
        if (entry == null) return null;
        TransferTask task = new TransferTask();
        task.setTaskId(entry.mTaskId);
        task.setTaskType(TaskTypeEnum.fromValue(entry.mTaskType));
        task.setTaskState(TaskStateEnum.fromValue(entry.mTaskState));
        task.setDriveId(entry.mDriveId);
        task.setFileId(entry.mFileId);
        task.setFileName(entry.mFileName);
        task.setFileSize(entry.mFileSize);
        task.setCompletedSize(entry.mCompletedSize);
        task.setFilePath(entry.mFilePath);
        // The anonymous TypeReference subclass keeps the generic Map<String, String> type at
        // runtime so fastjson can build a typed map.
        task.setExtra(JsonUtils.fromJson(entry.mExtra, new TypeReference<Map<String, String>>() {}));
        task.setThreadGroup(TaskThreadGroupEnum.fromValue(entry.mThreadGroup));
        task.setSubThreadGroup(TaskThreadGroupEnum.fromValue(entry.mSubThreadGroup));
        task.setQueueId(entry.mQueueId);
        task.setQueuePriority(entry.mQueuePriority);
        task.setTag(entry.mTag);
        task.setCreateTime(entry.mCreateTime);
        task.setArchived(entry.isArchived);
        return task;
    }

    /**
     * Prints every persisted field. mExtra is shown as its raw JSON text.
     */
    @Override
    public String toString() {
        return "EntryTaskInfo{" +
                "mTaskId='" + mTaskId + '\'' +
                ", mTaskType=" + mTaskType +
                ", mTaskState=" + mTaskState +
                ", mDriveId='" + mDriveId + '\'' +
                ", mFileId='" + mFileId + '\'' +
                ", mFileName='" + mFileName + '\'' +
                ", mFileSize=" + mFileSize +
                ", mCompletedSize=" + mCompletedSize +
                ", mFilePath='" + mFilePath + '\'' +
                ", mExtra='" + mExtra + '\'' +
                ", mThreadGroup=" + mThreadGroup +
                ", mSubThreadGroup=" + mSubThreadGroup +
                ", mQueueId='" + mQueueId + '\'' +
                ", mQueuePriority=" + mQueuePriority +
                ", mTag='" + mTag + '\'' +
                ", mCreateTime=" + mCreateTime +
                ", isArchived=" + isArchived +
                '}';
    }

    /**
     * A null list gives null, and an empty list gives a new empty list. A null element becomes a
     * null entry at the same position, because the single-task overload returns null for it.
     */
    public static List<EntryTaskInfo> fromTaskInfo(List<TransferTask> taskList) {
        if (taskList == null) return null;
        List<EntryTaskInfo> entryList = new ArrayList<>();
        for (TransferTask task : taskList) {
            entryList.add(fromTaskInfo(task));
        }
        return entryList;
    }

    /**
     * Mirrors the list overload of fromTaskInfo: a null list gives null, and null elements stay
     * null at their positions.
     */
    public static List<TransferTask> toTaskInfo(List<EntryTaskInfo> entryList) {
        if (entryList == null) return null;
        List<TransferTask> taskList = new ArrayList<>();
        for (EntryTaskInfo entry : entryList) {
            taskList.add(toTaskInfo(entry));
        }
        return taskList;
    }
}
