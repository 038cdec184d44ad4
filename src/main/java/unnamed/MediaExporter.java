package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Exports a project's composition to a media file: set where to and which tracks (shard mask),
 * start, and hear its progress, completion (with the file) or error.
 */
public abstract class MediaExporter {

    public abstract void setOutputPath(@NonNull File path);

    public abstract void setShardMask(int shardMask);

    public abstract void setOnProgressCallback(ExportProgressCallback<MediaExporter> callback);

    public abstract void setOnCompletionCallback(ExportResultCallback<MediaExporter, String> callback);

    public abstract void setOnErrorCallback(ExportResultCallback<MediaExporter, Throwable> callback);

    public abstract void start() throws IllegalStateException;

    public abstract void cancel();

    /**
     * The duration of what is exported, in seconds.
     */
    public abstract float getDuration();
}
