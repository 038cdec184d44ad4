package com.taobao.taopai.business.record.videopicker;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import io.reactivex.functions.Cancellable;

import unnamed.MediaMetadataLoader;
import unnamed.MediaOutputPath;

/**
 * Takes a video's frames at the given times (µs) on its own thread, each scaled so its longer side
 * is imageSize (unscaled when imageSize is 0), and hands them to the listener in order. Cancelling
 * stops it before the next frame.
 */
public class TPMediaFrame implements Cancellable, Runnable {
    public interface IListener {
        void onProgress(int index, Bitmap bitmap);
    }

    private final MediaOutputPath path;
    private final long[] timeUsList;
    private final int imageSize;
    private final IListener listener;
    private volatile boolean cancelled;

    public TPMediaFrame(MediaOutputPath path, long[] timeUsList, int imageSize, IListener listener) {
        this.path = path;
        this.timeUsList = timeUsList;
        this.imageSize = imageSize;
        this.listener = listener;
    }

    public void start() {
        new Thread(this, "TPMediaFrame").start();
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            MediaMetadataLoader.applySource(retriever, path);
            for (int i = 0; timeUsList != null && i < timeUsList.length && !cancelled; i++) {
                Bitmap frame = retriever.getFrameAtTime(timeUsList[i], MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null && imageSize > 0) {
                    float scale = (float) imageSize / Math.max(frame.getWidth(), frame.getHeight());
                    frame = Bitmap.createScaledBitmap(frame, Math.max(1, Math.round(frame.getWidth() * scale)),
                            Math.max(1, Math.round(frame.getHeight() * scale)), true);
                }
                if (listener != null && !cancelled) {
                    listener.onProgress(i, frame);
                }
            }
        } catch (RuntimeException e) {
            // an unreadable source gives no more frames
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
