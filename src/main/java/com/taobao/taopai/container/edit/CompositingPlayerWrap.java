/*
 * Takes the player's one state callback and hands each change to every registered callback, in the
 * order they were added.
 */
package com.taobao.taopai.container.edit;

import com.taobao.taopai.media.MediaPlayer2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Player;

/**
 * The editor page's player, whose state changes reach any number of callbacks (the player itself
 * takes one).
 */
public class CompositingPlayerWrap {

    private final Player mPlayer;
    /**
     * A copy-on-write list lets a callback add or remove callbacks during a dispatch; the running
     * loop goes on over the list as it was when the loop began.
     */
    private final List<MediaPlayer2.OnStateChangedCallback> mCallbacks = new CopyOnWriteArrayList<>();

    public CompositingPlayerWrap(Player player) {
        mPlayer = player;
        // Set once here, so every state change of the player goes through this loop.
        player.setOnStateChangedCallback((p, oldState, newState) -> {
            for (MediaPlayer2.OnStateChangedCallback callback : mCallbacks) {
                callback.onStateChanged(p, oldState, newState);
            }
        });
    }

    public Player getPlayer() {
        return mPlayer;
    }

    public void addOnStateChangedCallback(MediaPlayer2.OnStateChangedCallback callback) {
        mCallbacks.add(callback);
    }

    public void removeOnStateChangedCallback(MediaPlayer2.OnStateChangedCallback callback) {
        mCallbacks.remove(callback);
    }
}
