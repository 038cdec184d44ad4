/*
 * Maps a task queue's id and state to rows of tb_task_queue_info and back. The state is kept as
 * the int value of TaskQueueStateEnum. Converting to a row defaults a missing state to
 * NOT_RUNNING.
 */
package com.mivano.databox.db.entry;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;
import com.mivano.pantransfer.task.queue.TaskQueueStateEnum;

import java.util.ArrayList;
import java.util.List;

import unnamed.TaskQueueInfo;

@DBTable(name = EntryTaskQueueInfo.TABLE_NAME)
public class EntryTaskQueueInfo extends BaseTableEntry {

    /**
     * queue_id has a unique index, so each queue has at most one row.
     */
    @DBColumn(name = NAME_QUEUE_ID, sort = 1, nullable = false, uniqueIndexName = "idx_tb_task_queue_info_queue_id")
    private String mQueueId;
    @DBColumn(name = NAME_STATE, sort = 2)
    private int mTaskState;

    public static final String NAME_QUEUE_ID = "queue_id";
    private static final String NAME_STATE = "state";
    public static final String TABLE_NAME = "tb_task_queue_info";
    public static final String[] ALL_COLUMNS = new String[]{NAME_QUEUE_ID, NAME_STATE};

    public static EntryTaskQueueInfo fromTaskQueueInfo(TaskQueueInfo queueInfo) {
        if (queueInfo == null) return null;
        EntryTaskQueueInfo entry = new EntryTaskQueueInfo();
        entry.mQueueId = queueInfo.getQueueId();
        // A null state is stored as NOT_RUNNING's value, so a queue without a state still gets a
        // usable int.
        entry.mTaskState = queueInfo.getState() != null ? queueInfo.getState().getValue() : TaskQueueStateEnum.NOT_RUNNING.getValue();
        return entry;
    }

    public static TaskQueueInfo toTaskQueueInfo(EntryTaskQueueInfo entry) {
        if (entry == null) return null;
        // The queue id goes through the TaskQueueInfo constructor, and the state is set afterward
        // from the stored int.
        TaskQueueInfo queueInfo = new TaskQueueInfo(entry.mQueueId);
        queueInfo.setState(TaskQueueStateEnum.fromValue(entry.mTaskState));
        return queueInfo;
    }

    /**
     * A null list gives null; each element goes through the single-entry overload, so null entries
     * stay null.
     */
    public static List<TaskQueueInfo> toTaskQueueInfo(List<EntryTaskQueueInfo> entryList) {
        if (entryList == null) return null;
        List<TaskQueueInfo> queueInfoList = new ArrayList<>();
        for (EntryTaskQueueInfo entry : entryList) {
            queueInfoList.add(toTaskQueueInfo(entry));
        }
        return queueInfoList;
    }
}
