/*
 * Maps rows of tb_task_info to and from TaskInfo objects. Type, state, thread group and sub thread
 * group are stored as the int values of their enums and rebuilt through each enum's fromValue. The
 * extra map is stored as a JSON string via FastJsonProxy. fromTaskInfo writes an empty string when
 * the drive id is null, because that column is non-nullable. The list converters handle null
 * elements differently: the read side keeps them as nulls, while the write side drops them.
 */
package com.mivano.pantransfer.db.entry;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;
import com.alibaba.fastjson.TypeReference;
import com.mivano.common.util.FastJsonProxy;
import com.mivano.pantransfer.task.TaskInfo;
import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskThreadGroupEnum;
import com.mivano.pantransfer.task.enums.TaskTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@DBTable(name = EntryTaskInfo.TABLE_NAME)
public class EntryTaskInfo extends BaseTableEntry {
    /**
     * Only the names declared public can be referenced by other classes; the private ones reach
     * outside code only through ALL_COLUMNS.
     */
    public static final String NAME_TASK_ID = "task_id";
    public static final String NAME_TYPE = "task_type";
    public static final String NAME_STATE =  "task_state";
    private static final String NAME_DRIVE_ID = "drive_id";
    public static final String NAME_FILE_ID = "file_id";
    public static final String NAME_REVISION_ID = "revision_id";
    private static final String NAME_FILE_NAME = "file_name";
    public static final String NAME_FILE_SIZE = "file_size";
    private static final String NAME_COMPLETED_SIZE = "completed_size";
    public static final String NAME_FILE_PATH = "file_path";
    private static final String NAME_EXTRA = "extra";

    private static final String NAME_THREAD_GROUP = "thread_group";
    private static final String NAME_SUB_THREAD_GROUP = "sub_thread_group";
    public static final String NAME_QUEUE_ID = "queue_id";
    private static final String NAME_QUEUE_PRIORITY = "queue_priority";
    private static final String NAME_TAG = "tag";
    public static final String NAME_CREATE_TIME = "createTime";
    public static final String NAME_IS_ARCHIVED = "isArchived";

    public static final String TABLE_NAME = "tb_task_info";

    /**
     * Lists all eighteen columns in field declaration order, so revision_id comes last, matching
     * its sort value of 18.
     */
    public static final String[] ALL_COLUMNS = new String[] {
            NAME_TASK_ID,
            NAME_TYPE,
            NAME_STATE,
            NAME_DRIVE_ID,
            NAME_FILE_ID,
            NAME_FILE_NAME,
            NAME_FILE_SIZE,
            NAME_COMPLETED_SIZE,
            NAME_FILE_PATH,
            NAME_EXTRA,
            NAME_THREAD_GROUP,
            NAME_SUB_THREAD_GROUP,
            NAME_QUEUE_ID,
            NAME_QUEUE_PRIORITY,
            NAME_TAG,
            NAME_CREATE_TIME,
            NAME_IS_ARCHIVED,
            NAME_REVISION_ID,
    };

    /**
     * The unique index on task_id means two rows cannot hold the same task id.
     */
    @DBColumn(
            name = NAME_TASK_ID,
            sort = 1,
            nullable = false,
            uniqueIndexName = "idx_" + TABLE_NAME + "_" + NAME_TASK_ID
    )
    private String mTaskId;

    /**
     * Holds TaskTypeEnum.getValue(), which toTaskInfo turns back into an enum with
     * TaskTypeEnum.fromValue.
     */
    @DBColumn(
            name = NAME_TYPE,
            sort = 2,
            nullable = false
    )
    private int mTaskType;

    /**
     * Holds TaskStateEnum.getValue(), which toTaskInfo turns back into an enum with
     * TaskStateEnum.fromValue.
     */
    @DBColumn(
            name = NAME_STATE,
            sort = 3,
            nullable = false
    )
    private int mTaskState;

    /**
     * This column is non-nullable, which is why fromTaskInfo substitutes an empty string when the
     * task has no drive id.
     */
    @DBColumn(
            name = NAME_DRIVE_ID,
            sort = 4,
            nullable = false
    )
    private String mDriveId;

    @DBColumn(
            name = NAME_FILE_ID,
            sort = 5,
            indexName = "idx_" + TABLE_NAME + "_" + NAME_FILE_ID
    )
    private String mFileId;

    @DBColumn(
            name = NAME_FILE_NAME,
            sort = 6,
            nullable = false
    )
    public String mFileName;

    @DBColumn(
            name = NAME_FILE_SIZE,
            sort = 7,
            nullable = false
    )
    private long mFileSize;

    @DBColumn(
            name = NAME_COMPLETED_SIZE,
            sort = 8,
            nullable = false
    )
    private long mCompletedSize;

    @DBColumn(
            name = NAME_FILE_PATH,
            indexName = "idx_" + TABLE_NAME + "_" + NAME_FILE_PATH,
            nullable = false
    )
    private String mFilePath;

    @DBColumn(
            name = NAME_EXTRA,
            sort = 10
    )
    private String mExtra;

    /**
     * This column and sub_thread_group both store TaskThreadGroupEnum values as ints.
     */
    @DBColumn(
            name = NAME_THREAD_GROUP,
            sort = 11,
            nullable = false
    )
    private int mThreadGroup;

    @DBColumn(
            name = NAME_SUB_THREAD_GROUP,
            sort = 12,
            nullable = false
    )
    private int mSubThreadGroup;

    @DBColumn(
            name = NAME_QUEUE_ID,
            sort = 13,
            indexName = "idx_" + TABLE_NAME + "_" + NAME_QUEUE_ID
    )
    private String mQueueId;

    @DBColumn(
            name = NAME_QUEUE_PRIORITY,
            sort = 14
    )
    private long mQueuePriority;

    @DBColumn(
            name = NAME_TAG,
            sort = 15
    )
    private String mTag;

    /**
     * The index names for create_time and is_archived are written in snake_case, while the column
     * names themselves are camelCase.
     */
    @DBColumn(
            name = NAME_CREATE_TIME,
            sort = 16,
            indexName = "idx_" + TABLE_NAME + "_create_time"
    )
    private long mCreateTime;

    @DBColumn(
            name = NAME_IS_ARCHIVED,
            sort = 17,
            indexName = "idx_" + TABLE_NAME + "_is_archived"
    )
    private boolean isArchived;

    @DBColumn(
            name = NAME_REVISION_ID,
            sort = 18
    )
    private String mRevisionId;

    /**
     * Returns null for a null entry. Otherwise it fills a new TaskInfo through its setters and
     * converts each int column back into its enum.
     */
    public static TaskInfo toTaskInfo(EntryTaskInfo entry) {
        if (entry == null) {
            return null;
        }

        TaskInfo taskInfo = new TaskInfo();
        taskInfo.setTaskId(entry.mTaskId);
        taskInfo.setTaskType(TaskTypeEnum.fromValue(entry.mTaskType));
        taskInfo.setTaskState(TaskStateEnum.fromValue(entry.mTaskState));
        taskInfo.setDriveId(entry.mDriveId);
        taskInfo.setFileId(entry.mFileId);
        taskInfo.setRevisionId(entry.mRevisionId);
        taskInfo.setFileName(entry.mFileName);
        taskInfo.setFileSize(entry.mFileSize);
        taskInfo.setCompletedSize(entry.mCompletedSize);
        taskInfo.setFilePath(entry.mFilePath);

        // The TypeReference keeps the generic Map<String, String> type, so the JSON text in the
        // extra column is parsed as a map of string keys to string values.
        Map<String, String> extra = FastJsonProxy.parseObject(entry.mExtra, new TypeReference<Map<String, String>>() {
        });
        taskInfo.setExtra(extra);

        taskInfo.setThreadGroup(TaskThreadGroupEnum.fromValue(entry.mThreadGroup));
        taskInfo.setSubThreadGroup(TaskThreadGroupEnum.fromValue(entry.mSubThreadGroup));
        taskInfo.setQueueId(entry.mQueueId);
        taskInfo.setQueuePriority(entry.mQueuePriority);
        taskInfo.setTag(entry.mTag);
        taskInfo.setCreateTime(entry.mCreateTime);
        taskInfo.setArchived(entry.isArchived);
        return taskInfo;
    }

    /**
     * A null list gives null. Elements are converted in order, and a null element comes out as a
     * null element.
     */
    public static List<TaskInfo> toTaskInfo(List<EntryTaskInfo> entries) {
        if (entries == null) {
            return null;
        }
        List<TaskInfo> list = new ArrayList<TaskInfo>();
        for (EntryTaskInfo entry : entries) {
            list.add(toTaskInfo(entry));
        }
        return list;
    }

    /**
     * Null gives null. The task type, state, thread group and sub thread group must not be null,
     * because getValue() is called on each of them directly and a null would throw
     * NullPointerException.
     */
    public static EntryTaskInfo fromTaskInfo(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return null;
        }

        EntryTaskInfo entry = new EntryTaskInfo();
        entry.mTaskId = taskInfo.getTaskId();
        entry.mTaskType = taskInfo.getTaskType().getValue();
        entry.mTaskState = taskInfo.getTaskState().getValue();

        // With this fallback, a task saved without a drive id is read back by toTaskInfo with an
        // empty drive id rather than null.
        if (taskInfo.getDriveId() != null) {
            entry.mDriveId = taskInfo.getDriveId();
        } else {
            entry.mDriveId = "";
        }

        entry.mFileId = taskInfo.getFileId();
        entry.mRevisionId = taskInfo.getRevisionId();
        entry.mFileName = taskInfo.getFileName();
        entry.mFileSize = taskInfo.getFileSize();
        entry.mCompletedSize = taskInfo.getCompletedSize();
        entry.mFilePath = taskInfo.getFilePath();
        // The extra map is serialized to JSON text, the form that toTaskInfo parses back.
        entry.mExtra = FastJsonProxy.toJSONString(taskInfo.getExtra());
        entry.mThreadGroup = taskInfo.getThreadGroup().getValue();
        entry.mSubThreadGroup = taskInfo.getSubThreadGroup().getValue();
        entry.mQueueId = taskInfo.getQueueId();
        entry.mQueuePriority = taskInfo.getQueuePriority();
        entry.mTag = taskInfo.getTag();
        entry.mCreateTime = taskInfo.getCreateTime();
        entry.isArchived = taskInfo.isArchived();
        return entry;
    }

    /**
     * Unlike toTaskInfo(List), this skips null tasks, so the result can be shorter than the input.
     * For example, [a, null, b] yields two entries.
     */
    public static List<EntryTaskInfo> fromTaskInfo(List<TaskInfo> taskInfoList) {
        if (taskInfoList == null) {
            return null;
        }

        List<EntryTaskInfo> entryTaskInfoList = new ArrayList<EntryTaskInfo>();
        for (TaskInfo task : taskInfoList) {
            EntryTaskInfo entry = EntryTaskInfo.fromTaskInfo(task);
            if (entry != null) {
                entryTaskInfoList.add(entry);
            }
        }
        return entryTaskInfoList;
    }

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
}
