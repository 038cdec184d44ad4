package unnamed;

import android.graphics.Bitmap;

import io.reactivex.disposables.Disposable;

/**
 * Makes thumbnails of a video at a list of times (µs), each handed to the progress callback with
 * its index in the list.
 */
public interface TimelineThumbnailer {
    void setImageSize(int size);

    void setOnProgressCallback(ProgressCallback cb);

    void setTimeList(long[] list);

    void setTimeRange(long startUs, long endUs, int count);

    Disposable start();

    interface ProgressCallback {
        void onProgress(TimelineThumbnailer thumbnailer, int index, Bitmap bitmap);
    }
}
