package unnamed;

import android.content.Context;

import java.io.File;

import io.reactivex.Single;

/**
 * Builds a task that joins clips into one file.
 */
public abstract class TaskBuilder {
    public abstract TaskBuilder setContext(Context context);

    public abstract void setOutputPath(File path);

    public abstract void add(MediaClip clip);

    /**
     * Sets the clip's output size so its longer side is at most maxLength.
     */
    public abstract void fitRectLength(MediaClip clip, int maxLength);

    public abstract Single<JoinJob> toSingle(ExportProgressCallback<Object> callback) throws Exception;
}
