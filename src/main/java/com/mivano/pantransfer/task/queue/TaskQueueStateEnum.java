/*
 * Maps each queue state to the int code it is stored under, and maps a code back to a state.
 */
package com.mivano.pantransfer.task.queue;

public enum TaskQueueStateEnum {

    /**
     * 运行中
     */
    RUNNING(0),

    /**
     * 已停止
     */
    NOT_RUNNING(1);

    private final int mValue;

    TaskQueueStateEnum(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Scans values() for a matching code; an unknown code such as 5 falls back to RUNNING instead
     * of returning null or throwing.
     */
    public static TaskQueueStateEnum fromValue(int value) {
        for (TaskQueueStateEnum tqse : values()) {
            if (tqse.mValue == value) {
                return tqse;
            }
        }
        return RUNNING;
    }
}
