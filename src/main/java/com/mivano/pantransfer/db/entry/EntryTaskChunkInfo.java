/*
 * Maps rows of tb_task_chunk_info to and from TaskChunkInfo objects, one row per chunk of a task.
 * The static converters copy each column field by field, and the extra map is carried as a JSON
 * string through FastJsonProxy: it is serialized when writing and parsed when reading. The list
 * converters call the single-item converters in order, so a null element comes out as a null
 * element rather than being dropped.
 */
package com.mivano.pantransfer.db.entry;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;
import com.alibaba.fastjson.TypeReference;
import com.mivano.common.util.FastJsonProxy;
import com.mivano.pantransfer.task.TaskChunkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@DBTable(name = EntryTaskChunkInfo.TABLE_NAME)
public class EntryTaskChunkInfo extends BaseTableEntry {
    public static final String NAME_TASK_ID = "task_id";
    public static final String NAME_CHUNK_INDEX = "chunk_index";
    public static final String NAME_CHUNK_START = "chunk_start";
    public static final String NAME_CHUNK_SIZE = "chunk_size";
    public static final String NAME_IS_COMPLETED = "is_completed";
    public static final String NAME_EXTRA = "extra";
    public static final String NAME_QUEUE_ID = "queue_id";
    public static final String NAME_CHUNK_OFFSET = "chunk_offset";

    public static final String TABLE_NAME = "tb_task_chunk_info";

    /**
     * Names all eight columns, in the same order as the sort values of the annotated fields.
     */
    public static final String[] ALL_COLUMNS = new String[] {
            NAME_TASK_ID,
            NAME_CHUNK_INDEX,
            NAME_CHUNK_START,
            NAME_CHUNK_SIZE,
            NAME_IS_COMPLETED,
            NAME_EXTRA,
            NAME_QUEUE_ID,
            NAME_CHUNK_OFFSET,
    };

    /**
     * task_id and chunk_index use the same unique index name with the suffixes :1 and :2, so both
     * columns are declared under one index, task_id listed first.
     */
    @DBColumn(
            name = NAME_TASK_ID,
            sort = 1,
            nullable = false,
            uniqueIndexName = "idx_" + TABLE_NAME + "_" + NAME_CHUNK_INDEX + ":1"
    )
    private String mTaskId;

    @DBColumn(
            name = NAME_CHUNK_INDEX,
            sort = 2,
            nullable = false,
            uniqueIndexName = "idx_" + TABLE_NAME + "_" + NAME_CHUNK_INDEX + ":2"
    )
    private int mChunkIndex;

    @DBColumn(
            name = NAME_CHUNK_START,
            sort = 3,
            nullable = false
    )
    private long mChunkStart;

    @DBColumn(
            name = NAME_CHUNK_SIZE,
            sort = 4,
            nullable = false
    )
    private long mChunkSize;

    @DBColumn(
            name = NAME_IS_COMPLETED,
            sort = 5,
            nullable = false
    )
    public boolean mIsCompleted;

    @DBColumn(
            name = NAME_EXTRA,
            sort = 6
    )
    private String mExtra;

    @DBColumn(
            name = NAME_QUEUE_ID,
            sort = 7,
            indexName = "idx_" + TABLE_NAME + "_" + NAME_QUEUE_ID
    )
    private String mQueueId;

    @DBColumn(
            name = NAME_CHUNK_OFFSET,
            sort = 8
    )
    private long mChunkOffset;

    /**
     * Returns null for a null entry. Otherwise it builds the chunk from task id, queue id, index,
     * start and size, then sets the completion flag, the parsed extra map and the offset.
     */
    public static TaskChunkInfo toTaskChunkInfo(EntryTaskChunkInfo entry) {
        if (entry == null) {
            return null;
        }

        TaskChunkInfo taskChunkInfo = new TaskChunkInfo(
                entry.mTaskId,
                entry.mQueueId,
                entry.mChunkIndex,
                entry.mChunkStart,
                entry.mChunkSize
        );

        taskChunkInfo.setCompleted(entry.mIsCompleted);

        // The anonymous TypeReference subclass keeps the generic Map<String, String> type, so the
        // stored JSON text is parsed as a map of string keys to string values.
        Map<String, String> extra = FastJsonProxy.parseObject(entry.mExtra, new TypeReference<Map<String, String>>() {
        });
        taskChunkInfo.setExtra(extra);

        taskChunkInfo.setChunkOffset(entry.mChunkOffset);

        return taskChunkInfo;
    }

    /**
     * A null list gives null and an empty list gives a new empty list. A null element is passed to
     * the single converter, which returns null, so the result keeps it in the same position.
     */
    public static List<TaskChunkInfo> toTaskChunkInfo(List<EntryTaskChunkInfo> entries) {
        if (entries == null) {
            return null;
        }
        List<TaskChunkInfo> chunks = new ArrayList<TaskChunkInfo>();
        for (EntryTaskChunkInfo entry : entries) {
            chunks.add(toTaskChunkInfo(entry));
        }
        return chunks;
    }

    /**
     * Does the reverse of toTaskChunkInfo: null gives null, otherwise a new entry with every
     * column copied from the getters.
     */
    public static EntryTaskChunkInfo fromTaskChunkInfo(TaskChunkInfo taskChunkInfo) {
        if (taskChunkInfo == null) {
            return null;
        }

        EntryTaskChunkInfo entry = new EntryTaskChunkInfo();
        entry.mTaskId = taskChunkInfo.getTaskId();
        entry.mQueueId = taskChunkInfo.getQueueId();
        entry.mChunkIndex = taskChunkInfo.getChunkIndex();
        entry.mChunkStart = taskChunkInfo.getChunkStart();
        entry.mChunkSize = taskChunkInfo.getChunkSize();
        entry.mIsCompleted = taskChunkInfo.isCompleted();
        // The extra map becomes JSON text here, the form that toTaskChunkInfo parses back into a
        // map.
        entry.mExtra = FastJsonProxy.toJSONString(taskChunkInfo.getExtra());
        entry.mChunkOffset = taskChunkInfo.getChunkOffset();

        return entry;
    }

    /**
     * Same rules as the read-side list converter: a null list gives null, and null elements stay
     * in place as null entries.
     */
    public static List<EntryTaskChunkInfo> fromTaskChunkInfo(List<TaskChunkInfo> taskChunkInfos) {
        if (taskChunkInfos == null) {
            return null;
        }

        List<EntryTaskChunkInfo> entries = new ArrayList<EntryTaskChunkInfo>();
        for (TaskChunkInfo taskChunkInfo : taskChunkInfos) {
            entries.add(EntryTaskChunkInfo.fromTaskChunkInfo(taskChunkInfo));
        }
        return entries;
    }
}
