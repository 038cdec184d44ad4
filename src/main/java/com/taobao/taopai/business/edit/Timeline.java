/*
 * Wraps an EditPlayer and a Project for playback control and timing. Each player call is a no-op,
 * false or zero while no player is set, and durations read 0 without a project. Times come either
 * as float seconds or int milliseconds.
 */
package com.taobao.taopai.business.edit;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;

import unnamed.EditPlayer;

public class Timeline {

    private EditPlayer player;

    private Project project;

    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    public float getCurrentTime() {
        // Example: 1500 ms gives 1.5f.
        return getCurrentTimeMillis() / 1000f;
    }

    public int getCurrentTimeMillis() {
        return player == null ? 0 : player.getCurrentTimeMillis();
    }

    public float getDuration() {
        return project == null ? 0 : ProjectCompat.getDuration(project);
    }

    public int getDurationMillis() {
        return project == null ? 0 : ProjectCompat.getDurationMillis(project);
    }

    public void play() {
        if (player == null) {
            return;
        }
        player.play();
    }

    public void pause() {
        if (player == null) {
            return;
        }
        player.pause();
    }

    public void setLoop(boolean loop) {
        if (player == null) {
            return;
        }
        player.setLoop(loop);
    }

    public void seekTo(float time) {
        // Seconds are rounded to the nearest millisecond, so 1.25 becomes 1250.
        seekToMillis(Math.round(1000f * time));
    }

    public void seekToMillis(int timeMillis) {
        if (player == null) {
            return;
        }
        player.seekTo(timeMillis);
    }

    public void setPlayer(EditPlayer player) {
        this.player = player;
    }

    public void setProject(Project project) {
        this.project = project;
    }

}
