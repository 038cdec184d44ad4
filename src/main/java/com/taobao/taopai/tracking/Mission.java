package com.taobao.taopai.tracking;

/**
 * One piece of work that the user goes through (record, edit, publish): its id, and how many
 * times a session of it has started.
 */
public class Mission {
    public final String id;
    private int sequence;

    public Mission(String id, int sequence) {
        this.id = id;
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Counts one more session of the mission.
     */
    public void increase() {
        sequence++;
    }
}
