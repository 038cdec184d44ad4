/*
 * Joins media segments into one output file with the native joiner. newJoinTask returns a
 * SequenceBuilder whose action, when run, takes the builder's segments at that moment and passes
 * them to invokeNativeJoiner, which returns the output path.
 */
package com.taobao.taopai.media.task;

import com.taobao.taopai.media.MediaSegment;
import com.taobao.taopai.media.NativeMediaJoiner;
import com.taobao.taopai.tracking.Trackers;

import java.io.File;
import java.io.IOException;

public class MediaTasks {


    /**
     * Use NativeMediaJoiner as the implement of joinMedia
     *
     * output: java.lang.String => result output full path
     */
    @Deprecated
    public static SequenceBuilder newJoinTask(String outputFullPath) {
        SequenceBuilder o = new SequenceBuilder();
        // Segments are read when the action runs, not when the task is created, so segments
        // appended later are included.
        return o.setAction(() -> invokeNativeJoiner(outputFullPath, o.getSegments()));
    }

    public static String invokeNativeJoiner(String outputFullPath, MediaSegment[] list) throws IOException {
        File outputDir = new File(outputFullPath).getParentFile();
        // A failure to create the directory is only reported to the tracker; the join still goes
        // ahead.
        outputDir.mkdirs();
        if (!outputDir.isDirectory()) {
            Trackers.sendMessage("DIR_NOT_CREATED", null, outputDir.toString());
        }

        // The list must be non-empty, because the first segment's path sets the header; the joiner
        // is closed in finally even when configure, append or finish throws.
        NativeMediaJoiner joiner = new NativeMediaJoiner(outputFullPath);
        try {
            // Write header
            joiner.configure(list[0].path);
            // Append each segment
            for (MediaSegment segment : list) {
                joiner.append(segment.path, segment.inPoint, segment.outPoint, segment.startTime);
            }
            // Finish writing
            joiner.finish();

        } finally {
            joiner.close();
        }

        return outputFullPath;
    }
}
