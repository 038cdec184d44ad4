package com.alibaba.doraemon.audio.opus;

/**
 * Contract for an opus player. Playback, errors and readiness are reported only through the three
 * listener callbacks below. When an error is not handled, the completion callback is still
 * invoked, so a caller always gets a final callback.
 */
public interface IOpusPlayer {
    /**
     * Interface definition of a callback to be invoked when there
     * has been an error during an asynchronous operation.
     */
    public interface OnErrorListener{
        /**
         * Called to indicate an error.
         *
         * @param player the player the error pertains to
         * @param what the type of error that has occurred:
         * @param extra an extra code, specific to the error. Typically
         * implementation dependant.
         * @return True if the method handled the error, false if it didn't.
         * Returning false, or not having an OnErrorListener at all, will
         * cause the OnCompletionListener to be called.
         */
        boolean onError(IOpusPlayer player, int what, int extra);
    }

    /**
     * Interface definition for a callback to be invoked when playback of
     * a opus has completed.
     */
    public interface OnCompletionListener{

        /**
         * Called when the end of a opus source has been reached during
         * playback.
         *
         * @param player the player that reached the end of the file
         */
        void onCompletion(IOpusPlayer player);
    }

    /**
     * Interface definition for a callback to be invoked when the opus
     * source is ready for playback.
     */
    public interface OnPreparedListener{
        /**
         * Called when the opus is ready to play.
         */
        void onPrepared(IOpusPlayer player);
    }
    /**
     * Plays the opus file at the given path.
     *
     * @param path the path of the opus file
     */
    public void play(String path);

    /**
     * Same as play(String) but starts mesc milliseconds into the file. In NewOpusPlayer,
     * play(path) passes 0, and a value of 0 or below starts at the beginning without seeking.
     */
    public void play(String path,int mesc);

    /**
     * Stops playback.
     */
    public void stop();

    /**
     * Pauses playback. Call resume() to resume.
     */
    public void pause();

    /**
     * Continues playback after pause(). In NewOpusPlayer the call only takes effect while the
     * underlying track is paused; in any other state it does nothing.
     */
    public void resume();

    /**
     * Seeks to specified time position.
     *
     * @param msec the offset in milliseconds from the start to seek to
     */
    public void seekTo(int msec);

    /**
     * Checks whether the player is playing.
     *
     * @return true if currently playing, false otherwise
     */
    public boolean isPlaying();

    /**
     * set audio stream type when playing
     * 
     * @param type {@code AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM, AudioManager.STREAM_VOICE_CALL}
     */
    public void setAudioStreamType(int type);
    
    /**
     * Registers a callback to be invoked when an error occurs during
     * playback or setup.  If an error occurs and no listener is set,
     * the OnCompletionListener, if set, will be invoked.
     *
     * @param listener the callback that will be run
     */
    public void setOnErrorListener(OnErrorListener listener);

    /**
     * Register a callback to be invoked when the end of a media source
     * has been reached during playback.
     *
     * @param listener the callback that will be run
     */
    public void setOnCompletionListener(OnCompletionListener listener);

    /**
     * Register a callback to be invoked when the media source is ready
     * for playback.
     *
     * @param listener the callback that will be run
     */
    public void setOnPreparedListener(OnPreparedListener listener);

    /**
     * it will return the duration , unit is millisecond
     */
    public long getDuration();

    /**
     * it will return the current position ,unit is millisecond
     */
    public long getCurrentPosition();

    /**
     * return the file path
     */
    public String getPlayPath();
}
