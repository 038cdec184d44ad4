package unnamed;

import android.graphics.Bitmap;

import io.reactivex.Single;

/**
 * Loads images by URL. loadBitmap completes with a loader-specific object that getBitmap turns
 * into a Bitmap and releaseBitmap frees.
 */
public interface BitmapLoader {

    Bitmap getBitmap(Object drawable);

    Single<Object> loadBitmap(String url);

    void releaseBitmap(Object drawable);
}
