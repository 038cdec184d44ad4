/*
 * Holds one chunk of a task's file: its byte range, how far its transfer has got, completed and
 * terminated flags, and a lazily created map of string extras. The identity and range fields are
 * fixed at construction, while the progress fields are changed in place. BaseMultiTask treats size
 * minus offset as the bytes still to send, so the offset is read against mChunkSize.
 */
package com.mivano.pantransfer.task;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: task chunk info
 */

public class TaskChunkInfo {

    /**
     * A key name for the extras map.
     */
    public static final String KEY_UPLOAD_URL = "uploadUrl";

    public final String mTaskId;
    public final String mQueueId;
    public final int mChunkIndex;
    /**
     * mChunkStart is the start of the chunk within the file, and mChunkSize is its length in
     * bytes.
     */
    public final long mChunkStart;
    public final long mChunkSize;
    /**
     * Kept separate from mIsCompleted; nothing here links the two flags.
     */
    public boolean isTerminated;

    public boolean mIsCompleted;
    public long mChunkOffset; // bytes already transferred within this chunk
    public Map<String, String> mExtra;

    public TaskChunkInfo(String taskId, String queueId, int index, long start, long size) {
        mTaskId = taskId;
        mQueueId = queueId;
        mChunkIndex = index;
        mChunkStart = start;
        mChunkSize = size;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getQueueId() {
        return mQueueId;
    }

    public int getChunkIndex() {
        return mChunkIndex;
    }

    public long getChunkStart() {
        return mChunkStart;
    }

    public long getChunkSize() {
        return mChunkSize;
    }

    public boolean isCompleted() {
        return mIsCompleted;
    }

    public void setCompleted(boolean completed) {
        mIsCompleted = completed;
    }

    public long getChunkOffset() {
        return mChunkOffset;
    }

    public void setChunkOffset(long chunkOffset) {
        mChunkOffset = chunkOffset;
    }

    /**
     * Adds without clamping, so nothing here keeps the offset within the chunk size.
     */
    public void addChunkOffset(long delta) {
        mChunkOffset = mChunkOffset + delta;
    }

    public String getExtra(String key) {
        // The map is created on the first put, so a lookup before that returns null.
        if (mExtra == null) {
            return null;
        }
        return mExtra.get(key);
    }

    public void putExtra(String key, String val) {
        if (mExtra == null) {
            mExtra = new HashMap<>();
        }
        mExtra.put(key, val);
    }

    /**
     * Returns the live map, or null if no extra was ever put or set.
     */
    public Map<String, String> getExtra() {
        return mExtra;
    }

    /**
     * May be set to null; getExtra and putExtra both handle that case.
     */
    public void setExtra(Map<String, String> mExtra) {
        this.mExtra = mExtra;
    }

    public boolean isTerminated() {
        return isTerminated;
    }

    public void setTerminated(boolean terminated) {
        isTerminated = terminated;
    }

    @Override
    public String toString() {
        return "TaskChunkInfo{" +
                "mTaskId='" + mTaskId + '\'' +
                ", mQueueId='" + mQueueId + '\'' +
                ", mChunkIndex=" + mChunkIndex +
                ", mChunkStart=" + mChunkStart +
                ", mChunkSize=" + mChunkSize +
                ", mIsCompleted=" + mIsCompleted +
                ", mChunkOffset=" + mChunkOffset +
                ", mExtra=" + mExtra +
                '}';
    }


}
