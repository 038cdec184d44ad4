/*
 * Joins clips into one MPEG-4 file by copying encoded samples through MediaMuxer without
 * re-encoding. configure must be called first: it adds one muxer track per track of the given clip
 * and starts the muxer. Each append then copies one clip's samples, using the extractor's track
 * index directly as the muxer track index, so every appended clip needs the same track order.
 * close releases the muxer.
 */
package com.taobao.taopai.media;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.Closeable;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import unnamed.Logger;

/**
 * MediaJoiner implementation based on android.media.MediaMuxer
 */
@Deprecated
public class DefaultMediaJoiner implements Closeable {
    private static final String TAG = "DefaultMediaJoiner";

    private final android.media.MediaMuxer muxer;

    public DefaultMediaJoiner(String path) throws IOException {
        this.muxer = new android.media.MediaMuxer(path, android.media.MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public void append(String path, long start, long end, long durationOffset) throws IOException {
        // Only the length end - start is used: samples are read from the clip's beginning and any
        // at or after that length are dropped, so start 2 s and end 5 s keep samples below
        // 3,000,000 µs.
        long duration = end - start;
        MediaExtractor ex = new MediaExtractor();
        try {
            ex.setDataSource(path);
            int ntracks = ex.getTrackCount();
            for (int idx = 0; idx < ntracks; ++idx) {
                // All tracks are selected so that samples of every track come out interleaved in
                // file order.
                ex.selectTrack(idx);
            }
            // One 1 MiB direct buffer is reused for every sample.
            ByteBuffer buffer = ByteBuffer.allocateDirect(1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (; ; ) {
                int trackIndex = ex.getSampleTrackIndex();
                if (trackIndex < 0) {
                    break;
                }

                long pts = ex.getSampleTime();
                int mediaFlags = ex.getSampleFlags();

                if (pts >= duration) {
                    Logger.info(TAG, "dropping sample index=" + trackIndex + " t=" + pts);
                } else {
                    info.flags = 0;
                    if (0 < (mediaFlags & MediaExtractor.SAMPLE_FLAG_SYNC)) {
                        info.flags |= MediaCodec.BUFFER_FLAG_KEY_FRAME;
                    }

                    info.size = ex.readSampleData(buffer, 0);
                    // Shifted by durationOffset so that this clip follows the earlier ones on the
                    // output timeline.
                    info.presentationTimeUs = pts + durationOffset;
                    info.offset = 0;

                    ((Buffer) buffer).position(0);
                    ((Buffer) buffer).limit(info.size);
                    this.muxer.writeSampleData(trackIndex, buffer, info);
                }

                // Dropped samples still advance, so the loop runs until the extractor has no more
                // samples.
                boolean advanceResult = ex.advance();
                if (!advanceResult) {
                    break;
                }
            }
        } finally {
            ex.release();
        }
    }

    @Override
    public void close() {
        this.muxer.release();
    }

    public void configure(String path) throws Exception {
        MediaExtractor ex = new MediaExtractor();
        try {
            ex.setDataSource(path);
            int ntracks = ex.getTrackCount();
            for (int idx = 0; idx < ntracks; ++idx) {
                MediaFormat format = ex.getTrackFormat(idx);
                // The order of tracks here fixes the muxer track indices that append relies on.
                this.muxer.addTrack(format);
            }
        } finally {
            ex.release();
        }
        // Started only after every track is added, since MediaMuxer takes no new tracks once
        // started.
        this.muxer.start();
    }
}
