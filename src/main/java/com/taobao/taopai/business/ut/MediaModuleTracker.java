/*
 * Reports video import and export to UT analytics and export failures to AppMonitor alarms,
 * through the shared TRACKER instance on the default Page_Taopai page. Each import or export event
 * is built by onVideoIOEvent, which names it after the page and copies the query parameters of the
 * params uri. Elapsed time, error details and the media format are then added before send stamps
 * the current page and submits the event.
 */
package com.taobao.taopai.business.ut;

import android.annotation.TargetApi;
import android.media.MediaFormat;
import android.system.ErrnoException;

import androidx.annotation.Nullable;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.media.MediaFormatSupport;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.util.Throwables;
import com.ut.mini.UTHitBuilders;

import java.io.File;

@TargetApi(16)
public class MediaModuleTracker extends ModuleTracker {

    /**
     * The shared instance is built with ModuleTracker's default page and spm.
     */
    public static final MediaModuleTracker TRACKER = new MediaModuleTracker();

    private static final String MONITOR_POINT_VIDEO_EXPORT = "Video_Export";

    private static final String MONITOR_POINT_VIDEO_SAVE = "Video_Save";

    private void addMediaFormat(UTHitBuilders.UTHitBuilder builder, @Nullable MediaFormat format) {
        if (format == null) {
            return;
        }

        // The byte length becomes megabytes by dividing by 1048576, so 5242880 is reported as 5.0;
        // a missing length gives -1/1048576, a small negative value.
        builder.setProperty(KEY_FILE_SIZE, "" + MediaFormatSupport.getLong(format, "tp-file-length", -1) / 1048576f);
        builder.setProperty(KEY_BIT_RATE, "" + MediaFormatSupport.getBitrate(format, -1));
        builder.setProperty(KEY_FRAME_RATE, "" + MediaFormatSupport.getFrameRateF(format, -1f));

        int width = MediaFormatSupport.getWidth(format, -1);
        int height = MediaFormatSupport.getHeight(format, -1);

        builder.setProperty(KEY_WIDTH, "" + width);
        builder.setProperty(KEY_HEIGHT, "" + height);
        // The duration is in microseconds and is reported in seconds, so 2500000 gives 2.5; an
        // absent value gives -1.0E-6.
        builder.setProperty(KEY_DURATION, "" + MediaFormatSupport.getDuration(format, -1) / 1000000f);
    }

    private static int getErrorCode(Throwable error) {
        if (error instanceof ErrnoException) {
            // errno is negated, so errno 2 becomes -2; pipeline errors report their own code, and
            // any other throwable reports -1.
            return -((ErrnoException) error).errno;
        } else if (error instanceof MediaPipelineException) {
            return ((MediaPipelineException) error).getCode();
        }

        return -1;
    }

    private UTHitBuilders.UTHitBuilder onVideoIOEvent(String event, TaopaiParams params) {
        // onExposure resolves to ModuleTracker's override, so "merge_video-begin" is sent as
        // "Page_Taopai_merge_video-begin". params must not be null.
        UTHitBuilders.UTHitBuilder builder = onExposure(event);
        addQueryParameters(builder, params.uri);
        return builder;
    }

    public void onRecordAudioCaptureNotReady() {
        sendExposure("AudioCaptureDeviceNotReady");
    }

    public void onVideoExportDataError() {
        AppMonitor.Alarm.commitFail("OrangeConfig", MONITOR_POINT_VIDEO_SAVE, "INVALID_DATA", "");
    }

    public void onVideoExportError(Throwable error) {
        String errorMsg = Throwables.toString(error);
        String errorCode = "" + getErrorCode(error);
        // error must not be null. Its toString is the alarm argument, sent together with the
        // numeric code from getErrorCode and the full text from Throwables.
        AppMonitor.Alarm.commitFail("OrangeConfig", MONITOR_POINT_VIDEO_EXPORT, error.toString(), errorCode, errorMsg);
    }

    public void onVideoExportResult(TaopaiParams params, int resultCode, Throwable error, long duration, @Nullable MediaFormat format) {
        UTHitBuilders.UTHitBuilder builder;
        // Any non-zero resultCode counts as failure; when an error is given, only its message is
        // added here, not a code.
        if (resultCode != 0) {
            builder = onVideoIOEvent("merge_video-failed", params);
        } else {
            builder = onVideoIOEvent("merge_video-succeed", params);
        }

        builder.setProperty(KEY_ELAPSED_TIME, "" + duration);
        if (error != null) {
            builder.setProperty(KEY_ERROR_MESSAGE, Throwables.toString(error));
        }

        addMediaFormat(builder, format);

        send(builder);
    }

    public void onVideoExportStart(TaopaiParams params) {
        send(onVideoIOEvent("merge_video-begin", params));
    }

    public void onVideoImportResult(TaopaiParams params, @Nullable Throwable error, long duration, @Nullable File outputFile, @Nullable MediaFormat outputFormat) {
        // Success or failure is chosen by whether error is null, not by a result code.
        UTHitBuilders.UTHitBuilder builder = onVideoIOEvent(error != null ? "importCut-fail" : "importCut-success", params);

        addMediaFormat(builder, outputFormat);

        builder.setProperty(KEY_ELAPSED_TIME, "" + duration);
        if (outputFile != null) {
            builder.setProperty(KEY_FILE_PATH, outputFile.getAbsolutePath());
        }
        if (error != null) {
            builder.setProperty(KEY_ERROR_CODE, "" + getErrorCode(error));
            builder.setProperty(KEY_ERROR_MESSAGE, Throwables.toString(error));
        }
        send(builder);
    }

    public void onVideoImportStart(TaopaiParams params, String path, MediaFormat inputFormat) {
        UTHitBuilders.UTHitBuilder builder = onVideoIOEvent("importCut-begin", params);

        addMediaFormat(builder, inputFormat);

        builder.setProperty(KEY_FILE_PATH, path);
        send(builder);
    }

    public void onContentDownloadFailure(int errorCode, String url, String message, Throwable t) {

    }

    public void onReceiveItemSelectBroadcast() {
        sendExposure("ReceiveItemSelectBroadcast");
    }
}
