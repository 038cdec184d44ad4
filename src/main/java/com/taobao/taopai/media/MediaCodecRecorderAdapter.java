/*
 * Records video and audio into a file by building a MediaCodec-based media pipeline on a dedicated
 * MediaIO thread. start() and stop() run on the caller and post messages to that thread. There,
 * doStart creates the pipeline and registers doMutate to build its graph, and doStop ends it.
 * Pipeline events are posted to callbackHandler, which moves the state from starting to started,
 * reports muxer progress and errors, and returns to stopped once the pipeline stops. Audio and
 * video sources are set from outside and read while the graph is built.
 */
package com.taobao.taopai.media;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.taobao.taopai.mediafw.MediaGraph;
import com.taobao.taopai.mediafw.MediaPipeline;
import com.taobao.taopai.mediafw.MediaPipelineClient;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.mediafw.impl.AudioBufferToSample;
import com.taobao.taopai.mediafw.impl.ByteBufferSampleLink;
import com.taobao.taopai.mediafw.impl.DefaultAudioEncoder;
import com.taobao.taopai.mediafw.impl.DefaultMediaMuxer;
import com.taobao.taopai.mediafw.impl.DefaultMediaPipeline;
import com.taobao.taopai.mediafw.impl.DefaultVideoEncoder;
import com.taobao.taopai.mediafw.impl.TextureVideoSource;
import com.taobao.taopai.opengl.DefaultCommandQueue;
import com.taobao.taopai.stage.VideoOutputExtension;
import com.taobao.taopai.tracking.MediaRecorderTracker;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.AudioSource;
import unnamed.MediaNodeRef;
import unnamed.MediaRecorderClient;
import unnamed.RecordConfig;

public class MediaCodecRecorderAdapter extends MediaRecorderClient
    implements MediaPipelineClient, Handler.Callback {
    private static final String TAG = "MediaCodecRecorder";

    /**
     * Node IDs in the pipeline graph. doMutate looks each one up to tell which parts already
     * exist, and onNodeProgress uses ID_MUXER to choose which progress to report.
     */
    private static final int ID_MUXER = 0;

    private static final int ID_AUDIO_ENC = 1;

    private static final int ID_VIDEO_ENC = 2;

    private static final int ID_AUDIO_LINK = 3;

    private static final int ID_VIDEO_LINK = 4;

    private static final int ID_AUDIO_IN = 5;

    private static final int ID_VIDEO_IN = 6;

    private static final int WHAT_START = 1;

    private static final int WHAT_STOP = 2;

    private final Context context;

    /**
     * Listener callbacks run on the event looper, which by default is the looper of the
     * constructing thread.
     */
    private final Handler callbackHandler;

    private final HandlerThread thread;

    private final Handler handler;

    public final DefaultCommandQueue renderQueue;

    private final EncoderFactory encoderFactory;

    private AudioSource audioSource;

    private VideoOutputExtension videoSource;

    private DefaultMediaPipeline pipeline;

    // 0: stopped, 3: starting, 1: started, 2: stopping
    private int state = 0;

    /**
     * Holds pipelines that were told to stop but have not yet reached the stopped state;
     * onStateTransition closes and removes them.
     */
    private final ArrayList<DefaultMediaPipeline> retireQueue = new ArrayList<>();

    public MediaRecorderTracker mMediaRecorderTracker;

    public MediaCodecRecorderAdapter(DefaultCommandQueue renderQueue, Context context,
        EncoderFactory encoderFactory) {
        this(renderQueue, context, encoderFactory, Looper.myLooper());
    }

    public MediaCodecRecorderAdapter(DefaultCommandQueue renderQueue, Context context,
        EncoderFactory encoderFactory, Looper eventLooper) {
        // The MediaIO thread starts here, so each adapter owns one thread until close().
        this.callbackHandler = new Handler(eventLooper);
        this.thread = new HandlerThread("MediaIO");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper(), this);
        this.renderQueue = renderQueue;
        this.context = context;
        this.encoderFactory = encoderFactory;
    }

    private MediaNodeRef<DefaultVideoEncoder> createVideoEncoder(MediaGraph graph, Looper looper,
        RecordConfig config) throws Throwable {
        // The encoder input is a Surface (COLOR_FormatSurface), which TextureVideoSource later
        // renders into. The factory result is cast to MediaCodecContext, so any other type throws
        // ClassCastException.
        final MediaFormat format = MediaFormat.createVideoFormat("video/raw",
            config.videoWidth, config.videoHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        final MediaCodecContext mediaCodecContext = (MediaCodecContext)encoderFactory.createEncoder(
            format);
        return graph.addNode(ID_VIDEO_ENC, "VideoE",
            host -> new DefaultVideoEncoder(host, looper, mediaCodecContext));
    }

    /**
     * Runs on callbackHandler after the video input is connected. Only the starting state (3)
     * moves to started (1); if stop() has already switched to stopping (2), the event is dropped.
     */
    private void dispatchStartComplete() {
        switch (state) {
            case 2:
                Logger.warn(TAG, "start complete ignored in stopping state");
                break;
            case 3:
                setState(1);
                break;
            default:
                Logger.error(TAG, "start complete in unexpected state: %d", state);
                break;
        }
    }

    /**
     * Each block is guarded by a node lookup, so repeated calls add each node once and resume
     * where an earlier call stopped.
     */
    private int doMutate(MediaPipeline pipeline, MediaGraph graph, RecordConfig config)
        throws Throwable {
        // Once doStop has cleared the field, calls for the retired pipeline change nothing.
        if (this.pipeline != pipeline)
            return 0;
        MediaNodeRef<DefaultMediaMuxer> muxerRef = graph.findNode(ID_MUXER);
        MediaNodeRef<DefaultAudioEncoder> audioEncRef = graph.findNode(ID_AUDIO_ENC);
        MediaNodeRef<DefaultVideoEncoder> videoEncRef = graph.findNode(ID_VIDEO_ENC);
        MediaNodeRef<ByteBufferSampleLink> audioLinkRef = graph.findNode(ID_AUDIO_LINK);
        MediaNodeRef<ByteBufferSampleLink> videoLinkRef = graph.findNode(ID_VIDEO_LINK);
        MediaNodeRef<AudioBufferToSample> audioCaptureRef = graph.findNode(ID_AUDIO_IN);
        MediaNodeRef<TextureVideoSource> videoCaptureRef = graph.findNode(ID_VIDEO_IN);

        Looper looper = this.getLooper();
        // The audio chain runs capture to encoder to link. The capture node is added even when no
        // audio source has been set; in that case only a warning is logged.
        if (null == audioEncRef) {
            MediaFormat format = MediaFormat.createAudioFormat("audio/raw",
                config.audioSampleRate, config.audioChannelCount);
            MediaCodecContext mediaCodecContext = (MediaCodecContext)encoderFactory.createEncoder(
                format);
            audioEncRef = graph.addNode(ID_AUDIO_ENC, "AudioE",
                host -> new DefaultAudioEncoder(host, looper, mediaCodecContext));
            audioLinkRef = graph.addNode(ID_AUDIO_LINK, "AudioLink",
                host -> new ByteBufferSampleLink(host));
            graph.connect(audioEncRef, 0, audioLinkRef, 0);

            AudioSource audioCapture = getAudioCapture();
            if (null == audioCapture) {
                Logger.warn(TAG, "no audio source");
            }
            audioCaptureRef = graph.addNode(ID_AUDIO_IN, "AudioIn",
                host -> new AudioBufferToSample(host, audioCapture));
            AudioBufferToSample audioCapture2 = audioCaptureRef.get();
            // samplesPerFrame equals the sample rate, and the last argument scales it by speed:
            // 44100 Hz at speed 2.0 gives 88200.
            int samplesPerFrame = config.audioSampleRate;
            audioCapture2.configure(samplesPerFrame, 2, config.audioChannelCount,
                (int)(samplesPerFrame * config.speed));
            graph.connect(audioCaptureRef, 0, audioEncRef, 0);
        }
        if (null == videoEncRef) {
            videoEncRef = createVideoEncoder(graph, looper, config);
            videoLinkRef = graph.addNode(ID_VIDEO_LINK, "VideoLink",
                host -> new ByteBufferSampleLink(host));
            // Video timestamps are scaled by 1/speed, so speed 2.0 gives a scale of 0.5.
            float timeScale = 1.0f / config.speed;
            videoLinkRef.get().setTimeScale(timeScale);
            graph.connect(videoEncRef, 0, videoLinkRef, 0);
        }
        // The video input can only be built once the encoder exposes its input Surface. Until then
        // this returns 1 without adding the input or the muxer. A later call skips the existing
        // encoders and resumes here.
        if (null == videoCaptureRef) {
            Surface videoSurface = videoEncRef.get().getInputSurface();
            if (null == videoSurface) {
                Logger.warn(TAG, "video surface not ready");
                return 1;
            }
            videoCaptureRef = graph.addNode(ID_VIDEO_IN, "VideoIn",
                host -> new TextureVideoSource(host, renderQueue, this.context));
            int canvasWidth = config.videoWidth;
            int canvasHeight = config.videoHeight;
            int cropWidth = config.inputWidth;
            int cropHeight = config.inputHeight;
            videoCaptureRef.get().setSize(canvasWidth, canvasHeight);
            videoCaptureRef.get().setInput(cropWidth, cropHeight, config.inputTransform);
            videoCaptureRef.get().setSurface(videoSurface);
            videoCaptureRef.get().setVideoSource(videoSource);
            graph.connect(videoCaptureRef, 0, videoEncRef, 0);

            callbackHandler.post(this::dispatchStartComplete);
        }

        MediaFormat audioFormat = audioEncRef.get().getOutputFormat();
        MediaFormat videoFormat = videoEncRef.get().getOutputFormat();
        // The muxer is added only after both encoders report output formats, because its ports are
        // created from them. Video gets its port first and becomes the primary track, and each
        // link is connected to the port index returned for its format.
        if (null != audioFormat && null != videoFormat) {
            if (null == muxerRef) {
                muxerRef = graph.addNode(ID_MUXER, "Muxer",
                    host -> new DefaultMediaMuxer(host, looper, config.outputPath));
                muxerRef.get().setRealTime(true);
                int videoIndex = muxerRef.get().addInPort(videoFormat);
                int audioIndex = muxerRef.get().addInPort(audioFormat);
                muxerRef.get().setPrimaryTrack(videoIndex);
                graph.connect(audioLinkRef, 0, muxerRef, audioIndex);
                graph.connect(videoLinkRef, 0, muxerRef, videoIndex);
            }
        }
        return 0;
    }

    /**
     * Synchronized with setAudioSource because the source is set from outside but read while the
     * graph is built.
     */
    private synchronized AudioSource getAudioCapture() {
        return audioSource;
    }

    private void setState(int state) {
        if (this.state == state)
            return;
        this.state = state;
        dispatchStateChanged();
    }

    @Override
    public void close() {
        // quitSafely lets messages that are already due run, then ends the MediaIO thread; start
        // or stop messages sent later are not handled.
        thread.quitSafely();
    }

    /**
     * Sets the state to 0 directly, without dispatchStateChanged; listeners learn of the stop
     * through dispatchComplete instead.
     */
    public void dispatchStopComplete() {
        state = 0;
        super.dispatchComplete();
        if (mMediaRecorderTracker != null)
            mMediaRecorderTracker.stopRecord();
    }

    /**
     * 该方法在IO线程
     */
    @SuppressWarnings("RedundantThrows")
    public void doStart(RecordConfig config) throws Throwable {
        //pipeline persists during entire recording
        pipeline = new DefaultMediaPipeline(this.getLooper());
        // The lambda binds this config, so every doMutate call for this pipeline builds from the
        // same settings.
        pipeline.setClient(this);
        pipeline.setGraphClient((pipeline, graph) ->doMutate(pipeline, graph, config));
        pipeline.start();
    }

    /**
     * 该方法在IO线程
     */
    public void doStop() throws Exception {
        // End of stream lets the muxer finish, and its completion stops the pipeline in
        // onNodeComplete. If no muxer exists yet, there is nothing to finish, so the pipeline is
        // stopped here. Clearing the field makes later doMutate calls for this pipeline return
        // early.
        pipeline.sendEndOfStream();
        MediaNodeRef<DefaultMediaMuxer> muxerRef = pipeline.findNode(ID_MUXER);
        if (null == muxerRef) {
            pipeline.stop();
        }
        retireQueue.add(pipeline);
        pipeline = null;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any Throwable from doStart or doStop is only logged, not passed to onError; returning
        // true marks every message as handled.
        try {
            onMessage(msg);
        } catch (Throwable e) {
            Logger.INSTANCE.error(TAG, "onMessage", e);
        }
        return true;
    }

    public void onError(Throwable error) {
        dispatchError(0, error);
        if (mMediaRecorderTracker != null)
            mMediaRecorderTracker.onError(error);
    }

    public void onMessage(Message message) throws Throwable {
        switch (message.what) {
            case WHAT_STOP:
                doStop();
                break;
            case WHAT_START:
                RecordConfig config = (RecordConfig)message.obj;
                doStart(config);
                break;
        }
    }

    @Override
    public void onNodeComplete(MediaPipeline pipeline, MediaNodeRef<?> ref, int errorCode) {
        // Muxer completion is the signal that stops the whole pipeline.
        if (ref.get() instanceof DefaultMediaMuxer) {
            pipeline.stop();
        }
    }

    @Override
    public void onNodeProgress(MediaPipeline pipeline, MediaNodeRef<?> ref, float progress) {
        // Runs on the callback thread. Only muxer progress is reported, scaled by 1000, so 0.5
        // becomes 500.
        callbackHandler.post(() -> {
            if (pipeline.getNodeID(ref) == ID_MUXER) {
                dispatchProgress((int)(progress * 1000));
            }
        });
    }

    @Override
    public void onError(MediaPipeline pipeline, MediaPipelineException e) {
        callbackHandler.post(() -> onError(e));
    }

    @Override
    public void onStateTransition(MediaPipeline pipeline) {
        // Once the pipeline reports stopped, it is closed and dropped from the retire queue, and
        // stop completion is reported on the callback thread.
        if (pipeline.isStopped()) {
            pipeline.close();
            retireQueue.remove(pipeline);
            callbackHandler.post(this::dispatchStopComplete);
        }
    }

    @Override
    public synchronized void setAudioSource(AudioSource source) {
        audioSource = source;
    }

    public void setMediaRecorderTracker(MediaRecorderTracker mMediaRecorderTracker) {
        this.mMediaRecorderTracker = mMediaRecorderTracker;
    }

    @Override
    public void setVideoSource(VideoOutputExtension source) {
        this.videoSource = source;
    }

    @Override
    public void start(RecordConfig config) throws Exception {
        // Starting is allowed only from stopped. The state becomes starting right after the start
        // message is queued, and dispatchStartComplete later moves it to started.
        if (0 != state) {
            throw new IllegalStateException("start called in state " + state);
        }
        if (mMediaRecorderTracker != null)
            mMediaRecorderTracker.startRecord();

        handler.obtainMessage(WHAT_START, config).sendToTarget();
        state = 3;
    }

    @Override
    public void stop() {
        // Ignored when already stopped or stopping. Otherwise the video source's image consumer is
        // cleared, the state becomes stopping, and doStop runs on the MediaIO thread. A stop
        // during starting works because that thread handles WHAT_START before WHAT_STOP.
        switch (state) {
            case 2:
            case 0:
                Logger.info(TAG, "stop ignored in state %d", state);
                return;
        }
        videoSource.setImageConsumer(null);
        state = 2;
        handler.sendEmptyMessage(WHAT_STOP);
    }

}
