/*
 * Turns page lifecycle calls and setTargetPlaying into one playing flag: it plays only while the
 * target is set and the page is resumed, and each flip of that flag is posted to the handler as a
 * started or paused change. Resume and pause also reach the compositor directly. setProject has to
 * come first for notifyContentChanged and getDuration to do anything.
 */
package com.taobao.taopai.business.edit;

import android.content.Context;
import android.os.Handler;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.media.SimpleMediaPlayer;
import com.taobao.taopai.stage.AbstractCompositor;
import com.taobao.tixel.dom.v1.VideoTrack;

import unnamed.Player;

/**
 * Plays a project through a compositor that renders to the player's surface; events come back on
 * the handler's thread. It plays while it is set to play and its page is resumed; it can't seek.
 */
public class DefaultCompositingPlayer extends Player {
    private final Context context;
    private final Handler handler;
    private final AbstractCompositor compositor;

    public DefaultCompositingPlayer(Context context, Handler handler, AbstractCompositor compositor) {
        this.context = context;
        this.handler = handler;
        this.compositor = compositor;
    }

    /**
     * Null until setProject; the methods that use it check it first.
     */
    private Project project;
    private VideoTrack track;
    private boolean started;
    private boolean resumed;
    private boolean targetPlaying;
    private boolean targetRealized;
    private boolean playing;

    @Override
    public void setShardMask(int shardMask) {
        compositor.setShardMask(shardMask);
    }

    @Override
    public void setProject(Project project, VideoTrack track) {
        this.project = project;
        this.track = track;
    }

    @Override
    public void onPageStart() {
        started = true;
    }

    @Override
    public void onPageResume() {
        resumed = true;
        compositor.onResume();
        updatePlaying();
    }

    @Override
    public void onPagePause() {
        resumed = false;
        // Pausing the page stops playback even when the target stays playing; the target is kept,
        // so the next resume plays again.
        compositor.onPause();
        updatePlaying();
    }

    @Override
    public void onPageStop() {
        started = false;
    }

    @Override
    public void close() {
        compositor.close();
    }

    @Override
    public void notifyContentChanged(int changes) {
        // With no project set, content changes are dropped.
        if (project != null) {
            compositor.getComposition().notifyContentChanged(project, changes);
        }
    }

    /**
     * The project's duration, in milliseconds; 0 with no project.
     */
    @Override
    public int getDuration() {
        return project == null ? 0 : ProjectCompat.getDurationMillis(project);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean seekTo(int time) {
        // Seeking is not supported; the call always returns false.
        return false;
    }

    @Override
    public void setTargetPlaying(boolean play) {
        targetPlaying = play;
        updatePlaying();
    }

    @Override
    public void setTargetRealized(boolean realized) {
        targetRealized = realized;
    }

    @Override
    public boolean isTargetPlaying() {
        return targetPlaying;
    }

    /**
     * Plays when set to and the page is resumed; a change is told on the handler's thread.
     */
    private void updatePlaying() {
        boolean nowPlaying = targetPlaying && resumed;
        // Only real transitions are reported: setTargetPlaying(true) while paused leaves playing
        // false, and the later onPageResume flips it and posts PAUSED to STARTED.
        if (nowPlaying == playing) {
            return;
        }
        playing = nowPlaying;
        // With only two states, the old one is always the opposite of the new.
        int oldState = nowPlaying ? SimpleMediaPlayer.STATE_PAUSED : SimpleMediaPlayer.STATE_STARTED;
        int newState = nowPlaying ? SimpleMediaPlayer.STATE_STARTED : SimpleMediaPlayer.STATE_PAUSED;
        // Posted rather than dispatched inline, so listeners run on the handler's thread whichever
        // thread called in.
        handler.post(() -> dispatchStateChanged(oldState, newState));
    }
}
