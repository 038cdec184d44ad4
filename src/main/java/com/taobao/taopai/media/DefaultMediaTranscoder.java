/*
 * Transcodes one media input into one output file by building a media graph. Video runs demuxer,
 * decoder, texture queue, GPU scaler, encoder, then muxer, and audio runs its own demuxer and
 * byte-buffer queue into the same muxer. Public control calls are posted as messages to a private
 * "MediaTX" handler thread that drives a DefaultMediaPipeline, and the pipeline calls mutateGraph
 * to build the nodes. Pipeline events are reposted to the caller's handler for Callback and
 * progress. Setters are read when nodes are created, so they must be called before start.
 */
package com.taobao.taopai.media;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.core.math.MathUtils;

import com.taobao.taopai.media.ff.VideoEncoderContext;
import com.taobao.taopai.mediafw.MediaGraph;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaPipeline;
import com.taobao.taopai.mediafw.MediaPipelineClient;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.mediafw.impl.AllocateByteBufferSampleQueue;
import com.taobao.taopai.mediafw.impl.ByteBufferSampleLink;
import com.taobao.taopai.mediafw.impl.CodedSampleTrimmer;
import com.taobao.taopai.mediafw.impl.DecoderTextureQueue;
import com.taobao.taopai.mediafw.impl.DefaultMediaExtractor;
import com.taobao.taopai.mediafw.impl.DefaultMediaMuxer;
import com.taobao.taopai.mediafw.impl.DefaultMediaPipeline;
import com.taobao.taopai.mediafw.impl.DefaultVideoEncoder;
import com.taobao.taopai.mediafw.impl.FFVideoEncoder;
import com.taobao.taopai.mediafw.impl.FrameTrimmer;
import com.taobao.taopai.mediafw.impl.MediaCodecDecoder;
import com.taobao.taopai.mediafw.impl.MediaCodecEncoder;
import com.taobao.taopai.mediafw.impl.SurfaceToImage;
import com.taobao.taopai.mediafw.impl.UseBufferSampleQueue;
import com.taobao.taopai.mediafw.impl.VideoScaler;
import com.taobao.taopai.opengl.DefaultCommandQueue;
import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.tracking.MediaMuxerTracker;
import com.taobao.taopai.tracking.Tracker;
import com.taobao.taopai.tracking.Trackers;
import com.taobao.taopai.util.ThreadCompat;

import java.io.Closeable;
import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.Logger;
import unnamed.MediaOutputPath;
import unnamed.MediaFormatUtils;
import unnamed.MediaNodeRef;
import unnamed.ExportProgressCallback;

public final class DefaultMediaTranscoder
implements
    Closeable,
    MediaPipelineClient,
    Handler.Callback
{
    private static final String TAG = "MediaTranscoder";

    /**
     * Minimum frame interval, in microseconds, given to the video decoder only when
     * FLAG_FIX_VIDEO_TIMESTAMP is set.
     */
    private static final long VIDEO_FRAME_INTERVAL_US_MIN = 10L;

    /**
     * Queue depth given to FFVideoEncoder, used when the encoder factory returns something other
     * than a MediaCodecContext.
     */
    private static final int FF_VIDEO_QUEUE_DEPTH = 16;

    /**
     * Node IDs serve both to add nodes and to find them again on later mutateGraph calls, so each
     * must stay unique; onNodeProgress also filters on ID_MUXER.
     */
    private static final int ID_VIDEO_DEMUXER = 0;
    private static final int ID_AUDIO_DEMUXER = 1;
    private static final int ID_VIDEO_DECODER_IN = 2;
    private static final int ID_VIDEO_DECODER = 3;
    private static final int ID_VIDEO_DECODER_OUT = 4;
    private static final int ID_VIDEO_SCALER = 5;
    private static final int ID_VIDEO_ENCODER = 6;
    private static final int ID_VIDEO_ENCODER_OUT = 7;
    private static final int ID_MUXER = 8;
    private static final int ID_VIDEO_ENCODER_IN = 9;
    private static final int ID_AUDIO_QUEUE = 16;

    /**
     * FLAG_VIDEO_ENCODER_THREAD runs the video encoder on the MediaTX/Encoder looper instead of
     * the main transcoder looper; FLAG_FIX_VIDEO_TIMESTAMP sets the decoder's minimum frame
     * interval.
     */
    public static final int FLAG_VIDEO_ENCODER_THREAD = 1;
    public static final int FLAG_FIX_VIDEO_TIMESTAMP = 1 << 1;

    /**
     * Message codes dispatched by handleMessage on the MediaTX thread, which serializes every
     * pipeline call.
     */
    private static final int WHAT_START = 1;
    private static final int WHAT_STOP = 2;
    private static final int WHAT_CANCEL = 3;
    private static final int WHAT_CLOSE = 4;

    /**
     * Audio queue buffer size of 1 MiB, used when the audio format has no KEY_MAX_INPUT_SIZE.
     */
    private static final int DEFAULT_MAX_INPUT_SIZE = 1024*1024;

    /**
     * Methods are invoked on the callbackHandler passed to the constructor, not on the transcoder
     * thread.
     */
    public interface Callback {
        void onComplete(DefaultMediaTranscoder transcoder);
        void onError(DefaultMediaTranscoder transcoder, MediaPipelineException error);
    }

    /**
     * Retained in class files only; marks ints that hold FLAG_ bits.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Flags {}

    private final Tracker tracker;
    /**
     * Passed through to the encoder, scaler and muxer; bit 0x40000000 also selects the close
     * ordering in fixCloseOrder.
     */
    private final int policyBitSet;
    private final AssetManager assets;
    private final EncoderFactory encoderFactory;
    private final GraphicsDevice device;

    /**
     * thread owns the looper of both handler and pipeline; encoderThread is started always but
     * used only with FLAG_VIDEO_ENCODER_THREAD.
     */
    private final HandlerThread thread;
    private final HandlerThread encoderThread;
    private final DefaultMediaPipeline pipeline;
    private final Handler handler;
    private final Handler callbackHandler;

    private Callback callback;
    /**
     * Long.MIN_VALUE means no trim range was set, which useTrimmer checks; the pair is also the
     * denominator of progress.
     */
    private long inPointUs = Long.MIN_VALUE;
    private long outPointUs = Long.MAX_VALUE;
    /**
     * Nonzero values override the encoder size computed from videoRect or the source format, each
     * dimension separately.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Crop rectangle in source pixels; an empty rect means the whole frame.
     */
    private final Rect videoRect = new Rect();

    private MediaOutputPath inputPath;
    private MediaOutputPath outputPath;
    @Flags
    private final int flags;
    private MediaMuxerTracker mediaMuxerTracker;
    private ExportProgressCallback<? super DefaultMediaTranscoder> onProgressCallback;

    /**
     * Passes policyBitSet 0, so fixCloseOrder is false and close uses the immediate order.
     */
    public DefaultMediaTranscoder(GraphicsDevice device, AssetManager assets, Handler handler, EncoderFactory encoderFactory, @Flags int flags){
        this(device, assets, handler, encoderFactory, flags, 0);
    }

    /**
     * Both threads start here, before any setter, so close must be called to quit them.
     */
    public DefaultMediaTranscoder(
                                  @NonNull GraphicsDevice device,
                                  @NonNull AssetManager assets,
                                  @NonNull Handler callbackHandler,
                                  @NonNull EncoderFactory encoderFactory,
                                  @Flags int flags,
                                  int policyBitSet)
    {
        Logger.debug(TAG, "creating DefaultMediaTranscoder: flags=0x%x policies=0x%x",flags, policyBitSet);
        this.tracker = Trackers.TRACKER;
        this.policyBitSet = policyBitSet;
        this.device=device;
        this.callbackHandler=callbackHandler;
        this.assets=assets;

        thread =new HandlerThread("MediaTX");
        thread.start();

        // The looper is only available after start, which is why thread.start comes first.
        final Looper looper = thread.getLooper();
        this.handler=new Handler(looper,this);

        encoderThread = new HandlerThread("MediaTX/Encoder");
        encoderThread.start();

        pipeline= new DefaultMediaPipeline(looper);
        pipeline.setClient(this);
        pipeline.setGraphClient(this::mutateGraph);
        // With the close-order policy, quitting the threads waits for the pipeline's closed
        // callback instead of running right after pipeline.close.
        if(fixCloseOrder()) {
            pipeline.setOnClosedCallback(this::doAfterPipelineClosed);
        }

        this.encoderFactory=encoderFactory;
        this.flags = flags;
    }

    @Override
    public void onStateTransition(MediaPipeline pipeline){}

    /**
     * Any node completion stops the pipeline; callback is read when the posted task runs, so a
     * later setCallback is still seen.
     */
    @Override
    public void onNodeComplete(MediaPipeline pipeline, MediaNodeRef<?> nodeRef, int portID){
        pipeline.stop();
        callbackHandler.post(()->{
                Callback callback = this.callback;
                if(null!=callback) {
                    callback.onComplete(this);
                }
            });
    }

    @Override
    public void onNodeProgress(MediaPipeline pipeline, MediaNodeRef<?> nodeRef, float progress){
        // Only the muxer's progress is reported; other nodes' progress is dropped.
        if(ID_MUXER!=pipeline.getNodeID(nodeRef)) {
            return;
        }
        callbackHandler.post(()->{
                this.dispatchProgress(progress);
            });
    }

    /**
     * Divides the raw value by the trim length in seconds and clamps to 0..1; e.g. in=2_000_000,
     * out=7_000_000 gives a target of 5.0, so a raw 2.5 becomes 0.5.
     */
    private void dispatchProgress(float progress) {
        if(null!=onProgressCallback) {
            final float progressTarget=(outPointUs-inPointUs)/1000_000.f;
            progress/=progressTarget;
            progress = MathUtils.clamp(progress,0.f,1.f);
            onProgressCallback.onProgress(this,0,progress);
        }
    }

    /**
     * Errors are reposted to callbackHandler without stopping the pipeline here.
     */
    @Override
    public void onError(MediaPipeline pipeline, MediaPipelineException exception){
        callbackHandler.post(()->{
                Callback callback = this.callback;
                if(null!=callback) {
                    callback.onError(this,exception);
                }
            });
    }

    /**
     * Asynchronous; the pipeline starts later on the MediaTX thread, and that is when mutateGraph
     * runs.
     */
    public void start(){
        handler.sendEmptyMessage(WHAT_START);
    }

    public void cancel() {
        handler.sendEmptyMessage(WHAT_CANCEL);
    }

    /**
     * Without the close-order policy, onPipelineClosed runs on the caller's thread right after
     * WHAT_CLOSE is queued, waiting up to one second for the MediaTX thread.
     */
    @Override
    public void close() {
        handler.sendEmptyMessage(WHAT_CLOSE);
        if(!fixCloseOrder()){
            onPipelineClosed();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what){
        default:
            break;
        case WHAT_START:
            doStart();
            break;
        case WHAT_STOP:
            doStop();
            break;
        case WHAT_CANCEL:
            doCancel();
            break;
        case WHAT_CLOSE:
            doClose();
        }
        return false;
    }

    /**
     * Rotation comes from the decoder format, defaulting to 0. The output rect uses the encoder
     * crop keys, defaulting to the full encoder frame, and is passed as x, y, width, height, while
     * the input rect is passed as left, top, right, bottom. A zero right or bottom in videoRect
     * means the source width or height; e.g. a 1920x1080 source with an empty rect gives
     * 0,0,1920,1080.
     */
    private void configureVideoScaler(VideoScaler scaler, MediaFormat decoderFormat, MediaFormat encoderFormat) {
        scaler.setRotation(MediaFormatUtils.getInteger(decoderFormat, MediaFormat.KEY_ROTATION, 0));

        final int encoderWidth = encoderFormat.getInteger(MediaFormat.KEY_WIDTH);
        final int encoderHeight = encoderFormat.getInteger(MediaFormat.KEY_HEIGHT);

        final int outputX = MediaFormatUtils.getCropLeft(encoderFormat, 0);
        final int outputY = MediaFormatUtils.getCropTop(encoderFormat, 0);
        final int outputRight = MediaFormatUtils.getCropRight(encoderFormat, encoderWidth);
        final int outputBottom = MediaFormatUtils.getCropBottom(encoderFormat, encoderHeight);

        final int videoWidth = MediaFormatUtils.getWidth(decoderFormat);
        final int videoHeight = MediaFormatUtils.getHeight(decoderFormat);
        final int inputX = videoRect.left;
        final int inputY = videoRect.top;
        final int inputRight = videoRect.right == 0 ? videoWidth : videoRect.right;
        final int inputBottom = videoRect.bottom == 0 ? videoHeight : videoRect.bottom;

        scaler.setInputRect(videoWidth, videoHeight, inputX, inputY, inputRight, inputBottom);
        scaler.setOutputRect(encoderWidth, encoderHeight, outputX, outputY, outputRight - outputX, outputBottom - outputY);
        // -1 when the encoder format carries no "ff-pixel-format" key.
        int ffPixelFormat=MediaFormatUtils.getInteger(encoderFormat,"ff-pixel-format",-1);
        scaler.setOutputPixelFormat(ffPixelFormat);
    }

    /**
     * Waits at most one second for the MediaTX thread to end; an interrupt just ends the wait
     * early.
     */
    private void onPipelineClosed() {
        try {
            thread.join(1000);
        }
        catch(InterruptedException e){
        }
        Logger.info(TAG,"pipeline closed");
    }

    /**
     * The post comes before quitSafely, so onPipelineClosed is already queued and still delivered
     * before the MediaTX looper exits.
     */
    private void doAfterPipelineClosed() {
        if(fixCloseOrder()){
            handler.post(this::onPipelineClosed);
        }
        ThreadCompat.quitSafely(thread);
        ThreadCompat.quitSafely(encoderThread);
    }

    /**
     * With the policy, the pipeline is stopped before closing and the thread teardown is left to
     * the closed callback; without it, the threads are quit right after close.
     */
    private void doClose() {
        if(fixCloseOrder()) {
            pipeline.stop();
        }
        pipeline.close();
        if(!fixCloseOrder()){
            doAfterPipelineClosed();
        }
    }

    private void doStop() {
        pipeline.stop();
    }

    /**
     * Cancel sends end of stream through the pipeline rather than calling stop.
     */
    private void doCancel() {
        pipeline.sendEndOfStream();
    }

    private void doStart() {
        pipeline.start();
    }

    /**
     * Size priority: the videoRect size if both sides are positive, else the source format size,
     * then each nonzero setVideoSize value replaces its side. E.g. an empty rect, a 1280x720
     * source and setVideoSize(640, 0) give 640x720. The factory result picks the node: a
     * MediaCodecContext gives DefaultVideoEncoder, and anything else is cast to
     * VideoEncoderContext for FFVideoEncoder.
     */
    private MediaNodeRef<? extends MediaNode> createVideoEncoder(MediaGraph graph, Looper looper, MediaFormat videoFormat) throws Throwable {
        int videoWidth = videoRect.width();
        int videoHeight = videoRect.height();
        if(videoWidth<=0||videoHeight<=0){
            videoWidth=MediaFormatUtils.getWidth(videoFormat);
            videoHeight=MediaFormatUtils.getHeight(videoFormat);
        }
        if(0!=this.videoWidth) {
            videoWidth=this.videoWidth;
        }
        if(0!=this.videoHeight) {
            videoHeight=this.videoHeight;
        }
        MediaFormat encoderInputFormat = MediaFormat.createVideoFormat("video/raw", videoWidth, videoHeight);
        encoderInputFormat.setString("ff-colorspace", "bt470bg");
        Object context = encoderFactory.createEncoder(encoderInputFormat);
        if (context instanceof MediaCodecContext) {
            return graph.addNode(ID_VIDEO_ENCODER, "VideoE", (nodeHost) -> new DefaultVideoEncoder(nodeHost, looper, (MediaCodecContext) context, policyBitSet));
        } else {
            return graph.addNode(ID_VIDEO_ENCODER, "VideoE", (nodeHost) -> new FFVideoEncoder(nodeHost, looper, (VideoEncoderContext) context, FF_VIDEO_QUEUE_DEPTH));
        }
    }

    /**
     * True once setTimeRange has set an in-point other than Long.MIN_VALUE; the out-point alone
     * does not enable trimming.
     */
    private boolean useTrimmer(){
        return Long.MIN_VALUE!=this.inPointUs;
    }

    /**
     * Looks up every node by ID first and adds only those missing, so a call that returned 0 early
     * can run again and resume. Returns 0 on every path; the muxer is added only once the whole
     * video chain exists, or when the input has no video.
     */
    private int mutateGraph(MediaPipeline pipeline, MediaGraph graph) throws Throwable{
        MediaFormat videoFormat=null,audioFormat=null;
        int audioIndex=-1,videoIndex=-1;
        @SuppressWarnings("unchecked")
        MediaNodeRef<DefaultMediaExtractor> videoDemuxer=
            (MediaNodeRef)graph.findNode(ID_VIDEO_DEMUXER);
        @SuppressWarnings("unchecked")
        MediaNodeRef<DefaultMediaExtractor> audioDemuxer=
            (MediaNodeRef)graph.findNode(ID_AUDIO_DEMUXER);
        @SuppressWarnings("unchecked")
        MediaNodeRef<?> decoderInput=
            (MediaNodeRef)graph.findNode(ID_VIDEO_DECODER_IN);
        @SuppressWarnings("unchecked")
        MediaNodeRef<DefaultMediaMuxer> muxer=
            (MediaNodeRef)graph.findNode(ID_MUXER);
        @SuppressWarnings("unchecked")
        MediaNodeRef<MediaCodecDecoder> videoDecoder=
            (MediaNodeRef)graph.findNode(ID_VIDEO_DECODER);
        @SuppressWarnings("unchecked")
        MediaNodeRef<DecoderTextureQueue> decoderOutput=
            (MediaNodeRef)graph.findNode(ID_VIDEO_DECODER_OUT);
        @SuppressWarnings("unchecked")
        MediaNodeRef<VideoScaler> videoScaler=
            (MediaNodeRef)graph.findNode(ID_VIDEO_SCALER);
        @SuppressWarnings("unchecked")
        MediaNodeRef<? extends MediaNode> videoEncoder=
            (MediaNodeRef)graph.findNode(ID_VIDEO_ENCODER);
        @SuppressWarnings("unchecked")
        MediaNodeRef<?> encoderOutput=
            (MediaNodeRef)graph.findNode(ID_VIDEO_ENCODER_OUT);
        @SuppressWarnings("unchecked")
        MediaNodeRef<AllocateByteBufferSampleQueue> audioQueue=
            (MediaNodeRef)graph.findNode(ID_AUDIO_QUEUE);
        // Demuxers, decoder, muxer and queues all use the MediaTX looper; only the video encoder
        // may move to encoderLooper.
        final Looper looper = handler.getLooper();
        final Looper encoderLooper;
        if((flags&FLAG_VIDEO_ENCODER_THREAD)>0){
            encoderLooper = encoderThread.getLooper();
        }
        else {
            encoderLooper = looper;
        }
        if(null==videoDemuxer){
            // Reads inputPath here, so the input must be set before start; the trimmer drops coded
            // samples outside the range.
            videoDemuxer=graph.addNode(ID_VIDEO_DEMUXER,"Demuxer",(nodeHost)->new DefaultMediaExtractor(nodeHost, looper));
            videoDemuxer.get().configure(inputPath);
            if(useTrimmer()) {
                videoDemuxer.get().setTimeEditor(new CodedSampleTrimmer(inPointUs, outPointUs));
            }
        }
        DefaultMediaExtractor v=videoDemuxer.get();
        // Walks source ports until one is null. The first video stream and the first supported
        // audio stream are chosen, and later ones are only logged.
        for(int i=0; null!=v.getSourcePort(i); ++i){
            MediaFormat format=v.getOutputFormat(i);
            String mime=format.getString(MediaFormat.KEY_MIME);
            if(MediaFormatUtils.isVideo(mime)){
                if(null==videoFormat){
                    videoFormat=format;
                    videoIndex=i;
                }
                else {
                    Logger.warn(TAG,"video stream ignored: index=%d %s",i,mime);
                }
            }
            else if(MediaFormatUtils.isAudio(mime)){
                // Only these three audio MIME types are accepted; any other is reported to the
                // tracker and skipped, leaving the output without that audio.
                if(!(
                        "audio/mp4a-latm".equals(mime)||
                        "audio/raw".equals(mime)||
                        "audio/mpeg".equals(mime)
                        )
                    )
                {
                    final MediaFormat unsupportedFormat = format;
                    tracker.sendMessage("UNSUPPORTED_AUDIO_FORMAT", "", ()->unsupportedFormat.toString());
                    Logger.warn(TAG, "unsupported audio stream ignored: index=%d %s", i, mime);
                }
                else if(null==audioFormat) {
                    audioFormat=format;
                    audioIndex=i;
                }
                else {
                    Logger.warn(TAG,"audio stream ignored: index=%d %s",i,mime);
                }
            }
        }//for demuxer tracks

        if(audioIndex>=0){
            if(null==audioDemuxer){
                // Audio reads the same input through its own extractor, so the audio and video
                // tracks are pulled independently.
                audioDemuxer = graph.addNode(ID_AUDIO_DEMUXER,"AudioDemuxer",(nodeHost)->new DefaultMediaExtractor(nodeHost, looper));
                audioDemuxer.get().configure(inputPath);
                if(useTrimmer()) {
                    audioDemuxer.get().setTimeEditor(new CodedSampleTrimmer(inPointUs, outPointUs));
                }
            }
            if(null==audioQueue){
                audioQueue = graph.addNode(ID_AUDIO_QUEUE,"AudioQueue",(nodeHost)->new AllocateByteBufferSampleQueue(nodeHost));
                // Queue buffers are sized from the track's max input size so that one sample fits.
                final int maxInputSize=MediaFormatUtils.getInteger(audioFormat,MediaFormat.KEY_MAX_INPUT_SIZE,DEFAULT_MAX_INPUT_SIZE);
                audioQueue.get().setBufferSize(maxInputSize);
                audioQueue.get().setStartTime(-inPointUs);
                graph.connect(audioDemuxer,audioIndex,audioQueue,0);
            }
        }

        if(videoIndex>=0){
            if(null==decoderInput){
                decoderInput = graph.addNode(ID_VIDEO_DECODER_IN,"VideoD_In", (nodeHost)->new UseBufferSampleQueue<>(nodeHost));
                graph.connect(videoDemuxer,videoIndex,decoderInput,0);
            }
        }

        // Set later to the encoder output format, which becomes the muxer's video input format; it
        // stays null if there is no video.
        MediaFormat decoderOutputFormat = null;
        if(videoIndex>=0){
            if(null==decoderOutput){
                final DefaultCommandQueue commandQueue = device.getCommandQueue(0);
                decoderOutput = graph.addNode(ID_VIDEO_DECODER_OUT,"VideoD_Out", (nodeHost)->new DecoderTextureQueue(nodeHost, commandQueue));
                if(useTrimmer()) {
                    // Frame trimming happens again after decoding, on top of the coded-sample
                    // trimming in the demuxer.
                    decoderOutput.get().setTimeEditor(new FrameTrimmer(inPointUs, outPointUs));
                }
            }

            final Surface decoderSurface =decoderOutput.get().getInputSurface();
            // The decoder cannot be configured without the texture queue surface; the nodes added
            // so far stay and are found on the next call.
            if(null==decoderSurface) {
                return 0;
            }

            if(null==videoDecoder) {
                // The decoder is configured to render into the texture queue's surface, so decoded
                // frames never pass through byte buffers.
                MediaCodec decoder=MediaCodec.createDecoderByType(videoFormat.getString(MediaFormat.KEY_MIME));
                decoder.configure(videoFormat,decoderSurface,null,0);
                MediaCodecContext context=new MediaCodecContext(decoder,videoFormat);

                videoDecoder= graph.addNode(ID_VIDEO_DECODER,"VideoD", (nodeHost)->new MediaCodecDecoder(nodeHost,looper,context,true));
                if((flags&FLAG_FIX_VIDEO_TIMESTAMP)!=0) {
                    videoDecoder.get().setFrameIntervalMin(VIDEO_FRAME_INTERVAL_US_MIN);
                }
                graph.connect(decoderInput,0,videoDecoder,0);
                graph.connect(videoDecoder,0,decoderOutput,0);
            }

            final Surface encoderSurface;
            MediaFormat encoderInputFormat;
            MediaFormat encoderOutputFormat;
            MediaNodeRef<SurfaceToImage> surfaceToImage=null;
            if(null==videoEncoder) {
                videoEncoder = createVideoEncoder(graph, encoderLooper, videoFormat);
            }
            // A MediaCodec encoder supplies its own input surface; the FF encoder instead gets a
            // SurfaceToImage node that turns the scaler's surface output into images.
            if(videoEncoder.get() instanceof MediaCodecEncoder) {
                MediaCodecEncoder codecContext=(MediaCodecEncoder)videoEncoder.get();
                encoderInputFormat=codecContext.getInputFormat();
                encoderOutputFormat=codecContext.getOutputFormat();
                encoderSurface = codecContext.getInputSurface();
            }
            else {
                FFVideoEncoder ffEncoder=(FFVideoEncoder)videoEncoder.get();
                encoderInputFormat = ffEncoder.getInputFormat();
                encoderOutputFormat=ffEncoder.getOutputFormat();
                surfaceToImage = (MediaNodeRef)graph.findNode(ID_VIDEO_ENCODER_IN);
                if (null == surfaceToImage) {
                    surfaceToImage = graph.addNode(ID_VIDEO_ENCODER_IN, "VideoE/In", (nodeHost) -> new SurfaceToImage(nodeHost));
                    graph.connect(surfaceToImage, 0, videoEncoder, 0);
                    surfaceToImage.get().configure(encoderInputFormat, 2);//hardcoded buffer depth
                }
                encoderSurface = surfaceToImage.get().getInputSurface();
            }

            // Added before the surface check so that a retry finds it and connects it only once.
            if(null==encoderOutput){
                encoderOutput=graph.addNode(ID_VIDEO_ENCODER_OUT,"VideoE_Out", (nodeHost)->new ByteBufferSampleLink(nodeHost));
                graph.connect(videoEncoder,0,encoderOutput,0);
            }

            if(null==encoderSurface) {
                return 0;
            }

            // Created only once the encoder surface exists. It draws decoded textures into that
            // surface and feeds SurfaceToImage when present, otherwise the encoder directly.
            if(null==videoScaler) {
                final DefaultCommandQueue commandQueue = device.getCommandQueue(0);
                videoScaler=graph.addNode(ID_VIDEO_SCALER,"VideoScaler", (nodeHost)-> new VideoScaler(nodeHost, commandQueue, assets, policyBitSet));
                videoScaler.get().configure(encoderSurface);
                configureVideoScaler(videoScaler.get(),videoFormat,encoderInputFormat);
                graph.connect(decoderOutput,0,videoScaler,0);
                if(null!=surfaceToImage) {
                    graph.connect(videoScaler, 0, surfaceToImage, 0);
                }
                else {
                    graph.connect(videoScaler, 0, videoEncoder, 0);
                }
            }

            decoderOutputFormat=encoderOutputFormat;
        }

        // Video exists but its chain is incomplete, so the muxer waits for a later call.
        if((null!=videoFormat)&&(null==decoderOutputFormat)){
            return 0;
        }

        // The muxer reads outputPath and mediaMuxerTracker when created, so both must be set
        // before start. Video gets the first port, and the primary track falls back to audio when
        // there is no video, or -1 if neither exists.
        if(null==muxer){
            muxer=graph.addNode(ID_MUXER,"Muxer", (nodeHost)-> {
                    DefaultMediaMuxer mediaMuxer=new DefaultMediaMuxer(nodeHost,looper,outputPath,tracker,policyBitSet);
                    mediaMuxer.setMediaMuxerTracker(mediaMuxerTracker);
                    return mediaMuxer;
                });
            int videoOutputID=-1;
            int audioOutputID=-1;
            if(null!=decoderOutputFormat){
                videoOutputID = muxer.get().addInPort(decoderOutputFormat);
                graph.connect(encoderOutput,0,muxer,videoOutputID);
            }
            if(null!=audioFormat){
                audioOutputID=muxer.get().addInPort(audioFormat);
                if(videoOutputID<0){
                    videoOutputID=audioOutputID;
                }
                graph.connect(audioQueue,0,muxer,audioOutputID);
            }
            muxer.get().setPrimaryTrack(videoOutputID);
        }

        return 0;
    }

    /**
     * Bit 0x40000000 of policyBitSet chooses between the two close orderings.
     */
    private boolean fixCloseOrder() {
        return (0!=(0x40000000&policyBitSet));
    }

    /**
     * Input and output setters only store paths; the graph reads them when nodes are created after
     * start.
     */
    public void setInputPath(File path){
        inputPath=new MediaOutputPath(path);
    }

    public void setInputUri(Context context, Uri uri){
        inputPath=new MediaOutputPath(context, uri);
    }

    public void setOutputPath(File path) {
        outputPath=new MediaOutputPath(path);
    }

    public void setOutputUri(Context context, Uri uri){
        outputPath=new MediaOutputPath(context, uri);
    }

    public void setMediaMuxerTracker(MediaMuxerTracker mediaMuxerTracker) {
        this.mediaMuxerTracker = mediaMuxerTracker;
    }

    public void setCallback(Callback callback) {
        this.callback=callback;
    }

    /**
     * Microseconds; both ends feed the trimmers and the progress denominator.
     */
    public void setTimeRange(long inPointUs, long outPointUs) {
        this.inPointUs=inPointUs;
        this.outPointUs=outPointUs;
    }

    /**
     * Source-pixel crop; when both sides are positive, its width and height also become the
     * default encoder size.
     */
    public void setVideoRect(int left, int top, int right, int bottom) {
        videoRect.set(left,top,right,bottom);
    }

    /**
     * Zero keeps the derived dimension for that side.
     */
    public void setVideoSize(int width, int height) {
        this.videoWidth=width;
        this.videoHeight=height;
    }

    public void setProgressCallback(ExportProgressCallback<? super DefaultMediaTranscoder> callback) {
        this.onProgressCallback=callback;
    }
}
