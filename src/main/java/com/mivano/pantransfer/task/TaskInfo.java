/*
 * Holds the state of one transfer task: its identity, type and state, target drive and file,
 * sizes, local path, queue placement, and a map of extra string attributes. Many accessors read or
 * write that map instead of fields, including content hash, folder flag, failure details, timings,
 * batch id and the transcoded-video settings. When a transcode quality identifier is present in
 * the map, getFileName, getFileSize and getFilePath return the transcoded values instead of the
 * plain fields. Equality and hashing use only the task id, so two instances with the same id are
 * interchangeable as map keys.
 */
package com.mivano.pantransfer.task;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.mivano.pantransfer.task.enums.TaskStateEnum;
import com.mivano.pantransfer.task.enums.TaskThreadGroupEnum;
import com.mivano.pantransfer.task.enums.TaskTypeEnum;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaskInfo {
    @SuppressWarnings("unused")
    public static final long DOWNLOAD_LINK_IS_PERMANENT = -1;
    /**
     * Atomic so the flag can be set and read from different threads without locking; the accessor
     * methods below wrap it.
     */
    public final AtomicBoolean isRefreshDownloadUrl = new AtomicBoolean(false);
    public String mTaskId;
    public TaskTypeEnum mTaskType;
    /**
     * Volatile so a state written by one thread is visible to threads reading it.
     */
    public volatile TaskStateEnum mTaskState;
    /**
     * Target driveId
     */
    public String mDriveId;
    /**
     * Target fileId
     */
    public String mFileId;
    public String mRevisionId;
    public String mFileName;
    public long mFileSize;
    /**
     * Bytes already transferred; volatile so progress written by the worker thread is seen by
     * readers on other threads.
     */
    public volatile long mCompletedSize;
    public String mFilePath;
    @Nullable
    public volatile ConcurrentHashMap<String, String> mExtra;
    public TaskThreadGroupEnum mThreadGroup;
    public TaskThreadGroupEnum mSubThreadGroup;
    public String mQueueId;
    public long mQueuePriority;
    public String mTag;
    public long mCreateTime;
    public boolean isArchived;

    public boolean isRefreshDownloadUrl() {
        return isRefreshDownloadUrl.get();
    }

    public void setRefreshDownloadUrl(boolean flag) {
        isRefreshDownloadUrl.set(flag);
    }

    public String getTaskId() {
        return mTaskId;
    }

    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }

    public TaskTypeEnum getTaskType() {
        return mTaskType;
    }

    public void setTaskType(TaskTypeEnum taskType) {
        mTaskType = taskType;
    }

    public TaskStateEnum getTaskState() {
        return mTaskState;
    }

    public void setTaskState(TaskStateEnum taskState) {
        mTaskState = taskState;
    }

    public String getDriveId() {
        return mDriveId;
    }

    public void setDriveId(String driveId) {
        mDriveId = driveId;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    public String getRevisionId() {
        return mRevisionId;
    }

    public void setRevisionId(String revisionId) {
        mRevisionId = revisionId;
    }

    public String getContentHash() {
        return getExtra("content_hash");
    }

    public void setContentHash(String contentHash) {
        putExtra("content_hash", contentHash);
    }

    public String getFileName() {
        // A transcoded download reports the transcoded file name, or falls back to mFileName when
        // none is stored.
        if (isDownloadTranscodeVideo()) {
            return getTranscodeVideoFileName();
        }
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public long getFileSize() {
        // A transcoded download reports the transcoded size rather than mFileSize.
        if (isDownloadTranscodeVideo()) {
            return getTranscodeVideoSize();
        }
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public long getCompletedSize() {
        return mCompletedSize;
    }

    public void setCompletedSize(long completedSize) {
        mCompletedSize = completedSize;
    }

    public String getFilePath() {
        if (isDownloadTranscodeVideo()) {
            return getTranscodeVideoFilePath();
        }
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    /**
     * 用于判断是否下载转码视频。
     * 与{@link #getTranscodeVideoFilePath}返回的文件路径无关
     */
    public boolean isDownloadTranscodeVideo() {
        // An empty identifier counts the same as a missing one, so the task is then treated as a
        // plain download.
        return !TextUtils.isEmpty(getExtra("transcode_video_quality_identifier"));
    }

    public final String getTranscodeVideoFileName() {
        String tempFileName = getExtra("transcode_video_quality_file_name");
        if (TextUtils.isEmpty(tempFileName)) {
            return mFileName;
        }
        return tempFileName;
    }

    public final long getTranscodeVideoSize() {
        // Prefers the real length of the transcoded file on disk, then the stored expected size,
        // then mFileSize when no expected size is stored.
        String transcodeVideoFilePath = getTranscodeVideoFilePath();
        // When the stored path is missing, getTranscodeVideoFilePath gives "", and a File built
        // from "" reports that it does not exist, so the stored values are used.
        File tempFile = new File(transcodeVideoFilePath);
        if (tempFile.exists()) {
            return tempFile.length();
        }
        String transcodeVideoSize = getExtra("transcode_video_quality_expect_size");
        if (TextUtils.isEmpty(transcodeVideoSize)) {
            return mFileSize;
        }
        try {
            // Parsed as a double and truncated, so "1048576.9" gives 1048576; text that cannot be
            // parsed ends with a result of 0.
            return (long) Double.parseDouble(transcodeVideoSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final String getTranscodeVideoFilePath() {
        String tempFilePath = getExtra("transcode_video_quality_file_path");
        if (TextUtils.isEmpty(tempFilePath)) {
            // Returns "" rather than null so callers such as the File constructor above always get
            // a non-null path.
            return "";
        }
        return tempFilePath;
    }

    public boolean isFolder() {
        // Only the key's presence is checked; setFolder writes "true" when setting and removes the
        // key when clearing.
        return getExtra("isFolder") != null;
    }

    public void setFolder(boolean expectBool) {
        if (expectBool) {
            putExtra("isFolder", "true");
        } else if (mExtra != null && mExtra.containsKey("isFolder")) {
            mExtra.remove("isFolder");
        }
    }

    @Nullable
    public String getLastFailureReasonCode() {
        return getExtra("lastFailureReasonCode");
    }

    @Nullable
    public String getLastFailureMessage() {
        return getExtra("lastFailureMessage");
    }

    public String getStartTime() {
        return getExtra("taskStartTime");
    }

    public void putStartTime(String time) {
        putExtra("taskStartTime", time);
    }

    public String getFirstChunkUploadTime() {
        return getExtra("firstChunkUploadTime");
    }

    public void putFirstChunkUploadTime(String time) {
        putExtra("firstChunkUploadTime", time);
    }

    public long getDuration() {
        try {
            // A missing key passes null to Long.parseLong, which throws, so an unset or
            // non-numeric duration reads as 0.
            return Long.parseLong(getExtra("taskDuration"));
        } catch (Exception e) {
            return 0;
        }
    }

    public void putDuration(long duration) {
        putExtra("taskDuration", String.valueOf(duration));
    }

    public String getBatchId() {
        return getExtra("batchId");
    }

    public void setBatchId(String batchId) {
        putExtra("batchId", batchId);
    }

    public String getExtra(String key) {
        if (mExtra == null) {
            return null;
        }
        return mExtra.get(key);
    }

    public void putExtra(String key, String value) {
        if (mExtra == null) {
            // Double-checked creation: because mExtra is volatile, threads racing here end up
            // sharing a single map instead of each replacing it.
            synchronized (this) {
                if (mExtra == null) {
                    mExtra = new ConcurrentHashMap<>();
                }
            }
        }
        // Null keys or values are dropped because ConcurrentHashMap rejects them; the map is still
        // created first.
        if (key == null || value == null) {
            return;
        }
        mExtra.put(key, value);
    }

    public void putExtras(Map<String, String> map) {
        if (mExtra == null) {
            mExtra = new ConcurrentHashMap<>();
        }
        if (map != null) {
            // Entries are not filtered here, so the given map must hold no null keys or values,
            // which ConcurrentHashMap rejects.
            mExtra.putAll(map);
        }
    }

    @Nullable
    public Map<String, String> getExtra() {
        // Returns the live map, so changes made through it change this task's extras.
        return mExtra;
    }

    public void setExtra(Map<String, String> extra) {
        if (extra != null) {
            // Copies the entries into a new map, so later changes to the caller's map do not reach
            // this task.
            mExtra = new ConcurrentHashMap<>(extra);
        } else {
            mExtra = null;
        }
    }

    public TaskThreadGroupEnum getThreadGroup() {
        return mThreadGroup;
    }

    public void setThreadGroup(TaskThreadGroupEnum threadGroup) {
        mThreadGroup = threadGroup;
    }

    public TaskThreadGroupEnum getSubThreadGroup() {
        return mSubThreadGroup;
    }

    public void setSubThreadGroup(TaskThreadGroupEnum subThreadGroup) {
        mSubThreadGroup = subThreadGroup;
    }

    public String getQueueId() {
        return mQueueId;
    }

    public void setQueueId(String queueId) {
        mQueueId = queueId;
    }

    public long getQueuePriority() {
        return mQueuePriority;
    }

    public void setQueuePriority(long queuePriority) {
        mQueuePriority = queuePriority;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public boolean isArchived() {
        return isArchived;
    }

    public void setArchived(boolean archived) {
        isArchived = archived;
    }

    public boolean isRapidUpload() {
        // Only the exact string "true" counts; any other value or a missing key gives false.
        return "true".equals(getExtra("isRapidUpload"));
    }

    public boolean isDuplicatedUpload() {
        return "true".equals(getExtra("isDuplicatedUpload"));
    }

    public void clearUploadId() {
        // Stores an empty string rather than removing the key; putExtra ignores only null values.
        putExtra("uploadId", "");
    }

    @Override
    public String toString() {
        return "TaskInfo{" +
                "mTaskId='" + mTaskId + '\'' +
                ", mTaskType=" + mTaskType +
                ", mTaskState=" + mTaskState +
                ", mDriveId='" + mDriveId + '\'' +
                ", mFileId='" + mFileId + '\'' +
                ", mFileName='" + mFileName + '\'' +
                ", mFileSize=" + mFileSize +
                ", mCompletedSize=" + mCompletedSize +
                ", mFilePath='" + mFilePath + '\'' +
                ", mExtra=" + mExtra +
                ", mQueueId='" + mQueueId + '\'' +
                ", mQueuePriority=" + mQueuePriority +
                ", mTag='" + mTag + '\'' +
                ", mCreateTime='" + mCreateTime + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TaskInfo taskInfo = (TaskInfo) o;
        // Compares task ids only; this instance's mTaskId must be non-null or the call throws.
        return mTaskId.equals(taskInfo.mTaskId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTaskId);
    }
}
