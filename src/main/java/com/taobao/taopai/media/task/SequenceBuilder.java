/*
 * Collects an ordered list of segments on one shared timeline. It keeps a running total so that
 * each segment appended by path starts where the previous one ended. toSingle runs the action set
 * by setAction each time the Single is subscribed.
 */
package com.taobao.taopai.media.task;

import android.media.MediaMetadataRetriever;

import com.taobao.taopai.media.MediaSegment;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

public class SequenceBuilder {
    private final ArrayList<MediaSegment> segments = new ArrayList<>();

    /**
     * End of the timeline in microseconds; only the path-based appends advance it.
     */
    private long totalDurationUs;

    private Callable<String> action;

    public SequenceBuilder append(String... inputFullPaths) throws Exception {
        for (String inputFullPath : inputFullPaths) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            long durationMs;
            try {
                retriever.setDataSource(inputFullPath);
                // The duration metadata is read in milliseconds; Long.parseLong throws if the
                // entry is missing or not a number.
                durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                retriever.release();
            }

            TimeUnit durationUs = TimeUnit.MILLISECONDS;
            append(inputFullPath, durationUs.toMicros(durationMs));
        }
        return this;
    }

    public void append(String path, long durationUs) {
        MediaSegment newSegment = new MediaSegment();
        newSegment.path = path;
        newSegment.inPoint = totalDurationUs;
        newSegment.startTime = 0;
        // The out point is the running total after the segment is added; e.g. appending 2 s and
        // then 3 s gives [0, 2000000] and [2000000, 5000000].
        newSegment.outPoint = totalDurationUs += durationUs;
        segments.add(newSegment);
    }

    public void append(String path, long trimStartUs, long durationUs) {
        MediaSegment newSegment = new MediaSegment();
        newSegment.path = path;
        newSegment.inPoint = totalDurationUs;
        // trimStartUs is the offset into the source file where reading begins, while the in point
        // is the position on the joined timeline.
        newSegment.startTime = trimStartUs;
        newSegment.outPoint = totalDurationUs += durationUs;
        segments.add(newSegment);
    }

    public SequenceBuilder append(MediaSegment... segments) {
        for (MediaSegment segment : segments) {
            // Segments are added exactly as given, and the total is not advanced, so a later
            // path-based append starts at the previous total.
            this.segments.add(segment);
        }
        return this;
    }

    public void clear() {
        segments.clear();
        // Resets the timeline so the next append starts at zero.
        totalDurationUs = 0;
    }

    public MediaSegment[] getSegments() {
        return segments.toArray(new MediaSegment[0]);
    }

    public SequenceBuilder setAction(Callable<String> action) {
        this.action = action;
        return this;
    }

    public Single<String> toSingle() {
        // setAction must be called before this.
        return Single.fromCallable(action);
    }

}
