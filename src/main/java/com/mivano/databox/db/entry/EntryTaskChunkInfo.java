/*
 * Maps a chunk of a task to and from one row of tb_task_chunk_info. Each row records the chunk's
 * index, start, size, offset and completion flag, along with its queue and extra data stored as
 * JSON. The two list converters map element by element, and every null element turns into a null
 * result in the output list.
 */
package com.mivano.databox.db.entry;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.TaskChunkInfo;

@DBTable(name = EntryTaskChunkInfo.TABLE_NAME)
public class EntryTaskChunkInfo extends BaseTableEntry {
    public static final String TABLE_NAME = "tb_task_chunk_info";
    public static final String NAME_TASK_ID = "task_id";
    public static final String NAME_QUEUE_ID = "queue_id";
    public static final String NAME_CHUNK_INDEX = "chunk_index";
    public static final String NAME_CHUNK_START = "chunk_start";
    public static final String NAME_CHUNK_SIZE = "chunk_size";
    public static final String NAME_IS_COMPLETED = "is_completed";
    public static final String NAME_EXTRA = "extra";
    public static final String NAME_CHUNK_OFFSET = "chunk_offset";
    /**
     * Lists the column names in sort order, 1 through 8, which is not the order of the name
     * constants above.
     */
    public static final String[] ALL_COLUMNS = new String[]{
            NAME_TASK_ID,
            NAME_CHUNK_INDEX,
            NAME_CHUNK_START,
            NAME_CHUNK_SIZE,
            NAME_IS_COMPLETED,
            NAME_EXTRA,
            NAME_QUEUE_ID,
            NAME_CHUNK_OFFSET
    };

    /**
     * Task id and chunk index share a unique index, tagged :1 and :2. As a result a task can hold
     * only one row for each chunk index.
     */
    @DBColumn(name = NAME_TASK_ID, sort = 1, nullable = false, uniqueIndexName = "idx_tb_task_chunk_info_chunk_index:1")
    private String mTaskId;

    @DBColumn(name = NAME_CHUNK_INDEX, sort = 2, nullable = false, uniqueIndexName = "idx_tb_task_chunk_info_chunk_index:2")
    private int mChunkIndex;

    @DBColumn(name = NAME_CHUNK_START, sort = 3, nullable = false)
    private long mChunkStart;

    @DBColumn(name = NAME_CHUNK_SIZE, sort = 4, nullable = false)
    private long mChunkSize;

    /**
     * This field is public, unlike the other columns, so callers can read or set the completion
     * flag directly.
     */
    @DBColumn(name = NAME_IS_COMPLETED, sort = 5, nullable = false)
    public boolean mIsCompleted;

    @DBColumn(name = NAME_EXTRA, sort = 6)
    private String mExtra;

    /**
     * An indexed column for looking up chunks by queue.
     */
    @DBColumn(name = NAME_QUEUE_ID, sort = 7, indexName = "idx_tb_task_chunk_info_queue_id")
    private String mQueueId;

    @DBColumn(name = NAME_CHUNK_OFFSET, sort = 8)
    private long mChunkOffset;

    /**
     * Returns null for null input. The extra map is stored as a JSON string.
     */
    public static EntryTaskChunkInfo fromTaskChunkInfo(TaskChunkInfo aTaskChunkInfo) {
        if (aTaskChunkInfo == null) {
            return null;
        }
        EntryTaskChunkInfo entryTaskChunkInfo = new EntryTaskChunkInfo();
        entryTaskChunkInfo.mTaskId = aTaskChunkInfo.getTaskId();
        entryTaskChunkInfo.mQueueId = aTaskChunkInfo.getQueueId();
        entryTaskChunkInfo.mChunkIndex = aTaskChunkInfo.getChunkIndex();
        entryTaskChunkInfo.mChunkStart = aTaskChunkInfo.getChunkStart();
        entryTaskChunkInfo.mChunkSize = aTaskChunkInfo.getChunkSize();
        entryTaskChunkInfo.mIsCompleted = aTaskChunkInfo.isCompleted();
        entryTaskChunkInfo.mExtra = JsonUtils.toJsonString(aTaskChunkInfo.getExtra());
        entryTaskChunkInfo.mChunkOffset = aTaskChunkInfo.getChunkOffset();
        return entryTaskChunkInfo;
    }

    public static TaskChunkInfo toTaskChunkInfo(EntryTaskChunkInfo aEntryTaskChunkInfo) {
        if (aEntryTaskChunkInfo == null) {
            return null;
        }
        // The constructor takes task, queue, index, start and size, and the remaining fields are
        // set afterwards.
        TaskChunkInfo taskChunkInfo = new TaskChunkInfo(aEntryTaskChunkInfo.mTaskId, aEntryTaskChunkInfo.mQueueId, aEntryTaskChunkInfo.mChunkIndex, aEntryTaskChunkInfo.mChunkStart, aEntryTaskChunkInfo.mChunkSize);
        taskChunkInfo.setCompleted(aEntryTaskChunkInfo.mIsCompleted);
        // The anonymous TypeReference keeps the full Map<String, String> type, so the extra JSON
        // is parsed into a map with string keys and values.
        taskChunkInfo.setExtra(JsonUtils.parseTypedObject(aEntryTaskChunkInfo.mExtra, new TypeReference<Map<String, String>>() {
        }));
        taskChunkInfo.setChunkOffset(aEntryTaskChunkInfo.mChunkOffset);
        return taskChunkInfo;
    }

    /**
     * A null list gives null. Each element is converted in order, so the output has the same size
     * as the input, and null entries stay null.
     */
    public static List<TaskChunkInfo> toTaskChunkInfo(List<EntryTaskChunkInfo> aEntryTaskChunkInfoList) {
        if (aEntryTaskChunkInfoList == null) {
            return null;
        }
        List<TaskChunkInfo> taskChunkInfoList = new ArrayList<>();
        for (EntryTaskChunkInfo entryTaskChunkInfo : aEntryTaskChunkInfoList) {
            taskChunkInfoList.add(toTaskChunkInfo(entryTaskChunkInfo));
        }
        return taskChunkInfoList;
    }

    /**
     * Mirrors the list converter above in the other direction and likewise keeps nulls and order.
     */
    public static List<EntryTaskChunkInfo> fromTaskChunkInfo(List<TaskChunkInfo> aTaskChunkInfo) {
        if (aTaskChunkInfo == null) {
            return null;
        }
        List<EntryTaskChunkInfo> entryTaskChunkInfoList = new ArrayList<>();
        for (TaskChunkInfo chunkInfo : aTaskChunkInfo) {
            entryTaskChunkInfoList.add(fromTaskChunkInfo(chunkInfo));
        }
        return entryTaskChunkInfoList;
    }
}
