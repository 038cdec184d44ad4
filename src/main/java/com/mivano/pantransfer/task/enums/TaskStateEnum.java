/*
 * Numeric task states with int codes for storage or transfer; fromValue maps a code back to its
 * constant.
 */
package com.mivano.pantransfer.task.enums;

public enum TaskStateEnum {

    /**
     * Waiting queue
     */
    WAITING(0),

    /**
     * uploading or downloading
     */
    RUNNING(1),

    PAUSED(2),

    COMPLETED(3),

    FAILED(4),

    ABORT(5);

    private final int mValue;

    TaskStateEnum(int code) {
        mValue = code;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Linear search over all six constants; any code outside 0 to 5 yields WAITING instead of an
     * exception.
     */
    public static TaskStateEnum fromValue(int value) {
        for (TaskStateEnum type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return WAITING;
    }

}
