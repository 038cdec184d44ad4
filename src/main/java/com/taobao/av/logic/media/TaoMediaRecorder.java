package com.taobao.av.logic.media;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;

import com.taobao.media.MediaEncoderMgr;

import java.io.File;

import unnamed.AudioCapture;
import unnamed.CameraUtils;
import unnamed.PreviewCallbackHandler;
import unnamed.RecordConfig;
import unnamed.RecorderHolder;

/**
 * The full-screen recorder's media parts: the camera frames and the microphone's samples go to
 * the encoder, into a clip file in the recorder's folder.
 */
public class TaoMediaRecorder {
    public final RecordConfig recordConfig = new RecordConfig();
    public RecorderHolder recorderHolder;
    public PreviewCallbackHandler previewCallbackHandler;
    public AudioCapture audioCapture;
    public byte[] previewBuffer;
    /** How far the camera image is turned, in degrees. */
    public int rotation;
    public String outputPath;
    private final File outputDir;

    public TaoMediaRecorder(Context context) {
        outputDir = new File(context.getCacheDir(), "taorecorder");
        outputDir.mkdirs();
    }

    public String getOutputDir() {
        return outputDir.getAbsolutePath();
    }

    public void setOutputFileName(String name) {
        outputDir.mkdirs();
        outputPath = new File(outputDir, name).getAbsolutePath();
    }

    /** Works out how far the camera's image is turned on the activity's display. */
    public void setupOrientation(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = CameraUtils.getDisplayDegrees(activity);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation + degrees) % 360;
        } else {
            rotation = (info.orientation - degrees + 360) % 360;
        }
    }

    /** Ends the clip: the capture stops and the encoder closes the file. */
    public void stop() {
        if (audioCapture != null) {
            audioCapture.stop();
        }
        if (previewCallbackHandler != null) {
            previewCallbackHandler.stop();
        }
        MediaEncoderMgr.Uninit();
    }
}
