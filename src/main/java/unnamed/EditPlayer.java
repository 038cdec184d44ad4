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

    /** The compositor's shards that render; a bit for each shard. */
    void setShardMask(int shardMask);

    /** The parts of the document that changed (a bit for each kind), to be shown again. */
    void notifyContentChanged(int changes);
}
