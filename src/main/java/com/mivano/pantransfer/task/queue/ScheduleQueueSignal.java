/*
 * Marker object pushed into the schedule processor; only its arrival matters, never its content.
 */
package com.mivano.pantransfer.task.queue;

public class ScheduleQueueSignal {
    public static ScheduleQueueSignal INSTANCE = new ScheduleQueueSignal();
}
