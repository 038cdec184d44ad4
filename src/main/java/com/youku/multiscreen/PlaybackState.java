/*
 * Local record of the last cast position and play state, with the time each was last changed.
 * CloudCastControl writes it on commands and prefers its values over backend values for five
 * seconds after a change.
 */
package com.youku.multiscreen;

public class PlaybackState {

    public static PlaybackState instance;

    private PlaybackState() {
    }

    static {
        instance = new PlaybackState();
    }

    public static PlaybackState getInstance() {
        return instance;
    }

    /**
     * reset leaves this flag as it is.
     */
    public boolean paused = false;

    public long position = 0;

    public long stateTime = 0;

    public long positionTime = 0;

    public void setPosition(long whereInMs) {
        position = whereInMs;
        positionTime = System.currentTimeMillis();
    }

    public boolean isPlaying() {
        return !paused;
    }

    public long getPosition() {
        return position;
    }

    public void pause() {
        paused = true;
        stateTime = System.currentTimeMillis();
    }

    public void resume() {
        paused = false;
        stateTime = System.currentTimeMillis();
    }

    public void reset() {
        position = 0;
        stateTime = 0;
        positionTime = 0;
    }

    /**
     * Fresh means less than 5000 ms since the last setPosition, so a position set at t=1000 is
     * fresh at t=5999 but not at t=6000. After reset the timestamp is 0, so both checks report
     * stale.
     */
    public boolean isPositionFresh() {
        return (System.currentTimeMillis() - positionTime < 5000);
    }

    public boolean isStateFresh() {
        return (System.currentTimeMillis() - stateTime < 5000);
    }
}
