package com.taobao.taopai.business.media;

import android.media.MediaPlayer;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.logging.Log;
import com.taobao.tixel.dom.v1.AudioTrack;

import javax.inject.Inject;

/**
 * Plays the project's music along with the recording: each clip starts the music where the clips
 * recorded so far end (the in point), from the music's own start in its file.
 */
public class MusicPlayerManager {
    private static final String TAG = "MusicPlayerManager";

    private final Project project;

    private MediaPlayer player;

    private String playerPath;

    private int inPointMillis;

    @Inject
    public MusicPlayerManager(Project project) {
        this.project = project;
    }

    /**
     * Where on the music the next start plays from, in milliseconds of recorded time.
     */
    public void setInPointMillis(int inPointMillis) {
        this.inPointMillis = inPointMillis;
    }

    /**
     * Plays the project's music from the in point; does nothing when the project has none.
     */
    public void recordStart() {
        AudioTrack track = ProjectCompat.getAudioTrack(project);
        if (ProjectCompat.isEmpty(track)) {
            recordStop();
            return;
        }
        try {
            if (player == null || !track.getPath().equals(playerPath)) {
                release();
                player = new MediaPlayer();
                player.setDataSource(track.getPath());
                player.prepare();
                playerPath = track.getPath();
            }
            player.setVolume(track.getVolume(), track.getVolume());
            player.seekTo((int) (track.getStartTime() * 1000) + inPointMillis);
            player.start();
        } catch (Exception e) {
            Log.e(TAG, "music not played", e);
            release();
        }
    }

    /**
     * Pauses the music, if it plays.
     */
    public void recordStop() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            playerPath = null;
        }
    }
}
