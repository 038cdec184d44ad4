/*
 * Builds timeline thumbnails from a media path that arrives asynchronously. Setters fill shared
 * fields, and start() chains the source Single into a Completable that creates and starts a
 * TPMediaFrame once the path resolves, passing each frame to the progress callback.
 */
package com.taobao.taopai.media;

import com.taobao.taopai.business.record.videopicker.TPMediaFrame;
import com.taobao.taopai.tracking.Trackers;

import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;

import io.reactivex.CompletableEmitter;
import unnamed.MediaOutputPath;
import unnamed.TimelineThumbnailer;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

public class DefaultTimelineThumbnailer implements TimelineThumbnailer {

    private Single<MediaOutputPath> path;

    private int imageSize;

    private long[] timeUsList;

    private ProgressCallback onProgressCallback;

    /**
     * Reads timeUsList and imageSize when subscribed, not when start() was called. Setting the
     * frame as the emitter's cancellable makes disposing the returned Disposable cancel the
     * running frame.
     */
    private void createFrame(MediaOutputPath path, TPMediaFrame.IListener listener,
            CompletableEmitter e) {
        TPMediaFrame mediaFrame = new TPMediaFrame(path, timeUsList, imageSize, listener);
        mediaFrame.start();
        e.setCancellable(mediaFrame);
    }

    private Completable createSubscribable(TPMediaFrame.IListener listener, MediaOutputPath path) {
        return new CompletableCreate(e -> createFrame(path, listener, e));
    }

    @Override
    public void setImageSize(int size) {
        this.imageSize = size;
    }

    @Override
    public void setOnProgressCallback(ProgressCallback cb) {
        this.onProgressCallback = cb;
    }

    public TimelineThumbnailer setSource(Single<MediaOutputPath> path) {
        this.path = path;
        return this;
    }

    @Override
    public void setTimeList(long[] list) {
        this.timeUsList = list;
    }

    @Override
    public void setTimeRange(long startUs, long endUs, int count) {
        // The end is excluded: startUs 0, endUs 1000, count 4 gives a step of 250 and times 0,
        // 250, 500, 750. A count of zero throws ArithmeticException at the division.
        timeUsList = new long[count];
        final long diffUs = (endUs - startUs) / count;
        timeUsList[0] = startUs;
        for (int i = 0; i < timeUsList.length - 1; i++) {
            timeUsList[i + 1] = timeUsList[i] + diffUs;
        }
    }

    @Override
    public Disposable start() {
        // Copied here so a later setOnProgressCallback does not affect this run; when it is null
        // the frame gets no listener.
        final ProgressCallback onProgressCallback = this.onProgressCallback;
        final TPMediaFrame.IListener listener;
        if (null == onProgressCallback) {
            listener = null;
        } else {
            listener = (index, bitmap) -> onProgressCallback.onProgress(DefaultTimelineThumbnailer.this, index, bitmap);
        }
        // Completion is ignored; errors from the source Single or the frame go to
        // Trackers.sendError with code 0.
        return new SingleFlatMapCompletable<>(path, file -> createSubscribable(listener, file))
                .subscribe(() -> {}, e -> Trackers.sendError(0, e));
    }
}
