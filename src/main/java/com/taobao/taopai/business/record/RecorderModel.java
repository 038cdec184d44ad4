package com.taobao.taopai.business.record;

import com.taobao.taopai.clip.ClipState;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPVideoBean;

/**
 * The recorder's state as its views read it: the recorded clips are the clip manager's.
 */
public class RecorderModel {
    private final TPClipManager clipManager;

    public RecorderModel(TPClipManager clipManager) {
        this.clipManager = clipManager;
    }

    public int getClipCount() {
        return clipManager.getClipCount();
    }

    public TPVideoBean getClip(int index) {
        return clipManager.getClip(index);
    }

    public ClipState getClipState(int index) {
        return clipManager.getClipState(index);
    }

    /**
     * The longest the clips may last on the timeline, in seconds.
     */
    public float geClipMaxTimelineDurationSeconds() {
        return clipManager.getMaxTimelineDurationSeconds();
    }

    /**
     * The longest the clips may last, in recording time.
     */
    public float getClipMaxDuration() {
        return clipManager.getMaxDuration();
    }

    public void addClipChangeListener(TPClipManager.OnClipChangeListener listener) {
        clipManager.addClipChangeListener(listener);
    }

    public void addClipListener(TPClipManager.Listener listener) {
        clipManager.addListener(listener);
    }

    /**
     * The time recorded on the timeline, in seconds.
     */
    public float getTimelineDuration() {
        return clipManager.getTimelineDuration();
    }

    /**
     * The longest the clips may last on the timeline, in seconds.
     */
    public float getMaxTimelineDuration() {
        return clipManager.getMaxTimelineDurationSeconds();
    }
}
