package com.taobao.taopai.business.record;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.business.beautyfilter.FaceTemplateManager;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.task.IImageTrackFetcher;
import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.project.json.TrackMetadata1;
import com.taobao.taopai.business.session.Composition0;
import com.taobao.taopai.clip.ClipState;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPVideoBean;
import com.taobao.taopai.dlc.CatalogNavigation;
import com.taobao.taopai.dlc.DownloadableContentCatalog;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.stage.VideoOutputExtension;
import com.taobao.taopai.utils.TPFileUtils;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.FilterTrack;
import com.taobao.tixel.dom.v1.StickerTrack;

import java.io.File;

import javax.inject.Inject;

import io.reactivex.Single;
import unnamed.AudioCaptureDevice;
import unnamed.MediaFormatUtils;
import unnamed.MediaOutputPath;
import unnamed.MediaRecorderClient;
import unnamed.RecordConfig;
import unnamed.SizeAligner;

/**
 * The recorder's state as its views read it: the camera (lens, flash, preview size), the video
 * (aspect ratio, device orientation, viewfinder and output size), the recording (the media
 * recorder, the microphone, durations and speed) and the music played along. The recorded clips
 * are the clip manager's. Views hear of changes through the PROPERTY_* ids.
 */
public class RecorderModel extends BaseObservable {
    private static final String TAG = "RecorderModel";

    /** The property id that the callbacks get when the recorded time or its limits change. */
    public static final int PROPERTY_RECORD_TIME = 16;
    /** The property id that the callbacks get when the aspect ratio mode changes. */
    public static final int PROPERTY_VIDEO_SIZE = 18;
    /** The property id that the callbacks get when the flashlight is turned on or off. */
    public static final int PROPERTY_FLASHLIGHT = 23;

    /** Aspect ratio modes, as TaopaiParams and the screens number them; 0 keeps the camera's. */
    public static final int ASPECT_RATIO_9_16 = 1;
    public static final int ASPECT_RATIO_1_1 = 2;
    public static final int ASPECT_RATIO_16_9 = 4;
    public static final int ASPECT_RATIO_3_4 = 8;

    public static final String RECORD_MODE_PIC = "record_mode_pic";

    /** The output's width when the params name none. */
    private static final int DEFAULT_VIDEO_WIDTH = 720;

    private static final int RECORD_TIME_TICK_MILLIS = 33;

    /**
     * The recorder page, as the model calls back to it.
     */
    public interface Callback {
        void tochangeQna();
    }

    private final TaopaiParams params;
    private final AudioCaptureDevice audioCaptureDevice;
    private final TPClipManager clipManager;
    private final Project project;
    private final DownloadableContentCatalog catalog;
    private final MediaRecorderClient mediaRecorder;
    private final MusicPlayerManager musicManager;
    private final FaceTemplateManager faceTemplateManager;
    private final FilterManager filterManager;
    private final Composition0 composition;
    private final VideoOutputExtension videoSource;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Callback callback;

    private int[] ratioPadding;
    private int[] ratioSupported;

    private int cameraLensFacing;
    private boolean hasFrontFacingCamera;
    private boolean flashlightEnable;
    private boolean flashlightOn;
    private String cameraState;

    private int maxDurationMillis;
    private int minDurationMillis;
    private int videoSpeedLevel;

    private boolean autoRotate;
    private int deviceOrientation;
    private int videoAspectRatioMode;
    private int inputWidth;
    private int inputHeight;

    private String recordMode;
    private String recordState;
    private boolean recording;
    private long recordStartTime;
    private boolean selfTimeOpen;

    private boolean resumed;
    private MediaFormat audioFormat;

    private boolean musicPlayingInPreview;
    private boolean musicMutePreview;

    private IImageTrackFetcher imageTrackFetcher;

    private CatalogNavigation stickerCatalogNavigation;

    private BeautyData faceBeautifier;
    private boolean faceBeautifierEnable;
    private ShapeData faceShaper;
    private boolean faceShaperEnable;

    private final Runnable recordTimeTick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            clipManager.onRecordFrame(SystemClock.elapsedRealtime() - recordStartTime);
            notifyPropertyChanged(PROPERTY_RECORD_TIME);
            handler.postDelayed(this, RECORD_TIME_TICK_MILLIS);
        }
    };

    @Inject
    public RecorderModel(TaopaiParams params,
                         AudioCaptureDevice audioCaptureDevice,
                         TPClipManager clipManager,
                         Project project,
                         int[] viewfinderMarginTop,
                         DownloadableContentCatalog catalog,
                         MediaRecorderClient mediaRecorder,
                         MusicPlayerManager musicManager,
                         FaceTemplateManager faceTemplateManager,
                         FilterManager filterManager,
                         Composition0 composition,
                         VideoOutputExtension videoSource) {
        this.params = params;
        this.audioCaptureDevice = audioCaptureDevice;
        this.clipManager = clipManager;
        this.project = project;
        this.ratioPadding = viewfinderMarginTop;
        this.catalog = catalog;
        this.mediaRecorder = mediaRecorder;
        this.musicManager = musicManager;
        this.faceTemplateManager = faceTemplateManager;
        this.filterManager = filterManager;
        this.composition = composition;
        this.videoSource = videoSource;
        this.videoSpeedLevel = ProjectCompat.getVideoSpeedLevel(project);

        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, 44100, 1);
        format.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
        audioCaptureDevice.configure(MediaRecorder.AudioSource.MIC, format);

        mediaRecorder.setCallback(new MediaRecorderClient.Callback() {
            @Override
            public void onStateChanged(MediaRecorderClient recorder, int state) {
            }

            @Override
            public void onProgress(MediaRecorderClient recorder, int progress) {
            }

            @Override
            public void onComplete(MediaRecorderClient recorder) {
            }

            @Override
            public void onError(MediaRecorderClient recorder, int what, Throwable error) {
                Log.e(TAG, "recording failed", error);
                handler.post(() -> {
                    if (!recording) {
                        return;
                    }
                    recording = false;
                    handler.removeCallbacks(recordTimeTick);
                    notifyPropertyChanged(PROPERTY_RECORD_TIME);
                });
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    // ---- the clips

    public int getClipCount() {
        return clipManager.getClipCount();
    }

    public TPVideoBean getClip(int index) {
        return clipManager.getClip(index);
    }

    public ClipState getClipState(int index) {
        return clipManager.getClipState(index);
    }

    public boolean isClipsEmpty() {
        return clipManager.isEmpty();
    }

    public boolean isMaxClipNumsReached() {
        return clipManager.isMaxClipNumsReached();
    }

    public boolean isReachClipJumpTime() {
        return clipManager.isReachJumpTime();
    }

    public boolean isMaxDurationReached() {
        return clipManager.isMaxDurationReached();
    }

    /**
     * The longest the clips may last on the timeline, in seconds.
     */
    public float geClipMaxTimelineDurationSeconds() {
        return clipManager.getMaxTimelineDurationSeconds();
    }

    /**
     * The longest the clips may last, in recording time.
     */
    public float getClipMaxDuration() {
        return clipManager.getMaxDuration();
    }

    public void addClipChangeListener(TPClipManager.OnClipChangeListener listener) {
        clipManager.addClipChangeListener(listener);
    }

    public void addClipListener(TPClipManager.Listener listener) {
        clipManager.addListener(listener);
    }

    /**
     * The time recorded on the timeline, in seconds.
     */
    public float getTimelineDuration() {
        return clipManager.getTimelineDuration();
    }

    /**
     * The longest the clips may last on the timeline, in seconds.
     */
    public float getMaxTimelineDuration() {
        return clipManager.getMaxTimelineDurationSeconds();
    }

    /**
     * Tells the views that the clips were added or removed.
     */
    public void setRecordListChange() {
        notifyPropertyChanged(PROPERTY_RECORD_TIME);
    }

    // ---- durations and speed

    public void setMaxDurationMillis(int maxDurationMillis) {
        this.maxDurationMillis = maxDurationMillis;
    }

    public void setMinDurationMillis(int minDurationMillis) {
        this.minDurationMillis = minDurationMillis;
    }

    /**
     * Hands the durations set to the clip manager.
     */
    public void commit() {
        clipManager.setMaxTimelineDuration(maxDurationMillis, getVideoSpeed());
        clipManager.setMinClipRecordTime(minDurationMillis);
        notifyPropertyChanged(PROPERTY_RECORD_TIME);
    }

    public int getVideoSpeedLevel() {
        return videoSpeedLevel;
    }

    /**
     * How much faster than real time the video plays back; recording is at normal speed.
     */
    private float getVideoSpeed() {
        return 1f;
    }

    // ---- the camera

    public int getCameraLensFacing() {
        return cameraLensFacing;
    }

    public void setCameraLensFacing(int cameraLensFacing) {
        this.cameraLensFacing = cameraLensFacing;
        notifyChange();
    }

    public void setHasFrontFacingCamera(boolean hasFrontFacingCamera) {
        this.hasFrontFacingCamera = hasFrontFacingCamera;
    }

    /**
     * Whether the flashlight is to be used: the page turns the camera's flashlight with it.
     */
    public void setFlashlightEnable(boolean flashlightEnable) {
        this.flashlightEnable = flashlightEnable;
        notifyPropertyChanged(PROPERTY_FLASHLIGHT);
    }

    public boolean isFlashLightEnable() {
        return flashlightEnable;
    }

    /**
     * Whether the camera's flashlight was turned on.
     */
    public void setFlashlightOn(boolean flashlightOn) {
        this.flashlightOn = flashlightOn;
        notifyChange();
    }

    public boolean isFlashlightOn() {
        return flashlightOn;
    }

    /**
     * The camera's last event: camera_state_open, _configure, _previewStart or _stop.
     */
    public void setCameraState(String cameraState) {
        this.cameraState = cameraState;
        notifyChange();
    }

    public String getCameraState() {
        return cameraState;
    }

    /**
     * The camera's preview size, as the display shows it.
     */
    public void setInputVideo(int width, int height) {
        this.inputWidth = width;
        this.inputHeight = height;
    }

    public int getPreviewDisplayWidth() {
        return inputWidth;
    }

    public int getPreviewDisplayHeight() {
        return inputHeight;
    }

    // ---- the video's size and orientation

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    /**
     * The device's orientation, in degrees; true when it turns the video, which it does only with
     * auto rotation on.
     */
    public boolean setDeviceOrientation(int deviceOrientation) {
        if (this.deviceOrientation == deviceOrientation) {
            return false;
        }
        this.deviceOrientation = deviceOrientation;
        return autoRotate;
    }

    public int getDeviceOrientation() {
        return deviceOrientation;
    }

    /**
     * How far the recorded video is turned from the display, in degrees.
     */
    public int getVideoRotation() {
        return autoRotate ? deviceOrientation : 0;
    }

    public int getVideoAspectRatioMode() {
        return videoAspectRatioMode;
    }

    public void setVideoAspectRatioMode(int mode, boolean notify) {
        this.videoAspectRatioMode = mode;
        if (notify) {
            notifyPropertyChanged(PROPERTY_VIDEO_SIZE);
        }
    }

    /**
     * The top margins of the viewfinder for the 3:4, 1:1 and 16:9 modes.
     */
    public void setRatioPadding(int[] ratioPadding) {
        this.ratioPadding = ratioPadding;
    }

    /**
     * The aspect ratio modes offered.
     */
    public void setRatioSupported(int[] ratioSupported) {
        this.ratioSupported = ratioSupported;
    }

    /**
     * Width over height of the mode's frame as the display shows it; 0 for the camera's own.
     */
    private static float getAspectRatio(int mode) {
        switch (mode) {
            case ASPECT_RATIO_9_16:
                return 9 / 16f;
            case ASPECT_RATIO_1_1:
                return 1f;
            case ASPECT_RATIO_16_9:
                return 16 / 9f;
            case ASPECT_RATIO_3_4:
                return 3 / 4f;
            default:
                return 0;
        }
    }

    /**
     * The part of the preview that is recorded, {width, height}: the largest of the mode's aspect
     * ratio that the preview holds.
     */
    private int[] getViewfinderSize() {
        float ratio = getAspectRatio(videoAspectRatioMode);
        int width = inputWidth;
        int height = inputHeight;
        if (ratio > 0 && width > 0 && height > 0) {
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        return new int[]{width & ~1, height & ~1};
    }

    public int getViewfinderWidth() {
        return getViewfinderSize()[0];
    }

    public int getViewfinderHeight() {
        return getViewfinderSize()[1];
    }

    /**
     * The recorded video's size, {width, height}: the viewfinder's, scaled to the desired width
     * (never up), turned with the video.
     */
    private int[] getVideoOutputSize(int rotation) {
        int[] viewfinder = getViewfinderSize();
        if (viewfinder[0] <= 0 || viewfinder[1] <= 0) {
            return viewfinder;
        }
        int desired = params.desiredVideoWidth > 0 ? params.desiredVideoWidth : DEFAULT_VIDEO_WIDTH;
        int width = Math.min(desired, viewfinder[0]);
        int height = Math.round(width * (float) viewfinder[1] / viewfinder[0]);
        width = SizeAligner.align(width, 16);
        height = SizeAligner.align(height, 16);
        return rotation % 180 == 0 ? new int[]{width, height} : new int[]{height, width};
    }

    public int getVideoOutputWidth() {
        return getVideoOutputSize(getVideoRotation())[0];
    }

    public int getVideoOutputHeight() {
        return getVideoOutputSize(getVideoRotation())[1];
    }

    /**
     * The 4x4 matrix that takes the output's texture coordinates to the preview's: the viewfinder's
     * part of the preview, turned with the video.
     */
    private float[] getVideoOutputTransform(int rotation) {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        if (inputWidth <= 0 || inputHeight <= 0) {
            return matrix;
        }
        int[] viewfinder = getViewfinderSize();
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0);
        Matrix.scaleM(matrix, 0, (float) viewfinder[0] / inputWidth, (float) viewfinder[1] / inputHeight, 1);
        Matrix.rotateM(matrix, 0, rotation, 0, 0, 1);
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0);
        return matrix;
    }

    public float[] getVideoOutputTransform() {
        return getVideoOutputTransform(getVideoRotation());
    }

    // ---- the microphone

    public AudioCaptureDevice getAudioCapture() {
        return audioCaptureDevice;
    }

    public void onAudioConfigured(AudioCaptureDevice device, MediaFormat format) {
        this.audioFormat = format;
    }

    /**
     * Lets the microphone open only when the app may record audio.
     */
    public void initializePermissionStatus(Context context) {
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        audioCaptureDevice.setPermissionGranted(granted);
    }

    /**
     * Reads the permission again once the user answered, and opens the microphone if it may now.
     */
    public void onRequestPermissionsResult(Context context) {
        initializePermissionStatus(context);
        if (resumed) {
            audioCaptureDevice.realize();
        }
    }

    // ---- recording

    public void setRecordMode(String recordMode) {
        this.recordMode = recordMode;
        notifyChange();
    }

    public String getRecordMode() {
        return recordMode;
    }

    public boolean isPicMode() {
        return RECORD_MODE_PIC.equals(recordMode);
    }

    /**
     * The recording's state as the views show it: record_cap_start or record_cap_pause.
     */
    public void setRecordState(String recordState) {
        this.recordState = recordState;
        notifyChange();
    }

    public String getRecordState() {
        return recordState;
    }

    /**
     * Whether a recording starts after the self-timer's countdown.
     */
    public void setSelfTimeOpen(boolean selfTimeOpen) {
        this.selfTimeOpen = selfTimeOpen;
        notifyChange();
    }

    public boolean isSelfTimeOpen() {
        return selfTimeOpen;
    }

    /**
     * Whether the microphone is open, so that a recording would have sound.
     */
    public boolean isRecorderReady() {
        return audioCaptureDevice.isConfigured();
    }

    /**
     * Whether the media recorder is still at work, starting or finishing a clip's file.
     */
    public boolean isRecorderBusy() {
        return mediaRecorder.getState() != 0;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Whether a clip may start now: none is recording, the last one's file is done and the camera
     * gives a preview.
     */
    public boolean beforeStartRecord() {
        return !recording && !isRecorderBusy() && inputWidth > 0 && inputHeight > 0;
    }

    public boolean startRecording() {
        return startRecording(deviceOrientation);
    }

    /**
     * Starts recording a clip, the device held at orientation degrees; false when it didn't start.
     */
    public boolean startRecording(int orientation) {
        if (recording) {
            return false;
        }
        int rotation = autoRotate ? orientation : 0;
        int[] size = getVideoOutputSize(rotation);
        String path = TPFileUtils.getOutputFile(TPFileUtils.getDefaultFileDir(catalog.getContext()), "clip");

        RecordConfig config = new RecordConfig();
        config.videoWidth = size[0];
        config.videoHeight = size[1];
        config.inputWidth = inputWidth;
        config.inputHeight = inputHeight;
        config.inputTransform = getVideoOutputTransform(rotation);
        config.audioSampleRate = audioFormat != null ? MediaFormatUtils.getSampleRate(audioFormat) : config.sampleRate;
        config.audioChannelCount = audioFormat != null ? MediaFormatUtils.getChannelCount(audioFormat) : config.getChannelCount();
        config.speed = getVideoSpeed();
        config.outputPath = new MediaOutputPath(path);

        mediaRecorder.setVideoSource(videoSource);
        mediaRecorder.setAudioSource(audioCaptureDevice.getAudioSource());
        try {
            mediaRecorder.start(config);
        } catch (Exception e) {
            Log.e(TAG, "recorder not started", e);
            return false;
        }
        clipManager.onRecordStarted(path, config.speed);
        recording = true;
        recordStartTime = SystemClock.elapsedRealtime();
        handler.postDelayed(recordTimeTick, RECORD_TIME_TICK_MILLIS);
        return true;
    }

    /**
     * Stops the clip; its file is done once the recorder is no longer busy.
     */
    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(recordTimeTick);
        mediaRecorder.stop();
        notifyPropertyChanged(PROPERTY_RECORD_TIME);
    }

    /**
     * Writes what was recorded with into the project: the video's size, speed and aspect ratio.
     */
    public void commitToProject(Project project) {
        int[] size = getVideoOutputSize(getVideoRotation());
        project.getDocument().setCanvasSize(size[0], size[1]);
        ProjectCompat.setVideoSpeedLevel(project, videoSpeedLevel);
        ProjectCompat.setAspectRatioMode(project, videoAspectRatioMode);
    }

    // ---- the music

    /**
     * Downloads the project's music when the project names one that isn't here yet; null when there
     * is nothing to load.
     */
    public Single<File> loadMusic() {
        AudioTrack track = ProjectCompat.getAudioTrack(project);
        String musicId = ProjectCompat.getTrackTid(track);
        if (track == null || !ProjectCompat.isEmpty(track) || TextUtils.isEmpty(musicId)) {
            return null;
        }
        return catalog.addMusic(musicId, ProjectCompat.getAudioTypeId(track))
                .doOnSuccess(file -> ProjectCompat.setPath(track, file.getAbsolutePath()));
    }

    /**
     * Whether the music plays along while the preview runs, not only while recording.
     */
    public void setMusicPlayingInPreview(boolean playing) {
        this.musicPlayingInPreview = playing;
        updatePreviewMusic();
    }

    /**
     * Silences the preview's music, while a panel over the preview plays its own.
     */
    public void setMusicMutePreview(boolean mute) {
        this.musicMutePreview = mute;
        updatePreviewMusic();
    }

    /**
     * Plays the preview's music again from the start, after the music changed.
     */
    public void replay() {
        musicManager.release();
        updatePreviewMusic();
    }

    private void updatePreviewMusic() {
        if (recording) {
            return;
        }
        if (musicPlayingInPreview && !musicMutePreview && resumed) {
            musicManager.setInPointMillis(clipManager.getDuration());
            musicManager.recordStart();
        } else {
            musicManager.recordStop();
        }
    }

    // ---- effects

    public FilterManager getFilterManager() {
        return filterManager;
    }

    public FaceTemplateManager getFaceTemplateManager() {
        return faceTemplateManager;
    }

    /**
     * The filter the video is recorded with: the project's filter track, or null.
     */
    public FilterTrack getActiveFilter() {
        return ProjectCompat.findByType(project.getDocument().getDocumentTrackGroup(), FilterTrack.class);
    }

    public void setFaceBeautifier(BeautyData faceBeautifier) {
        this.faceBeautifier = faceBeautifier;
    }

    public void setFaceBeautifierEnable(boolean faceBeautifierEnable) {
        this.faceBeautifierEnable = faceBeautifierEnable;
    }

    public void setFaceShaper(ShapeData faceShaper) {
        this.faceShaper = faceShaper;
    }

    public void setFaceShaperEnable(boolean faceShaperEnable) {
        this.faceShaperEnable = faceShaperEnable;
    }

    /**
     * Puts the sticker unpacked at dir over the video, or takes it away for null.
     */
    public void setStickerRes(File dir, String tid, String name) {
        StickerTrack track = null;
        if (dir != null) {
            track = project.getDocument().createNode(StickerTrack.class);
            track.setPath(dir);
            TrackMetadata1 metadata = new TrackMetadata1();
            metadata.tid = tid;
            metadata.name = name;
            track.setMetadata(metadata);
        }
        ProjectCompat.setNodeChildByType(project.getDocument().getDocumentTrackGroup(), StickerTrack.class, track);
        composition.notifyContentChanged(project, ~0);
    }

    /**
     * The way through the sticker catalog, from its root directory.
     */
    public CatalogNavigation getStickerCatalogNavigation() {
        if (stickerCatalogNavigation == null) {
            stickerCatalogNavigation = new CatalogNavigation(catalog.getStickerDirectory());
        }
        return stickerCatalogNavigation;
    }

    public IImageTrackFetcher getImageTrackFetcher() {
        return imageTrackFetcher;
    }

    public void setImageTrackFetcher(IImageTrackFetcher imageTrackFetcher) {
        this.imageTrackFetcher = imageTrackFetcher;
    }

    // ---- the page's life

    public void onResume() {
        resumed = true;
        audioCaptureDevice.realize();
        updatePreviewMusic();
    }

    public void onPause() {
        resumed = false;
        musicManager.recordStop();
        audioCaptureDevice.unrealize();
    }

    public void onDestroy() {
        handler.removeCallbacks(recordTimeTick);
        audioCaptureDevice.close();
    }
}
