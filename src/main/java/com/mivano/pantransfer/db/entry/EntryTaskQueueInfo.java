/*
 * Maps rows of tb_task_queue_info, one per queue id, to and from TaskQueueInfo. The queue state is
 * stored as the int value of TaskQueueStateEnum and rebuilt with fromValue. A missing state is
 * written as NOT_RUNNING, so a queue saved without a state reads back as NOT_RUNNING.
 */
package com.mivano.pantransfer.db.entry;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.bee.impl.table.DBColumn;
import com.alibaba.bee.impl.table.DBTable;
import com.mivano.pantransfer.task.queue.TaskQueueInfo;
import com.mivano.pantransfer.task.queue.TaskQueueStateEnum;

import java.util.ArrayList;
import java.util.List;

@DBTable(name = EntryTaskQueueInfo.TABLE_NAME)
public class EntryTaskQueueInfo extends BaseTableEntry {
    public static final String NAME_QUEUE_ID = "queue_id";
    private static final String NAME_STATE = "state";

    public static final String TABLE_NAME = "tb_task_queue_info";

    public static final String[] ALL_COLUMNS = new String[] {
            NAME_QUEUE_ID,
            NAME_STATE
    };

    /**
     * The unique index on queue_id keeps one row per queue.
     */
    @DBColumn(
            name = NAME_QUEUE_ID,
            sort = 1,
            nullable = false,
            uniqueIndexName = "idx_" + TABLE_NAME + "_" + NAME_QUEUE_ID
    )
    private String mQueueId;

    /**
     * Holds the queue's TaskQueueStateEnum value as an int, read back through
     * TaskQueueStateEnum.fromValue.
     */
    @DBColumn(
            name = NAME_STATE,
            sort = 2
    )
    private int mTaskState;

    /**
     * Returns null for a null entry; otherwise it builds the queue from its id and then sets the
     * decoded state.
     */
    public static TaskQueueInfo toTaskQueueInfo(EntryTaskQueueInfo entry) {
        if (entry == null) {
            return null;
        }

        TaskQueueInfo task = new TaskQueueInfo(entry.mQueueId);
        task.setState(TaskQueueStateEnum.fromValue(entry.mTaskState));
        return task;
    }

    /**
     * A null list gives null. Elements are converted in order, and a null element stays in place
     * as null.
     */
    public static List<TaskQueueInfo> toTaskQueueInfo(List<EntryTaskQueueInfo> taskQueueInfoList) {
        if (taskQueueInfoList == null) {
            return null;
        }

        List<TaskQueueInfo> list = new ArrayList<TaskQueueInfo>();
        for (EntryTaskQueueInfo taskQueueInfo : taskQueueInfoList) {
            list.add(toTaskQueueInfo(taskQueueInfo));
        }

        return list;
    }

    public static EntryTaskQueueInfo fromTaskQueueInfo(TaskQueueInfo taskQueueInfo) {
        if (taskQueueInfo == null) {
            return null;
        }

        EntryTaskQueueInfo entry = new EntryTaskQueueInfo();
        entry.mQueueId = taskQueueInfo.getQueueId();

        // The null check is needed because getValue() cannot be called on a null state.
        if (taskQueueInfo.getState() != null) {
            entry.mTaskState = taskQueueInfo.getState().getValue();
        } else {
            entry.mTaskState = TaskQueueStateEnum.NOT_RUNNING.getValue();
        }

        return entry;
    }
}
