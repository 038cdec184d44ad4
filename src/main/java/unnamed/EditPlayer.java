package unnamed;

/**
 * The player of the video being edited, as the editor's timeline drives it. Times are in
 * milliseconds.
 */
public interface EditPlayer {
    boolean isPlaying();

    int getCurrentTimeMillis();

    void play();

    void pause();

    void setLoop(boolean loop);

    void seekTo(int timeMillis);
}
