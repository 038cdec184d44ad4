/*
 * Tracks a segmented video recording: finished clips live in an ordered list, and the clip being
 * recorded is held on its own until a pause moves it into that list. Callers drive it in order:
 * onRecordStarted, then onRecordFrame for each progress update, then onRecordPaused;
 * removeLastClip and setSelection edit the finished list. Changes to the finished list recompute
 * cached totals through updateDuration, and the pause and remove paths also mirror the change into
 * the Project through ProjectCompat and notify listeners. Limits on total length, clip count and
 * minimum clip length are set by setters and read by the query methods.
 */
package com.taobao.taopai.clip;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.utils.TPFileUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TPClipManager {

    public interface Listener {
        void onClipCreate(TPClipManager manager, TPVideoBean clip);

        void onClipDelete(TPClipManager manager, TPVideoBean clip);
    }

    public interface OnClipChangeListener {
        void onClipChange(TPClipManager manager, int index);
    }

    /**
     * Slack in milliseconds that setMaxTimelineDuration adds to the requested maximum.
     */
    public static final int DURATION_ERROR_VALUE = 500;

    private final Project project;

    /**
     * Sum of recorded milliseconds over finished clips only; the live clip is added when
     * getDuration or getDurationSeconds reads it.
     */
    private long mDuration;

    /**
     * Sum of the finished clips' timeline length in seconds, recomputed by updateDuration.
     */
    private float timelineDuration;

    /**
     * Minimum clip length in milliseconds; getMinClipRecordDuration gives it in seconds.
     */
    public int minClipDuration;

    /**
     * Maximum timeline length in milliseconds, already including DURATION_ERROR_VALUE.
     */
    private int mMaxDuration;

    /**
     * Zero or below means no limit on clip count, see hasUnlimitedClipCount.
     */
    private int maxClipCount;

    private List<TPVideoBean> videos;

    private boolean lastSelected;

    /**
     * The clip being recorded, null when not recording; getClip and getClipState treat it as index
     * videos.size().
     */
    private TPVideoBean mLastClip;

    private float videoSpeed = 1.0f;

    private List<Listener> mListenerList;

    private ArrayList<OnClipChangeListener> mClipChangeListenerList;

    @Inject
    public TPClipManager(Project project) {
        this.project = project;
        mClipChangeListenerList = new ArrayList<>();
        mListenerList = new ArrayList<>();
        videos = new ArrayList<>();
    }

    private void dispatchClipChange(int index) {
        for (OnClipChangeListener listener : mClipChangeListenerList) {
            listener.onClipChange(this, index);
        }
    }

    private void dispatchClipCreate(TPVideoBean clip) {
        for (Listener listener : mListenerList) {
            listener.onClipCreate(this, clip);
        }
    }

    private void dispatchClipDelete(TPVideoBean clip) {
        for (Listener listener : mListenerList) {
            listener.onClipDelete(this, clip);
        }
    }

    private long getLastClipDurationMillis() {
        if (mLastClip == null) {
            return 0;
        } else {
            return mLastClip.videoTimes;
        }
    }

    private float getLastClipTimelineDuration() {
        return mLastClip == null ? 0 : mLastClip.getTimelineDuration();
    }

    /**
     * Scales the time left by videoSpeed and never goes below zero: a 10000 ms maximum is stored
     * as 10500, so 10.5 s; with 8 s used and speed 1 this returns 2.5.
     */
    private float getRemainingRecordDuration() {
        float duration = getMaxTimelineDurationSeconds() - getTimelineDuration();
        return Math.max(duration * videoSpeed, 0);
    }

    private TPVideoBean onRecordPausedInternal() {
        TPVideoBean lastClip = mLastClip;
        // A clip with a negative duration is not committed and stays as the live clip.
        if (lastClip == null || lastClip.videoTimes < 0) {
            return null;
        }
        // The live clip is copied into the finished list and the live slot is emptied, so
        // listeners are told the new last index.
        TPVideoBean videoBean = new TPVideoBean(lastClip);
        videos.add(videoBean);
        mLastClip = null;
        updateDuration();
        dispatchClipChange(videos.size() - 1);
        return videoBean;
    }

    private int removeLastClipInternal() {
        if (videos.isEmpty()) {
            return -1;
        }
        // Only the newest finished clip can be removed; its file is deleted, and delete listeners
        // get the removed bean after the totals are updated.
        int index = videos.size() - 1;
        TPVideoBean videoBean = videos.get(index);
        videos.remove(index);
        TPFileUtils.deleteFile(videoBean.videoFile);
        updateDuration();
        dispatchClipDelete(videoBean);
        return index;
    }

    /**
     * Timeline seconds come from per-clip microseconds divided by one million: a 2000 ms clip at
     * timeScale 0.5 adds 1000000 us, so 1.0 s.
     */
    private void updateDuration() {
        long totalDuration = 0;
        long totalTimelineDuration = 0;
        for (TPVideoBean clip : videos) {
            totalDuration += clip.videoTimes;
            totalTimelineDuration += clip.getDurationMicros();
        }
        mDuration = totalDuration;
        timelineDuration = totalTimelineDuration / 1000000f;
    }

    public void addClipChangeListener(final OnClipChangeListener listener) {
        mClipChangeListenerList.add(listener);
    }

    public void addListener(final Listener listener) {
        mListenerList.add(listener);
    }

    /**
     * Empties the finished list and resets the totals without deleting files, touching the project
     * or notifying listeners; the live clip is kept.
     */
    public void clear() {
        videos.clear();
        updateDuration();
    }

    /**
     * Drops finished clips and Listener registrations; the live clip and OnClipChangeListener
     * registrations are not touched.
     */
    public void destroy() {
        if (videos != null) {
            videos.clear();
        }
        if (mListenerList != null) {
            mListenerList.clear();
        }
    }

    /**
     * Index videos.size() returns the live clip, which may be null; other indices read the
     * finished list.
     */
    public TPVideoBean getClip(int index) {
        if (index == videos.size()) {
            return mLastClip;
        } else {
            return videos.get(index);
        }
    }

    public int getClipCount() {
        return (mLastClip == null ? 0 : 1) + videos.size();
    }

    /**
     * Returns the backing list, not a copy; setSelection replaces it with a new list, so a held
     * reference can go stale.
     */
    public List<TPVideoBean> getClipList() {
        return videos;
    }

    /**
     * The slot after the last finished clip is the live capture; only the newest finished clip can
     * show SELECTED, following setLastClipSelected.
     */
    public ClipState getClipState(int index) {
        if (index == videos.size()) {
            return ClipState.CAPTURING;
        } else if (index == videos.size() - 1) {
            return lastSelected ? ClipState.SELECTED : ClipState.READY;
        } else {
            return ClipState.READY;
        }
    }

    /**
     * A shallow copy: the list is new but the beans are shared with the manager.
     */
    public List<TPVideoBean> getCloneClipList() {
        List<TPVideoBean> clone = new ArrayList<>();
        clone.addAll(this.videos);
        return clone;
    }

    public int getDuration() {
        return (int) (mDuration + getLastClipDurationMillis());
    }

    public float getDurationSeconds() {
        return (mDuration + getLastClipDurationMillis()) / 1000f;
    }

    /**
     * Recorded milliseconds of the newest finished clip, or -1 when none is finished.
     */
    public long getLastClipTime() {
        if (videos.isEmpty()) {
            return -1;
        } else {
            TPVideoBean videoBean = videos.get(videos.size() - 1);
            return videoBean.videoTimes;
        }
    }

    /**
     * Stored maximum, slack included, multiplied by the speed factor.
     */
    @Deprecated
    public float getMaxDuration() {
        return mMaxDuration * videoSpeed;
    }

    /**
     * @deprecated 使用{@link #getMaxTimelineDurationSeconds}
     */
    @Deprecated
    public int getMaxTimelineDurationMillis() {
        return mMaxDuration;
    }

    public float getMaxTimelineDurationSeconds() {
        return mMaxDuration / 1000f;
    }

    public float getMinClipRecordDuration() {
        return minClipDuration / 1000f;
    }

    @Deprecated
    public int getMinClipRecordTime() {
        return minClipDuration;
    }

    /**
     * Finished clips plus the live clip, each scaled by its timeScale.
     */
    public float getTimelineDuration() {
        return timelineDuration + getLastClipTimelineDuration();
    }

    public boolean hasProgress() {
        return !isEmpty() || mLastClip != null;
    }

    public boolean hasUnlimitedClipCount() {
        return maxClipCount <= 0;
    }

    public boolean isEmpty() {
        return videos == null || videos.isEmpty();
    }

    /**
     * True while a live clip has a non-negative duration below the minimum, e.g. 1500 ms against a
     * 3000 ms minimum.
     */
    public boolean isLastClipMinTime() {
        return mLastClip != null
                && mLastClip.videoTimes >= 0
                && mLastClip.videoTimes < minClipDuration;
    }

    /**
     * The live clip counts toward the limit, so with maxClipCount 3 and two finished clips,
     * starting a third makes this true.
     */
    public boolean isMaxClipNumsReached() {
        return !hasUnlimitedClipCount()
                && (videos.size() + (mLastClip == null ? 0 : 1)) >= maxClipCount;
    }

    /**
     * 录制的总的视频添加后的duration，如果超过maxDuration则返回true，不能再添加了
     */
    public boolean isMaxDurationReached() {
        return getTimelineDuration() >= getMaxTimelineDurationSeconds();
    }

    /**
     * True when the speed-scaled time left is shorter than one minimum clip; with 2.5 s left and a
     * 3000 ms minimum this is true.
     */
    public boolean isReachJumpTime() {
        float remainingRecordDuration = getRemainingRecordDuration();
        return remainingRecordDuration < getMinClipRecordDuration()
                || remainingRecordDuration <= 0;
    }

    /**
     * Sets the live clip's recorded milliseconds to the given total rather than adding to it;
     * ignored when nothing is recording, and it notifies the live slot index videos.size().
     */
    public void onRecordFrame(long duration) {
        if (mLastClip == null) {
            return;
        }
        mLastClip.videoTimes = duration;
        dispatchClipChange(videos.size());
    }

    /**
     * Registers the committed clip with the project at its list index, passing its timeline length
     * in microseconds.
     */
    public void onRecordPaused() {
        TPVideoBean videoBean = onRecordPausedInternal();
        if (videoBean == null) {
            return;
        }
        int clipIndex = videos.size() - 1;
        ProjectCompat.addClip(project, clipIndex, videoBean.videoFile, videoBean.getTimelineDurationUs());
    }

    /**
     * A rate of 2 gives timeScale 0.5, halving the clip's timeline length; an earlier live clip is
     * replaced without being committed.
     */
    public void onRecordStarted(String outputFilePath, float rate) {
        mLastClip = new TPVideoBean();
        mLastClip.timeScale = 1f / rate;
        mLastClip.videoFile = outputFilePath;
        dispatchClipCreate(mLastClip);
    }


    public void removeClipChangeListener(final OnClipChangeListener listener) {
        mClipChangeListenerList.remove(listener);
    }

    /**
     * Removes the project's video track at the index the removed clip had, and only when a clip
     * was removed.
     */
    public void removeLastClip() {
        int index = removeLastClipInternal();
        if (index != -1) {
            ProjectCompat.removeVideoTrackByIndex(this.project, index);
        }
    }

    public void removeListener(final Listener listener) {
        mListenerList.remove(listener);
    }

    /**
     * Ignored when there are no finished clips; otherwise it notifies the index of the newest
     * finished clip.
     */
    public void setLastClipSelected(boolean lastSelected) {
        if (videos.isEmpty()) {
            return;
        }
        this.lastSelected = lastSelected;
        dispatchClipChange(videos.size() - 1);
    }

    public void setMaxClipCount(int maxClipCount) {
        this.maxClipCount = maxClipCount;
    }

    /**
     * @param maxDurationMillis 单位 毫秒值
     */
    public void setMaxTimelineDuration(int maxDurationMillis, float speed) {
        //增加500ms的误差
        mMaxDuration = maxDurationMillis + DURATION_ERROR_VALUE;
        // The given maximum is stored with the slack added, so 10000 ms becomes 10500; the speed
        // scales getMaxDuration and the remaining time.
        this.videoSpeed = speed;
    }

    public void setMinClipRecordTime(int minRecordTime) {
        minClipDuration = minRecordTime;
    }

    /**
     * Keeps only the finished clips at the given positions, in the order given; positions out of
     * range or repeated are skipped, because each picked slot is nulled in the old list.
     */
    public void setSelection(int[] positions) {
        List<TPVideoBean> source = this.videos;
        if (source == null) {
            return;
        }
        List<TPVideoBean> videoBeans = new ArrayList<>();
        for (int position : positions) {
            if (position >= 0 && position < source.size()) {
                TPVideoBean videoBean = source.get(position);
                if (videoBean != null) {
                    source.set(position, null);
                    videoBeans.add(videoBean);
                }
            }
        }

        // The old list, with picked slots set to null, holds only the clips not picked when it is
        // handed to ProjectCompat.removeMontageClips.
        ProjectCompat.removeMontageClips(project, source);

        // No listener is notified of this change.
        this.videos = videoBeans;
        updateDuration();
    }
}
