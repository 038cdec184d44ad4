/*
 * Turns one media clip into a transcode job exposed as an RxJava Single. Setters store the
 * context, graphics device, asset manager, tracker and clips. toSingle accepts exactly one clip
 * and wraps it in a JoinJob. Each subscription creates a DefaultMediaTranscoder configured from
 * that clip, and the transcoder reports completion or failure through the emitter. Tracker calls
 * mark the start of the import on subscribe and its end on success or error. fitRectLength fills
 * in a clip's output size beforehand.
 */
package com.taobao.taopai.media.task;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import com.taobao.taopai.media.DefaultMediaTranscoder;
import com.taobao.taopai.media.EncoderFactory;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.tracking.VideoImportStatisticsCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.ExportProgressCallback;
import unnamed.JoinJob;
import unnamed.MediaClip;
import io.reactivex.Single;
import unnamed.SizeAligner;
import unnamed.TaskBuilder;
import unnamed.MediaTranscoder;
import io.reactivex.SingleEmitter;

public class DefaultMediaJoinTaskBuilder extends TaskBuilder implements MediaTranscoder {
    private Context context;

    private final ArrayList<MediaClip> list = new ArrayList<>();

    /**
     * Passed unchanged to every transcoder this builder creates.
     */
    private final int flags;

    private EncoderFactory encoderFactory;

    private GraphicsDevice device;

    private AssetManager assets;

    private File outputPath;

    private VideoImportStatisticsCollector tracker;

    public DefaultMediaJoinTaskBuilder(EncoderFactory encoderFactory, @DefaultMediaTranscoder.Flags int flags) {
        this.encoderFactory = encoderFactory;
        this.flags = flags;
    }

    @Override
    public TaskBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public void setGraphicsDevice(GraphicsDevice device) {
        this.device = device;
    }

    public void setResourceResolver(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public void setOutputPath(File path) {
        outputPath = path;
    }

    public void setTracker(VideoImportStatisticsCollector tracker) {
        this.tracker = tracker;
    }

    @Override
    public void add(MediaClip c) {
        list.add(c);
    }

    @Override
    public void fitRectLength(MediaClip clip, int maxLength) {
        // The longer side decides the scale; e.g. 1921x1080 with maxLength 960 gives a scale of
        // about 0.49974, which yields 960 and 540 before alignment.
        int length = Math.max(clip.width, clip.height);
        // A clip already within the limit keeps its source size, with no alignment.
        if (length <= maxLength) {
            clip.outputWidth = clip.width;
            clip.outputHeight = clip.height;
            return;
        } else {
            float scale = (float) maxLength / length;
            int scaledWidth = Math.round(clip.width * scale);
            int scaledHeight = Math.round(clip.height * scale);
            // Width is aligned to a multiple of 4 and height to a multiple of 2 through
            // SizeAligner.
            clip.outputWidth = SizeAligner.align(scaledWidth, 4);
            clip.outputHeight = SizeAligner.align(scaledHeight, 2);
        }
    }

    @Override
    public Single<JoinJob> toSingle(ExportProgressCallback<Object> callback) throws Exception {
        // Zero clips or more than one clip throw here, before any Single is built.
        if (1 != list.size()) {
            throw new UnsupportedOperationException("unexpected clip count");
        }
        JoinJob y = new JoinJob();
        y.clips = list.toArray(new MediaClip[0]);
        // The job's output path comes from the clip itself.
        y.outputPath = y.clips[0].outputPath;
        {
            final JoinJob ci = y;
            // The transcoder is created inside create, so each subscription starts a new transcode
            // of the same job.
            return Single
                    .<JoinJob>create(rj -> newMediaCodecTranscodeTask(rj, ci, callback))
                    .doOnSubscribe(yj -> {
                        if (null != tracker) {
                            // The clip's input URI is turned into text for the tracker; the
                            // tracker is optional.
                            tracker.onImportBegin(String.valueOf(ci.clips[0].inputUri));
                        }
                    })
                    .doOnSuccess(y2 -> {
                        if (null != tracker) {
                            tracker.onImportEnd(null, ci.outputPath);
                        }
                    })
                    .doOnError(e -> {
                        if (null != tracker) {
                            tracker.onImportEnd(e, ci.outputPath);
                        }
                    });
        }
    }

    private void newMediaCodecTranscodeTask(final SingleEmitter<JoinJob> emitter, final JoinJob ci, final ExportProgressCallback<Object> u) {
        DefaultMediaTranscoder.Callback o = new DefaultMediaTranscoder.Callback() {
            @Override
            public void onComplete(DefaultMediaTranscoder transcoder) {
                // Both callbacks close the transcoder before signalling and skip the signal once
                // the subscriber has disposed.
                transcoder.close();
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(ci);
                }
            }

            @Override
            public void onError(DefaultMediaTranscoder transcoder, MediaPipelineException ex) {
                transcoder.close();
                if (!emitter.isDisposed()) {
                    emitter.onError(ex);
                }
            }
        };
        DefaultMediaTranscoder transcoder = new DefaultMediaTranscoder(
                device, assets, new Handler(), encoderFactory, flags);
        if (null != tracker) {
            transcoder.setMediaMuxerTracker(tracker.getMediaMuxerTracker());
        }

        {
            transcoder.setCallback(o);
            transcoder.setProgressCallback(u);

            MediaClip x = ci.clips[0];

            transcoder.setInputUri(context, x.inputUri);
            transcoder.setOutputPath(x.outputPath);

            long b = x.startTimeMs;
            // A time range is set only when the start is non-negative and before the end; e.g.
            // start 0 and end 0 keep the full input.
            if ((0 <= b) && (b < x.endTimeMs)) {
                transcoder.setTimeRange(
                        TimeUnit.MILLISECONDS.toMicros(b),
                        TimeUnit.MILLISECONDS.toMicros(x.endTimeMs)
                );
            }

            {
                int ow = x.outputWidth;
                int oh = x.outputHeight;
                // If either output dimension is zero, as when fitRectLength was not called, the
                // source size is used instead.
                if (0 == ow || 0 == oh) {
                    ow = x.width;
                    oh = x.height;
                }
                transcoder.setVideoSize(ow, oh);
                int cx = x.left;
                int cy = x.top;
                // The crop rectangle starts at the clip's left and top offsets and spans the
                // clip's full width and height.
                transcoder.setVideoRect(cx, cy, cx + x.width, cy + x.height);
            }

            // Cancellation is registered before start, so disposing the subscription at any point
            // after start cancels the transcoder.
            emitter.setCancellable(transcoder::cancel);
            transcoder.start();
        }
    }
}
