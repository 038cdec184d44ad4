/*
 * Resolves an image Uri to a local File and reports progress through the ImageLoader callback.
 * http and https Uris are downloaded by Glide through an ImageDownloadTarget, and onStart is
 * delayed by DEFAULT_ON_START_DELAY so quick loads never show a start state. Other Uris are used
 * through their path directly. Each view has at most one pending download, tracked in
 * pendingDownloads under this object's lock; loadImage clears the previous one, and each target
 * removes its own entry when it finishes, fails or is cleared.
 */
package com.mivano.databox.preview.loader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.common.image.glide.GlideApp;
import com.mivano.databox.core.imageview.biv.loader.ImageLoader;
import com.mivano.databox.core.imageview.biv.metadata.ImageInfoExtractor;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public class GlideImageLoader implements ImageLoader {
    public final static String HTTP = "http";
    public final static String HTTPS = "https";
    public final static long DEFAULT_ON_START_DELAY = 80L;

    /**
     * Weak keys let entries for views that are no longer referenced drop out without an explicit
     * cancel.
     */
    private final Map<View, Target<File>> pendingDownloads = new WeakHashMap<>();


    public static GlideImageLoader build() {
        return new GlideImageLoader();
    }


    @Override
    public void loadImage(@NotNull View loadView, @NotNull Uri uri, @NotNull Callback callback) {
        // A download still running for the view's previous image must not deliver into it
        Target<File> previous;
        synchronized (this) {
            previous = pendingDownloads.remove(loadView);
        }
        if (previous != null) {
            // Clearing cancels the old request, so its result or failure is not delivered to the
            // view's new callback.
            GlideApp.with(loadView.getContext().getApplicationContext()).clear(previous);
        }
        String scheme = uri.getScheme();
        if (HTTP.equals(scheme) || HTTPS.equals(scheme)) {
            // A one-element array lets the lambda record whether onStart fired, and
            // onResourceReady reads it to decide whether onFinish is owed.
            boolean[] runStart = new boolean[1];
            final Context context = loadView.getContext();
            Runnable delayThumbnailShow =
                    () -> {
                        // If the context's activity is no longer active, onStart is skipped, and
                        // so is the later onFinish.
                        if (DeviceUtilKt.isActivityActive(context)) {
                            runStart[0] = true;
                            callback.onStart();
                        }
                    };
            loadView.postDelayed(delayThumbnailShow, DEFAULT_ON_START_DELAY);
            // The Runnable is kept in a view tag so cancel can find and remove it.
            loadView.setTag(com.mivano.databox.preview.R.id.image_load_post_delay, delayThumbnailShow);
            ImageDownloadTarget target = new ImageDownloadTarget(uri.toString()) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    removePendingDownload(loadView, this);
                    loadView.removeCallbacks(delayThumbnailShow);
                    callback.onFail(new GlideLoaderException(errorDrawable));
                }

                @Override
                public void onResourceReady(@NonNull File downloadFile, @Nullable Transition<? super File> transition) {
                    super.onResourceReady(downloadFile, transition);
                    removePendingDownload(loadView, this);
                    loadView.removeCallbacks(delayThumbnailShow);
                    loadView.setTag(com.mivano.databox.preview.R.id.image_load_post_delay, null);
                    // Example: a download done after 50 ms removes the runnable before its 80 ms
                    // delay, so neither onStart nor onFinish is called; one done after 120 ms gets
                    // both.
                    if (runStart[0]) {
                        callback.onFinish();
                    }
                    // onCacheHit receives the type read from the downloaded file before onSuccess
                    // hands over the file itself.
                    callback.onCacheHit(ImageInfoExtractor.getImageType(downloadFile), downloadFile);
                    callback.onSuccess(downloadFile);

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    removePendingDownload(loadView, this);
                }
            };
            // Registered before the request starts, so a target that calls back before into()
            // returns still finds and removes its own entry.
            synchronized (this) {
                pendingDownloads.put(loadView, target);
            }
            downloadImageInto(context, uri, target);
        } else {
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                final File imageFile = new File(path);
                callback.onCacheHit(ImageInfoExtractor.getImageType(imageFile), imageFile);
                callback.onSuccess(imageFile);
            } else {
                callback.onFail(new NullPointerException());
            }
        }

    }

    @Override
    public synchronized void cancel(@NonNull View loadView) {
        // Only the delayed onStart is removed; a running download keeps going until the next
        // loadImage for this view clears it.
        int tag = com.mivano.databox.preview.R.id.image_load_post_delay;
        Object tagImage = loadView.getTag(tag);
        if (tagImage instanceof Runnable) {
            loadView.setTag(tag, null);
            loadView.removeCallbacks((Runnable) tagImage);
        }
    }

    private synchronized void removePendingDownload(View loadView, Target<File> target) {
        // The identity check keeps a late callback from an older target from removing the newer
        // target that replaced it for the same view.
        if (pendingDownloads.get(loadView) == target) {
            pendingDownloads.remove(loadView);
        }
    }

    /**
     * Downloads the image and provides the downloaded file via the given target.
     *
     * @param context the context to use for downloading
     * @param imgUri  the uri to use
     * @param target  the Target that should be notified when the download is complete
     */
    public void downloadImageInto(@NonNull final Context context, @NonNull final Uri imgUri, @NonNull final Target<File> target) {
        // downloadOnly makes Glide fetch the data into its disk cache and hand the cached File to
        // the target.
        GlideApp.with(context).downloadOnly().load(imgUri).into(target);
    }


}
