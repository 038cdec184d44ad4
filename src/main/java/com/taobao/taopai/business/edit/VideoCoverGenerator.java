package com.taobao.taopai.business.edit;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.FrameGrabber;
import io.reactivex.Single;

/**
 * Container class for video cover-generating tools.
 */

public class VideoCoverGenerator {

    public VideoCoverGenerator() {
    }

    /**
     * This method is to create and save a poster image.
     *
     * @param mediaPath        path of video to be operated on
     * @param outputFile       output image file, the format will be jpeg
     * @param timeMillis       time at which the image will be created along the video length
     * @param async            unused
     * @return the created image file
     */
    public static Single<File> getCover(final String mediaPath, final File outputFile, final int timeMillis, final boolean async) {
        // The work is deferred into the task. The async flag is never read.
        return Single.fromCallable(() -> {
            return savePosterImage(mediaPath, outputFile, timeMillis);
        });
    }


    public static File savePosterImage(final String mediaPath, final File outputFile, int timeMillis) throws Exception {
        Bitmap bitmap = FrameGrabber.extractFrame(mediaPath, timeMillis, -1, 2);
        // Opening the stream creates or truncates the output file before the frame is written.
        FileOutputStream fos = new FileOutputStream(outputFile);
        try {
            // Writes JPEG at quality 100. The stream is closed in finally even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            fos.close();
        }
        return outputFile;
    }
}
