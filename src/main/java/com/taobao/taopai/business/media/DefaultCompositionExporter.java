/*
 * Builds and runs a media pipeline that renders a project's video through a compositor, re-encodes
 * it, adds the video file's audio, the project audio track or a mix of both, and muxes everything
 * into one output file. start() waits asynchronously for a snapshot video track, then posts a
 * start message to a dedicated pipeline thread. mutateGraph, registered as the pipeline's graph
 * client, finds or adds each node by a fixed integer ID, so a repeated call reuses the nodes it
 * finds. It adds the muxer only once both the video and the audio builders return a non-null
 * result. Pipeline callbacks become messages for callbackHandler, which reports progress, errors
 * and completion, and on stop posts a close that shuts down the pipeline and both threads.
 */
package com.taobao.taopai.business.media;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.taobao.taopai.media.EncoderFactory;
import com.taobao.taopai.media.MediaCodecContext;
import com.taobao.taopai.media.ff.AVSupport;
import com.taobao.taopai.media.ff.VideoEncoderContext;
import com.taobao.taopai.media.ff.lavfi.AVFilterGraphBuilder;
import com.taobao.taopai.media.ff.lavfi.AudioBufferSink;
import com.taobao.taopai.media.ff.lavfi.AudioBufferSource;
import com.taobao.taopai.media.ff.lavfi.AudioMix;
import com.taobao.taopai.media.ff.lavfi.AudioOutputFormat;
import com.taobao.taopai.media.ff.lavfi.AudioVolume;
import com.taobao.taopai.mediafw.MediaGraph;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaPipeline;
import com.taobao.taopai.mediafw.MediaPipelineClient;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.mediafw.impl.AudioRangeRepeater;
import com.taobao.taopai.mediafw.impl.AudioRepeater;
import com.taobao.taopai.mediafw.impl.AudioSampleExchange;
import com.taobao.taopai.mediafw.impl.ByteBufferSampleLink;
import com.taobao.taopai.mediafw.impl.DecoderTextureQueue;
import com.taobao.taopai.mediafw.impl.DefaultAudioEncoder;
import com.taobao.taopai.mediafw.impl.DefaultMediaExtractor;
import com.taobao.taopai.mediafw.impl.DefaultMediaMuxer;
import com.taobao.taopai.mediafw.impl.DefaultMediaPipeline;
import com.taobao.taopai.mediafw.impl.DefaultVideoEncoder;
import com.taobao.taopai.mediafw.impl.FFVideoEncoder;
import com.taobao.taopai.mediafw.impl.FilterGraphRunner;
import com.taobao.taopai.mediafw.impl.MediaCodecDecoder;
import com.taobao.taopai.mediafw.impl.SurfaceToImage;
import com.taobao.taopai.mediafw.impl.UseBufferSampleQueue;
import com.taobao.taopai.mediafw.plugin.VideoCompositor;
import com.taobao.taopai.opengl.DefaultCommandQueue;
import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.stage.AbstractCompositor;
import com.taobao.taopai.tracking.VideoExportStatisticsCollector;
import com.taobao.taopai.util.ThreadCompat;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.VideoTrack;
import com.taobao.tixel.nle.DefaultProject;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CompositorCreator;
import unnamed.ExportProgressCallback;
import unnamed.ExportResultCallback;
import unnamed.Logger;
import unnamed.MediaExporter;
import unnamed.MediaFormatUtils;
import unnamed.MediaNodeRef;
import unnamed.MediaOutputPath;
import unnamed.ProjectAudioTracks;
import unnamed.RangeTimeEdit;
import unnamed.SnapshotTrackMapper;
import unnamed.TimeEdit;
import io.reactivex.disposables.Disposable;

/**
 * Exports a {@link DefaultProject} composition into a media file.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public class DefaultCompositionExporter
    extends MediaExporter
    implements MediaPipelineClient, Handler.Callback
{
    /**
     * Marks int parameters and fields that carry a bitwise OR of the FLAG_ constants below.
     */
    public @interface Flags {
    }

    /**
     * When set, mutateGraph puts the video encoder node on encoderThread's looper instead of the
     * pipeline looper.
     */
    public static final int FLAG_VIDEO_ENCODER_THREAD=1 << 0;
    /**
     * When set, createVideoTrack passes VIDEO_FRAME_INTERVAL_US_MIN to the new video decoder's
     * setFrameIntervalMin.
     */
    public static final int FLAG_FIX_VIDEO_TIMESTAMP=1 << 1;

    private static final long VIDEO_FRAME_INTERVAL_US_MIN=10L;

    /**
     * One handleMessage serves both handlers, so these codes share a single space. START, CANCEL
     * and CLOSE are only sent to pipelineHandler, and the other codes that are sent go only to
     * callbackHandler.
     */
    private static final int WHAT_START_PIPELINE=1;
    private static final int WHAT_CANCEL_PIPELINE=2;
    private static final int WHAT_CLOSE_PIPELINE=3;
    private static final int WHAT_STOP_COMPLETE=16;
    private static final int WHAT_PROGRESS=17;
    private static final int WHAT_PIPELINE_CREATE=18;
    private static final int WHAT_ERROR=19;
    private static final int WHAT_VIDEO_PROGRESS=20;

    /**
     * Node IDs used with MediaGraph.findNode and addNode. Each ID names exactly one node, which is
     * how a later mutateGraph pass finds nodes that were built earlier instead of adding
     * duplicates.
     */
    private static final int ID_MUXER=0;
    private static final int ID_VIDEO_COMPOSITOR=1;
    private static final int ID_VIDEO_DECODER_OUT=3;
    private static final int ID_VIDEO_ENCODER=5;
    private static final int ID_VIDEO_ENCODER_OUT=6;
    private static final int ID_VIDEO_ENCODER_IN=7;

    /**
     * Nodes with suffix 0 carry the audio stream of the video file, and nodes with suffix 1 carry
     * the separate project audio track. The XCHG, DECODER_OUT and MIXER IDs join these branches
     * ahead of the single audio encoder.
     */
    private static final int ID_AUDIO_DEMUXER_0=10;
    private static final int ID_AUDIO_DECODER_IN_0=11;
    private static final int ID_AUDIO_DECODER_0=12;
    private static final int ID_AUDIO_DEMUXER_1=20;
    private static final int ID_AUDIO_DECODER_IN_1=21;
    private static final int ID_AUDIO_DECODER_1=22;
    private static final int ID_AUDIO_XCHG=30;
    private static final int ID_AUDIO_DECODER_OUT_0=31;
    private static final int ID_AUDIO_DECODER_OUT_1=32;
    private static final int ID_AUDIO_MIXER=33;
    private static final int ID_AUDIO_ENCODER_IN=34;
    private static final int ID_AUDIO_ENCODER=35;
    private static final int ID_AUDIO_ENCODER_OUT=36;
    private static final int ID_VIDEO_DEMUXER=40;
    private static final int ID_VIDEO_DECODER_IN=41;
    private static final int ID_VIDEO_DECODER=42;

    /**
     * Queue depth handed to FFVideoEncoder when the encoder factory returns something other than a
     * MediaCodecContext for video.
     */
    private static final int FF_VIDEO_QUEUE_DEPTH=16;

    private static final String TAG="CompositionExporter";

    /**
     * Receives the export begin and end events, and supplies both the muxer tracker and the
     * compositor's statistics sink.
     */
    private final VideoExportStatisticsCollector stats;

    private final GraphicsDevice device;
    private final EncoderFactory encoderFactory;

    private final @Flags
    int flags;
    /**
     * Looper for pipelineHandler, the pipeline and every node, except the video encoder when
     * FLAG_VIDEO_ENCODER_THREAD is set.
     */
    private final HandlerThread pipelineThread;
    private final Handler pipelineHandler;
    /**
     * Started in the constructor even when FLAG_VIDEO_ENCODER_THREAD is clear, and quit in doClose
     * in either case.
     */
    private final HandlerThread encoderThread;
    private final DefaultMediaPipeline pipeline;
    /**
     * Bound to the looper of the thread that constructed the exporter, so every user callback runs
     * on that thread.
     */
    private final Handler callbackHandler;
    private final TixelDocument effectSetting;
    private final DefaultProject project;
    private final int videoQuality;
    private final CompositorCreator<DefaultCommandQueue, AbstractCompositor> compositorCreator;
    /**
     * Chosen in start() by shard mask. When it is null or muted, the project track adds no audio.
     */
    private AudioTrack audioTrack;

    /**
     * Subscription to the snapshot video track. While it is non-null, start() does nothing;
     * cancel() disposes it and clears it.
     */
    private Disposable videoTrackJob;
    /**
     * Set from the snapshot before WHAT_START_PIPELINE is posted, so mutateGraph can read its
     * path, mute flag and volume.
     */
    private VideoTrack videoTrack;

    private int mVideoHeight;
    private int mVideoWidth;

    /**
     * The last error passed to dispatchError. When non-null, onStopComplete reports -5 and skips
     * the completion callback.
     */
    private Throwable error;

    /**
     * Needed by the muxer factory in mutateGraph and by onStopComplete, both of which call methods
     * on it, so it has to be set before start().
     */
    private MediaOutputPath outPath;
    private boolean cancelled;
    /**
     * Passed to ProjectAudioTracks.find and to VideoCompositor. It stays -1 until setShardMask is
     * called.
     */
    private int shardMask=-1;

    /**
     * Export length in seconds, returned by getDuration. It is 1.0 until the pipeline reports a
     * length, and onPipelineCreate never lets it drop below 1.0.
     */
    private float duration=1.0f;

    private ExportResultCallback<MediaExporter, String> onCompletionCallback;
    private ExportResultCallback<MediaExporter, Throwable> onErrorCallback;
    private ExportProgressCallback<MediaExporter> onProgressCallback;
    /**
     * Kept so onNodeProgress can tell muxer progress from other nodes by comparing references.
     */
    private MediaNodeRef<DefaultMediaMuxer> muxer;

    /**
     * Reads the output size and encode quality from the project, starts both handler threads, and
     * registers this object with the pipeline as both client and graph builder. new Handler(this)
     * takes the calling thread's Looper, so the constructor must run on a thread that has one.
     */
    public DefaultCompositionExporter(
        GraphicsDevice device,
        DefaultProject project,
        CompositorCreator<DefaultCommandQueue, AbstractCompositor> compositorCreator,
        VideoExportStatisticsCollector stats,
        EncoderFactory encoderFactory,
        @Flags int flags
    ) {
        this.stats = stats;
        this.callbackHandler = new Handler(this);
        this.device = device;
        this.effectSetting = project.getDocument();
        this.project = project;
        this.compositorCreator = compositorCreator;
        this.mVideoWidth = effectSetting.getWidth();
        this.mVideoHeight = effectSetting.getHeight();
        this.videoQuality = project.getVideoEncodeQuality();
        this.encoderFactory = encoderFactory;
        this.flags = flags;

        // The thread is started before getLooper(), because getLooper() returns null for a thread
        // that has not been started.
        this.pipelineThread = new HandlerThread("Compz");
        this.pipelineThread.start();
        final Looper pipelineLooper = this.pipelineThread.getLooper();
        this.pipelineHandler = new Handler(pipelineLooper, this);
        this.encoderThread = new HandlerThread("Compz/Encoder");
        this.encoderThread.start();
        this.pipeline = new DefaultMediaPipeline(pipelineLooper);

        this.pipeline.setClient(this);
        this.pipeline.setGraphClient(this::mutateGraph);
    }

    /**
     * Declares a filter-graph input from a decoder output format, using its sample rate and
     * channel count and the default channel layout that AVSupport gives for that count.
     */
    private static AudioBufferSource addAudioSource(final AVFilterGraphBuilder graph, final MediaFormat format) {
        final int sampleRate=format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        final int channelCount=format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        final long channelLayout=AVSupport.getDefaultChannelLayout(channelCount);
        return graph.addAudioSource(sampleRate, 1, channelLayout, channelCount);
    }

    /**
     * Returns the single audio encoder node. Only when no node holds ID_AUDIO_ENCODER yet does it
     * create the encoder from a raw audio format through the factory and connect input port 0 to
     * it. On later calls the input, sample rate and channel count passed in are ignored.
     */
    private MediaNodeRef<DefaultAudioEncoder> createAudioEncoder(final MediaGraph graph,
        final Looper looper,
        final MediaNodeRef<? extends MediaNode> input,
        final int sampleRate,
        final int channelCount)
        throws Throwable
    {
        final int inputID=ID_AUDIO_ENCODER;

        MediaNodeRef<DefaultAudioEncoder> audioEncoderOut=graph.findNode(inputID);

        if (null == audioEncoderOut) {
            final MediaFormat encoderOutMediaFormat=MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, sampleRate, channelCount);

            // The cast expects the factory to return a MediaCodecContext for audio formats; any
            // other result throws ClassCastException here.
            final MediaCodecContext audioEncoderContext=(MediaCodecContext) this.encoderFactory.createEncoder(encoderOutMediaFormat);

            audioEncoderOut=graph.addNode(inputID, "AudioE", (host) -> {
                return new DefaultAudioEncoder(host, looper, audioEncoderContext);
            });
            graph.connect(input, 0, audioEncoderOut, 0);
        }

        return audioEncoderOut;
    }

    /**
     * Single-source path, decoder to AudioSampleExchange to encoder. Returns null while the
     * decoder has no output format yet. The exchange node is already in the graph at that point,
     * so the next pass reuses it.
     */
    private MediaNodeRef<DefaultAudioEncoder> createAudioLink(final MediaGraph graph,
        final Looper looper,
        final MediaNodeRef<MediaCodecDecoder> audioDecoder)
        throws Throwable
    {
        MediaNodeRef<AudioSampleExchange> audioLink;
        audioLink=graph.findNode(ID_AUDIO_XCHG);
        if (null == audioLink) {
            audioLink=graph.addNode(ID_AUDIO_XCHG, "AudioExchange", (host) -> {
                return new AudioSampleExchange(host, looper);
            });

            graph.connect(audioDecoder, 0, audioLink, 0);
        }

        final MediaFormat decoderFormat = audioDecoder.get().getOutputFormat();
        if (null == decoderFormat) {
            Logger.error(TAG, "audio decoder not ready");
            return null;
        }

        // The exchange is configured only while its output port is still unconnected, that is,
        // before createAudioEncoder connects it, so configure runs once.
        if (!graph.isSourceConnected(audioLink, 0)) {
            audioLink.get().configure(decoderFormat);
        }

        // On this path the encoder gets the decoder's own sample rate and channel count, with no
        // format-conversion stage in between.
        final int sampleRate = decoderFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        final int channelCount = decoderFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

        return this.createAudioEncoder(graph, looper, audioLink, sampleRate, channelCount);
    }

    /**
     * Two-source path. Each decoder feeds a ByteBufferSampleLink, both links feed a
     * FilterGraphRunner that mixes them, and the runner feeds a UseBufferSampleQueue in front of
     * the shared audio encoder. Returns null while either decoder lacks an output format; nodes
     * added before that point stay in the graph for the next call.
     */
    private MediaNodeRef<DefaultAudioEncoder> createAudioMixer(final MediaGraph graph,
        final Looper looper,
        final MediaNodeRef<MediaCodecDecoder> refDecoder0,
        final MediaNodeRef<MediaCodecDecoder> refDecoder1,
        final float volume0, final float volume1)
        throws Throwable
    {
        MediaNodeRef<ByteBufferSampleLink> audioXchg0Ref;
        MediaNodeRef<ByteBufferSampleLink> audioXchg1Ref;
        MediaNodeRef<FilterGraphRunner> mixerRef;
        MediaNodeRef<UseBufferSampleQueue<Object>> audioEncoderInRef;

        MediaNodeRef<MediaCodecDecoder> decoder;

        audioXchg0Ref=graph.findNode(ID_AUDIO_DECODER_OUT_0);
        if (null == audioXchg0Ref) {
            audioXchg0Ref=graph.addNode(ID_AUDIO_DECODER_OUT_0, "AudioDOut0", (host) -> {
                return new ByteBufferSampleLink(host);
            });

            graph.connect(refDecoder0, 0, audioXchg0Ref, 0);
        }

        audioXchg1Ref=graph.findNode(ID_AUDIO_DECODER_OUT_1);
        if (null == audioXchg1Ref) {
            audioXchg1Ref=graph.addNode(ID_AUDIO_DECODER_OUT_1, "AudioDOut1", (host) -> {
                return new ByteBufferSampleLink(host);
            });
            graph.connect(refDecoder1, 0, audioXchg1Ref, 0);
        }

        decoder=refDecoder0;
        // Both decoder formats must be known before the filter graph can be written, because each
        // graph source is declared with its decoder's sample rate and channel count.
        final MediaFormat inputFormat0 = decoder.get().getOutputFormat();
        if (null == inputFormat0) {
            Logger.error(TAG, "audio decoder 0 not ready");
            return null;
        }

        decoder=refDecoder1;
        final MediaFormat inputFormat1 = decoder.get().getOutputFormat();
        if (null == inputFormat1) {
            Logger.error(TAG, "audio decoder 1 not ready");
            return null;
        }

        audioEncoderInRef=graph.findNode(ID_AUDIO_ENCODER_IN);
        if (null == audioEncoderInRef) {
            audioEncoderInRef=graph.addNode(ID_AUDIO_ENCODER_IN, "AudioEIn", (host) -> {
                return new UseBufferSampleQueue<>(host);
            });
        }

        // The rate and channel count of 0 are used only if no encoder exists yet. The encoder's
        // actual input format is read back on the next line and sets the mixer's output format.
        final MediaNodeRef<DefaultAudioEncoder> audioEncoderRef = createAudioEncoder(graph, looper, audioEncoderInRef, 0, 0);

        final MediaFormat encoderInputFormat = audioEncoderRef.get().getInputFormat();

        // The mixer is built once. Volumes and formats seen on later calls do not rebuild it.
        mixerRef=graph.findNode(ID_AUDIO_MIXER);
        if (null == mixerRef) {
            final AVFilterGraphBuilder filterGraph = new AVFilterGraphBuilder();
            AudioBufferSource src0filter=addAudioSource(filterGraph, inputFormat0);
            AudioBufferSource src1filter=addAudioSource(filterGraph, inputFormat1);

            final AudioMix mixFilter = filterGraph.addAudioMix(AudioMix.DURATION_SHORTEST);

            // The output stage is given the encoder input's sample rate and the default channel
            // layout for its channel count, so the mix arrives in the shape the encoder expects.
            final AudioOutputFormat notchFilter=filterGraph.addAudioOutputFormat(
                encoderInputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                1,
                AVSupport.getDefaultChannelLayout(encoderInputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT))
            );

            final AudioBufferSink sinkFilter=filterGraph.addAudioSink();

            // Only the ratio of the two volumes reaches the graph. With volume0 = 1.0 and volume1
            // = 0.25, volume is 0.25 and the sources are swapped, so the project track's source
            // goes through the volume filter. With volume0 = 0.5 and volume1 = 1.0, 0.5 is applied
            // to the video file's audio. Equal volumes add no volume filter.
            if (volume0 != volume1) {
                // attenuate the quieter source relative to the louder one
                final float volume;
                if (volume0 > volume1) {
                    volume = volume1 / volume0;
                    final AudioBufferSource tmp = src0filter;
                    src0filter = src1filter;
                    src1filter=tmp;
                } else {
                    volume = volume0 / volume1;
                }

                final AudioVolume volFilter = filterGraph.addAudioVolume(volume);

                filterGraph.connect(src0filter, volFilter);
                filterGraph.connect(volFilter, mixFilter);
                filterGraph.connect(src1filter, mixFilter);
            } else {
                filterGraph.connect(src0filter, mixFilter);
                filterGraph.connect(src1filter, mixFilter);
            }

            filterGraph.connect(mixFilter, notchFilter);
            filterGraph.connect(notchFilter, sinkFilter);

            // The filter graph is rendered to a text description and logged, and FilterGraphRunner
            // is then built from that text.
            final String mixerGraph=filterGraph.getString();
            Logger.debug(TAG, "audio mixer graph:");
            Logger.debug(TAG, mixerGraph);

            mixerRef=graph.addNode(ID_AUDIO_MIXER, "AudioMixer", (host) -> {
                return new FilterGraphRunner(host, looper, mixerGraph);
            });
            mixerRef.get().configureAudio(0, encoderInputFormat, 1024);
            mixerRef.get().configure();

            // Link 0 carries decoder 0 and link 1 carries decoder 1, matching the order in which
            // the two sources were added to the filter graph.
            graph.connect(audioXchg0Ref, 0, mixerRef, 0);
            graph.connect(audioXchg1Ref, 0, mixerRef, 1);
            graph.connect(mixerRef, 0, audioEncoderInRef, 0);
        }

        return audioEncoderRef;
    }

    /**
     * Builds the audio branch and returns what the muxer should read: an empty PortSpec when there
     * is no audible source, null when some format is not ready yet, and otherwise the encoder
     * output link and its format. The parameter duration is the long in microseconds from
     * mutateGraph, and it hides the float field of the same name.
     */
    private PortSpec createAudioTrack(final MediaGraph graph,
        final int trackIndex,
        final MediaFormat format,
        final long duration,
        final Looper looper)
        throws Throwable
    {
        MediaNodeRef<MediaCodecDecoder> videoAudioDecoder=graph.findNode(ID_AUDIO_DECODER_0);

        final float volume0;

        // The video file's audio is used only if the extractor found an audio stream (trackIndex
        // >= 0) and the video track is not muted. Otherwise volume0 is fixed at 1.0.
        if (trackIndex >= 0 && !this.videoTrack.isMute()) {
            MediaNodeRef<UseBufferSampleQueue<DefaultMediaExtractor>> videoAudioIn;

            MediaNodeRef<DefaultMediaExtractor> extractorRef=graph.findNode(ID_AUDIO_DEMUXER_0);
            videoAudioIn=graph.findNode(ID_AUDIO_DECODER_IN_0);

            if (null == extractorRef) {
                extractorRef=graph.addNode(ID_AUDIO_DEMUXER_0, "AudioDemuxer0", (host) -> {
                    return new DefaultMediaExtractor(host, looper);
                });
                // A second extractor opens the video file, separate from the ID_VIDEO_DEMUXER
                // node, so this branch reads the audio stream through its own node.
                extractorRef.get().configure(this.videoTrack.getPath());

            }

            if (null == videoAudioIn) {
                videoAudioIn=graph.addNode(ID_AUDIO_DECODER_IN_0, "AudioIn0", (host) -> {
                    return new UseBufferSampleQueue<>(host);
                });
                graph.connect(extractorRef, trackIndex, videoAudioIn, 0);
            }

            if (null == videoAudioDecoder) {
                // The decoder is configured without a surface, so decoded audio comes out in byte
                // buffers.
                final MediaCodec codec=MediaCodec.createDecoderByType(
                    format.getString(MediaFormat.KEY_MIME)
                );
                codec.configure(format, null, null, 0);
                final MediaCodecContext codecContext=new MediaCodecContext(codec, format);
                videoAudioDecoder=graph.addNode(ID_AUDIO_DECODER_0, "AudioD0", (host) -> {
                    return new MediaCodecDecoder(host, looper, codecContext, false);
                });
                graph.connect(videoAudioIn, 0, videoAudioDecoder, 0);
            }

            volume0=this.videoTrack.getVolume();
        } else {
            volume0=1.0f;
        }

        float volume1=1.0f;

        MediaNodeRef<MediaCodecDecoder> audioDecoder=graph.findNode(ID_AUDIO_DECODER_1);

        // The project audio track joins only when it exists and is not muted, and its volume
        // becomes volume1.
        if (null != this.audioTrack && !this.audioTrack.isMute()) {
            MediaNodeRef<UseBufferSampleQueue<DefaultMediaExtractor>> audioIn;

            MediaNodeRef<DefaultMediaExtractor> extractorRef = graph.findNode(ID_AUDIO_DEMUXER_1);
            audioIn=graph.findNode(ID_AUDIO_DECODER_IN_1);
            final String path = this.audioTrack.getPath();

            if (null == extractorRef) {
                extractorRef = graph.addNode(ID_AUDIO_DEMUXER_1, "AudioDemuxer1", (host) -> {
                    return new DefaultMediaExtractor(host, looper);
                });

                extractorRef.get().configure(path);

                // The time editor is chosen once, when the extractor is created. A RangeTimeEdit
                // with start < end gets an AudioRangeRepeater built from that range and the video
                // duration. A RangeTimeEdit with an empty or reversed range gets no editor. Any
                // other TimeEdit, null included, gets an AudioRepeater that starts at the track's
                // start time.
                final TimeEdit timeEdit = this.audioTrack.getTimeEdit();
                if (timeEdit instanceof RangeTimeEdit) {
                    final RangeTimeEdit rangeTimeEdit = (RangeTimeEdit) timeEdit;
                    if (rangeTimeEdit.getRangeStart() < rangeTimeEdit.getRangeEnd()) {
                        // Converts seconds to microseconds in float arithmetic, so a range of 1.5
                        // to 4.0 becomes 1,500,000 to 4,000,000.
                        final long rangeStartUs = (long) (rangeTimeEdit.getRangeStart() * 1e6f);
                        final long rangeEndUs = (long) (rangeTimeEdit.getRangeEnd() * 1e6f);

                        final AudioRangeRepeater timeEditor = new AudioRangeRepeater.Builder()
                            .setDuration(duration)
                            .setUseSampleTimestamp(false)
                            .setRange(rangeStartUs, rangeEndUs)
                            .get();

                        extractorRef.get().setTimeEditor(timeEditor);
                    }
                } else {
                    // The start time is converted the same way: 2.0 seconds becomes 2,000,000.
                    final long audioStartTime = (long) (this.audioTrack.getStartTime() * 1e6f);
                    final AudioRepeater timeEditor = new AudioRepeater(audioStartTime, duration);
                    extractorRef.get().setTimeEditor(timeEditor);
                }
            }

            MediaFormat audioFormat = null;
            int audioStreamIndex = -1;

            // Extractor ports are probed from index 0 until getSourcePort returns null. The first
            // audio stream wins, and any later ones are only logged.
            for (int index=0;;++index) {
                if (null == extractorRef.get().getSourcePort(index)) {
                    break;
                }

                final MediaFormat extraTrackFormat=extractorRef.get().getOutputFormat(index);
                final String mimeType = extraTrackFormat.getString(MediaFormat.KEY_MIME);

                if (MediaFormatUtils.isAudio(mimeType)) {
                    if (null == audioFormat) {
                        audioFormat = extraTrackFormat;
                        audioStreamIndex = index;
                    } else {
                        Logger.info(TAG, "audio stream ignored: index=%d %s", index, mimeType);
                    }
                }
            }

            // The input queue is connected to the chosen stream's port index on the extractor.
            if (null == audioIn) {
                audioIn=graph.addNode(ID_AUDIO_DECODER_IN_1, "AudioIn1", (host) -> {
                    return new UseBufferSampleQueue<>(host);
                });
                graph.connect(extractorRef, audioStreamIndex, audioIn, 0);
            }

            if (null == audioDecoder) {
                final MediaCodec codec=MediaCodec.createDecoderByType(
                    audioFormat.getString(MediaFormat.KEY_MIME)
                );
                codec.configure(audioFormat, null, null, 0);
                final MediaCodecContext codecContext=new MediaCodecContext(codec, audioFormat);
                audioDecoder=graph.addNode(ID_AUDIO_DECODER_1, "AudioD1", (host) -> {
                    return new MediaCodecDecoder(host, looper, codecContext, false);
                });
                graph.connect(audioIn, 0, audioDecoder, 0);
            }

            volume1 = this.audioTrack.getVolume();
        }

        // With neither source active, the empty PortSpec (format null) still lets mutateGraph
        // build a video-only muxer.
        if (null == videoAudioDecoder && null == audioDecoder) {
            return new PortSpec();
        }

        final MediaNodeRef<DefaultAudioEncoder> refAudioEncoder;

        if (null != videoAudioDecoder && null != audioDecoder) {
            refAudioEncoder=this.createAudioMixer(
                graph,
                looper,
                videoAudioDecoder,
                audioDecoder,
                volume0, volume1
            );
        } else {
            refAudioEncoder=this.createAudioLink(
                graph,
                looper,
                null != videoAudioDecoder ? videoAudioDecoder : audioDecoder
            );
        }

        // A null from the mixer or the link means a decoder format is still pending. Passing it up
        // makes mutateGraph skip the muxer on this call.
        if (null == refAudioEncoder) {
            return null;
        }

        MediaNodeRef<ByteBufferSampleLink> refAudioEncoderOut=graph.findNode(ID_AUDIO_ENCODER_OUT);
        if (null == refAudioEncoderOut) {
            refAudioEncoderOut=graph.addNode(ID_AUDIO_ENCODER_OUT, "AudioEOut", (host) -> {
                return new ByteBufferSampleLink(host);
            });

            graph.connect(refAudioEncoder, 0, refAudioEncoderOut, 0);
        }

        // This format is required because the muxer's audio track is declared from it.
        final MediaFormat encoderOutputFormat = refAudioEncoder.get().getOutputFormat();
        if (null == encoderOutputFormat) {
            Logger.error(TAG, "audio encoder output format not ready");
            return null;
        }

        final PortSpec portSpec = new PortSpec();
        portSpec.format = encoderOutputFormat;
        portSpec.link = refAudioEncoderOut;

        return portSpec;
    }

    /**
     * Adds the video encoder under ID_VIDEO_ENCODER on the given looper. It requests surface input
     * at the project size with full colour range, and the factory's result picks the node type. A
     * MediaCodecContext gives DefaultVideoEncoder; anything else is cast to VideoEncoderContext
     * for FFVideoEncoder, and that cast runs inside the node factory lambda.
     */
    private MediaNodeRef<? extends MediaNode> createVideoEncoder(final MediaGraph graph, final Looper looper) throws Throwable {
        final MediaNodeRef<? extends MediaNode> refVideoEncoder;

        final MediaFormat encoderMediaFormat=MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_RAW, this.mVideoWidth, this.mVideoHeight);
        encoderMediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        encoderMediaFormat.setInteger(MediaFormat.KEY_COLOR_RANGE, MediaFormat.COLOR_RANGE_FULL);
        encoderMediaFormat.setString("ff-colorspace", "bt470bg");

        final Object encoderContext = this.encoderFactory.createEncoder(encoderMediaFormat);

        if (encoderContext instanceof MediaCodecContext) {
            refVideoEncoder = graph.addNode(ID_VIDEO_ENCODER, "VideoE/MC", (host) -> {
                return new DefaultVideoEncoder(host, looper, (MediaCodecContext)encoderContext);
            });
        } else {
            // surface to image | ffvideoencoder
            refVideoEncoder = graph.addNode(ID_VIDEO_ENCODER, "VideoE/FF", (host) -> {
                return new FFVideoEncoder(host, looper, (VideoEncoderContext)encoderContext, FF_VIDEO_QUEUE_DEPTH);
            });
        }

        return refVideoEncoder;
    }

    /**
     * Builds the chain demuxer, input queue, MediaCodec decoder, texture queue, compositor,
     * encoder (through SurfaceToImage on the FF path) and output link. Returns an empty PortSpec
     * when the file has no video stream, and null while a surface or the encoder output format is
     * not ready, leaving nodes already added for the next pass.
     */
    private PortSpec createVideoTrack(
        final MediaGraph graph,
        final MediaNodeRef<DefaultMediaExtractor> extractorRef,
        final int videoTrackIndex,
        final MediaFormat format,
        final Looper looper,
        final Looper encoderLooper)
        throws Throwable
    {
        if (videoTrackIndex < 0) {
            Logger.warn(TAG, "no video track");
            return new PortSpec();
        }

        MediaNodeRef<?> videoIn;
        MediaNodeRef<MediaCodecDecoder> videoDecoderRef;
        MediaNodeRef<DecoderTextureQueue> decoderOutRef;
        MediaNodeRef<?> compositorRef;
        MediaNodeRef<?> refVideoEncoder;
        MediaNodeRef<ByteBufferSampleLink> encoderOutRef;
        MediaNodeRef<?> encoderImageIn = null;

        videoIn=graph.findNode(ID_VIDEO_DECODER_IN);
        videoDecoderRef=graph.findNode(ID_VIDEO_DECODER);
        decoderOutRef=graph.findNode(ID_VIDEO_DECODER_OUT);
        compositorRef=graph.findNode(ID_VIDEO_COMPOSITOR);

        refVideoEncoder = graph.findNode(ID_VIDEO_ENCODER);
        encoderOutRef=graph.findNode(ID_VIDEO_ENCODER_OUT);

        if (null == videoIn) {
            videoIn=graph.addNode(ID_VIDEO_DECODER_IN, "VideoIn", (host) -> {
                return new UseBufferSampleQueue<>(host);
            });
            graph.connect(extractorRef, videoTrackIndex, videoIn, 0);
        }

        // The texture queue must exist before the decoder, because the decoder is configured with
        // the queue's input surface. The queue uses command queue 0 of the graphics device.
        if (null == decoderOutRef) {
            decoderOutRef=graph.addNode(ID_VIDEO_DECODER_OUT, "VideoDOut", (host) -> {
                return new DecoderTextureQueue(host, device.getCommandQueue(0));
            });
        }

        final Surface decoderSurface=decoderOutRef.get().getInputSurface();
        if (null == decoderSurface) {
            Logger.error(TAG, "decoder output surface not ready");

            return null;
        }

        if (null == videoDecoderRef) {
            final MediaCodec codec=MediaCodec.createDecoderByType(
                format.getString(MediaFormat.KEY_MIME)
            );
            // Passing the surface means decoded frames go to the texture queue's surface rather
            // than to byte buffers.
            codec.configure(format, decoderSurface, null, 0);

            final MediaCodecContext codecContext=new MediaCodecContext(codec, format);

            videoDecoderRef=graph.addNode(ID_VIDEO_DECODER, "VideoD", (host) -> {
                return new MediaCodecDecoder(host, looper, codecContext, true);
            });

            if ((this.flags & FLAG_FIX_VIDEO_TIMESTAMP) != 0) {
                videoDecoderRef.get().setFrameIntervalMin(VIDEO_FRAME_INTERVAL_US_MIN);
            }

            graph.connect(videoIn, 0, videoDecoderRef, 0);
            graph.connect(videoDecoderRef, 0, decoderOutRef, 0);
        }

        // The encoder runs on encoderLooper, which is the encoder thread only under
        // FLAG_VIDEO_ENCODER_THREAD.
        if (null == refVideoEncoder) {
            refVideoEncoder = this.createVideoEncoder(graph, encoderLooper);
        }

        if (null == encoderOutRef) {
            encoderOutRef=graph.addNode(ID_VIDEO_ENCODER_OUT, "VideoEOut", (host) -> {
                return new ByteBufferSampleLink(host);
            });
            graph.connect(refVideoEncoder, 0, encoderOutRef, 0);
        }

        final MediaFormat encoderOutputFormat;
        final MediaFormat encoderInputFormat;

        final Surface videoOutputSurface;
        // A DefaultVideoEncoder supplies its own input surface. The FF encoder does not, so a
        // SurfaceToImage node is placed in front of it, and that node's surface becomes the
        // compositor's target.
        if (refVideoEncoder.get() instanceof DefaultVideoEncoder) {
            final DefaultVideoEncoder videoEncoder = (DefaultVideoEncoder)refVideoEncoder.get();

            videoOutputSurface = videoEncoder.getInputSurface();
            encoderOutputFormat = videoEncoder.getOutputFormat();
            encoderInputFormat = videoEncoder.getInputFormat();
        } else {
            final FFVideoEncoder videoEncoder = (FFVideoEncoder)refVideoEncoder.get();

            encoderOutputFormat = videoEncoder.getOutputFormat();
            encoderInputFormat = videoEncoder.getInputFormat();

            encoderImageIn = graph.findNode(ID_VIDEO_ENCODER_IN);
            if (null == encoderImageIn) {
                encoderImageIn = graph.addNode(ID_VIDEO_ENCODER_IN, "VideoE/In", (host) -> {
                    return new SurfaceToImage(host);
                });
                ((SurfaceToImage)encoderImageIn.get()).configure(encoderInputFormat, 1);

                graph.connect(encoderImageIn, 0, refVideoEncoder, 0);
            }

            videoOutputSurface = ((SurfaceToImage)encoderImageIn.get()).getInputSurface();
        }

        if (null == videoOutputSurface) {
            Logger.error(TAG, "video compositor output surface not ready");
            return null;
        }

        // The compositor is added only once a target surface exists. It is wired to SurfaceToImage
        // or straight to the encoder, matching where that surface came from, and it shares command
        // queue 0 with the texture queue.
        if (null == compositorRef) {
            final DefaultCommandQueue videoCommandQueue = this.device.getCommandQueue(0);
            compositorRef=graph.addNode(ID_VIDEO_COMPOSITOR, "VideoComp", (host) -> {
                return new VideoCompositor(host,
                    videoCommandQueue,
                    this.compositorCreator,
                    this.project,
                    this.stats,
                    this.shardMask
                );
            });

            // Falls back to -1 when the encoder input format has no ff-pixel-format key.
            final int videoPixelFormat = MediaFormatUtils.getInteger(encoderInputFormat, "ff-pixel-format", -1);

            ((VideoCompositor)compositorRef.get())
                .setVideoSize(this.mVideoWidth, this.mVideoHeight)
                .setOutputSurface(videoOutputSurface)
                .setOutputPixelFormat(videoPixelFormat);

            graph.connect(decoderOutRef, 0, compositorRef, 0);
            if (null != encoderImageIn) {
                graph.connect(compositorRef, 0, encoderImageIn, 0);
            } else {
                graph.connect(compositorRef, 0, refVideoEncoder, 0);
            }
        }

        // Checked last, after the compositor is wired, so a missing output format delays only the
        // muxer, not the video nodes.
        if (null == encoderOutputFormat) {
            Logger.error(TAG, "video encoder output format not ready");
            return null;
        }

        final PortSpec portSpec=new PortSpec();
        portSpec.format=encoderOutputFormat;
        portSpec.link=encoderOutRef;
        return portSpec;
    }

    /**
     * The error is stored before the callback runs, so onStopComplete reports failure even when no
     * error callback is set.
     */
    private void dispatchError(final Throwable error) {
        this.error=error;

        if (null != this.onErrorCallback) {
            this.onErrorCallback.onEvent(this, error);
        }
    }

    /**
     * Runs on the pipeline thread in answer to WHAT_CLOSE_PIPELINE, which onStopComplete posts. It
     * closes the pipeline first, then has ThreadCompat quit the pipeline and encoder threads.
     */
    private void doClose() {
        this.pipeline.close();
        ThreadCompat.quitSafely(this.pipelineThread);
        ThreadCompat.quitSafely(this.encoderThread);
    }

    private void doStart() {
        this.pipeline.start();
    }

    /**
     * Used by the cancel path. When the pipeline later reports a stopped state, onStateTransition
     * posts WHAT_STOP_COMPLETE, and onStopComplete then sees the cancelled flag that cancel() set.
     */
    private void doStop() {
        this.pipeline.stop();
    }

    /**
     * Graph-client callback that builds the whole graph. On each call it scans the video file for
     * its first video stream and first audio stream and builds the video and audio branches. Only
     * when both return non-null does it add the muxer, with the video port as primary track and an
     * audio port when one exists. It returns 0 in every case; readiness shows only in whether the
     * muxer gets built.
     */
    private int mutateGraph(final MediaPipeline client, final MediaGraph graph)
        throws Throwable
    {
        MediaNodeRef<DefaultMediaExtractor> extractorRef;

        extractorRef=graph.findNode(ID_VIDEO_DEMUXER);

        final Looper looper = this.pipelineThread.getLooper();

        final Looper encoderLooper;

        if ((this.flags & FLAG_VIDEO_ENCODER_THREAD) > 0) {
            encoderLooper = this.encoderThread.getLooper();
        } else {
            encoderLooper = looper;
        }

        if (null == extractorRef) {
            extractorRef = graph.addNode(ID_VIDEO_DEMUXER, "VideoDemuxer", (host) -> {
                return new DefaultMediaExtractor(host, looper);
            });

            // Needs videoTrack, which onSnapshotVideoTrackReady sets before it posts the start
            // message.
            extractorRef.get().configure(this.videoTrack.getPath());
        }

        MediaFormat videoFormat = null;
        int videoIndex = -1;
        MediaFormat audioFormat = null;
        int audioIndex = -1;
        for (int index = 0; ; ++index) {
            if (null == extractorRef.get().getSourcePort(index)) break;

            final MediaFormat format=extractorRef.get().getOutputFormat(index);
            final String mime = format.getString(MediaFormat.KEY_MIME);
            if (MediaFormatUtils.isVideo(mime)) {
                if (null == videoFormat) {
                    videoFormat = format;
                    videoIndex = index;
                } else {
                    Logger.info(TAG, "video stream ignored: index=%d %s", index, mime);
                }
            } else if (MediaFormatUtils.isAudio(mime)) {
                if (null == audioFormat) {
                    audioFormat = format;
                    audioIndex = index;
                } else {
                    Logger.info(TAG, "audio stream ignored: index=%d %s", index, mime);
                }
            }
        }

        // Video stream duration in microseconds, with 0 as the fallback. It feeds the audio time
        // editors and the duration that is reported.
        final long duration = MediaFormatUtils.getDuration(videoFormat, 0L);

        final PortSpec videoTrackSpec=this.createVideoTrack(graph, extractorRef, videoIndex, videoFormat, looper, encoderLooper);
        final PortSpec audioTrackSpec=this.createAudioTrack(graph, audioIndex, audioFormat, duration, looper);

        // The duration message is posted on every call that gets this far, even when the muxer
        // already exists.
        if (null != videoTrackSpec && null != audioTrackSpec) {
            muxer = graph.findNode(ID_MUXER);
            if (null == muxer) {
                muxer = graph.addNode(ID_MUXER, "Muxer", (host) -> {
                    final DefaultMediaMuxer newMuxer = new DefaultMediaMuxer(host, looper, this.outPath);
                    newMuxer.setMediaMuxerTracker(this.stats.getMediaMuxerTracker());
                    return newMuxer;
                });

                int muxerTrack;

                // A PortSpec whose format is null marks an absent track, which gets no muxer port.
                if (null != videoTrackSpec.format) {
                    muxerTrack=this.muxer.get().addInPort(videoTrackSpec.format);
                    graph.connect(videoTrackSpec.link, 0, this.muxer, muxerTrack);
                    this.muxer.get().setPrimaryTrack(muxerTrack);
                }

                if (null != audioTrackSpec.format) {
                    muxerTrack=this.muxer.get().addInPort(audioTrackSpec.format);
                    graph.connect(audioTrackSpec.link, 0, this.muxer, muxerTrack);
                }
            }

            // the duration in seconds travels in arg1 as raw float bits
            float durationInSeconds=duration / 1e6f;
            // For example, 12,500,000 µs becomes 12.5f, travels as its int bits and is restored
            // with intBitsToFloat in handleMessage.
            this.callbackHandler.obtainMessage(WHAT_PIPELINE_CREATE, Float.floatToIntBits(durationInSeconds), 0)
                .sendToTarget();
        }

        return 0;
    }

    /**
     * Clamps the duration to at least one second, so a reported 0.4 s, or 0 s from an unknown
     * duration, becomes 1.0.
     */
    private void onPipelineCreate(float duration)
    {
        this.duration=Math.max(duration, 1.0f);
    }

    /**
     * nodeID here is the node type from onNodeProgress, 0 for the muxer and 1 for the compositor,
     * not a graph node ID.
     */
    private void onProgress(final int nodeID, final float progress)
    {
        Logger.debug(TAG, "exporter progress: %.2f/%.2f", progress, this.duration);
        if (null != this.onProgressCallback) {
            this.onProgressCallback.onProgress(this, nodeID, progress);
        }
    }

    /**
     * Runs on the main thread because of observeOn in start(). The track is stored before the
     * message is posted, so it is already set when the pipeline thread builds the graph.
     */
    private void onSnapshotVideoTrackReady(final VideoTrack snapshotVideoTrack) {
        this.videoTrack = snapshotVideoTrack;
        this.pipelineHandler.sendEmptyMessage(WHAT_START_PIPELINE);
    }

    /**
     * A start failure takes the same route as a failed export: the error is stored, onExportEnd
     * gets -5, and the close message is posted.
     */
    private void onStartFailed(final Throwable error) {
        this.dispatchError(error);
        this.onStopComplete();
    }

    private void onStopComplete() {
        // Error takes precedence over cancellation: -5 if an error was stored, else -4 if
        // cancelled, else 0. The completion callback fires only in the 0 case, while the close
        // message is posted every time.
        final int exitResult = null != this.error ? -5 : (this.cancelled ? -4 : 0);
        this.stats.onExportEnd(this.outPath.toString(), exitResult, this.error);

        if (!this.cancelled && null == this.error && null != this.onCompletionCallback) {
            this.onCompletionCallback.onEvent(this, this.outPath.toString());
        }
        this.pipelineHandler.sendEmptyMessage(WHAT_CLOSE_PIPELINE);
    }

    @Override
    public void cancel() {
        // The flag is set before anything else, so a stop that follows is reported as -4 unless an
        // error was also stored. Disposing the subscription stops the pipeline being started from
        // the snapshot, and the stop request always goes to the pipeline thread.
        this.cancelled = true;

        if (null != this.videoTrackJob) {
            this.videoTrackJob.dispose();
            this.videoTrackJob = null;
        }

        this.pipelineHandler.sendEmptyMessage(WHAT_CANCEL_PIPELINE);
    }

    @Override
    public float getDuration() {
        return this.duration;
    }

    /**
     * Shared by pipelineHandler and callbackHandler, so each case runs on the thread of the
     * handler its code was sent to. Floats arrive as raw int bits in arg1. Returning false also
     * lets Handler.handleMessage run, which does nothing on a plain Handler.
     */
    @Override
    public boolean handleMessage(final Message msg)
    {
        switch (msg.what) {
            case WHAT_PIPELINE_CREATE:
                this.onPipelineCreate(Float.intBitsToFloat(msg.arg1));
                break;
            case WHAT_START_PIPELINE:
                this.doStart();
                break;
            case WHAT_CANCEL_PIPELINE:
                this.doStop();
                break;
            case WHAT_CLOSE_PIPELINE:
                this.doClose();
                break;
            case WHAT_STOP_COMPLETE:
                this.onStopComplete();
                break;
            case WHAT_PROGRESS:
                this.onProgress(msg.arg2, Float.intBitsToFloat(msg.arg1));
                break;
            case WHAT_ERROR:
                // WHAT_ERROR is sent only by onError, whose message object is always a
                // MediaPipelineException.
                this.dispatchError((MediaPipelineException) msg.obj);
                break;
        }

        return false;
    }

    @Override
    public void onError(final MediaPipeline client, final MediaPipelineException error) {
        // Moves the error over to callbackHandler, so the error callback runs on the exporter's
        // callback thread.
        this.callbackHandler.obtainMessage(WHAT_ERROR, error).sendToTarget();
    }

    @Override
    public void onNodeComplete(final MediaPipeline client, final MediaNodeRef<?> node, final int reason) {
        // Completion reported by any node stops the whole pipeline.
        client.stop();
    }

    @Override
    public void onNodeProgress(final MediaPipeline client, final MediaNodeRef<?> node, final float progress) {
        // Only muxer progress (type 0, matched by reference to the stored ref) and compositor
        // progress (type 1) are forwarded. Every other node maps to -1 and is dropped. The
        // progress float travels as int bits in arg1 and the type in arg2.
        final int nodeType = node == this.muxer ? 0 : (client.getNodeID(node) == ID_VIDEO_COMPOSITOR ? 1 : -1);

        if (nodeType > -1) {
            this.callbackHandler.obtainMessage(WHAT_PROGRESS, Float.floatToIntBits(progress), nodeType)
                .sendToTarget();
        }
    }

    @Override
    public void onStateTransition(final MediaPipeline client) {
        // Each transition callback that finds the pipeline stopped posts one WHAT_STOP_COMPLETE to
        // the callback thread.
        if (client.isStopped()) {
            this.callbackHandler.sendEmptyMessage(WHAT_STOP_COMPLETE);
        }
    }

    @Override
    public void setOnCompletionCallback(final ExportResultCallback<MediaExporter, String> callback) {
        this.onCompletionCallback = callback;
    }

    @Override
    public void setOnErrorCallback(final ExportResultCallback<MediaExporter, Throwable> callback) {
        this.onErrorCallback = callback;
    }

    @Override
    public void setOnProgressCallback(final ExportProgressCallback<MediaExporter> callback) {
        this.onProgressCallback = callback;
    }

    @Override
    public void setOutputPath(@NonNull File path) {
        this.outPath = new MediaOutputPath(path);
    }
    /**
     * Does the same job as the File overload, for output addressed by a Uri and resolved with the
     * given Context.
     */
    public void setOutputPath(@NonNull Context context, @NonNull Uri uri) {
        this.outPath = new MediaOutputPath(context, uri);
    }

    @Override
    public void setShardMask(int shardMask) {
        // Read by start() when it picks the audio track and later when the compositor node is
        // created, so it should be set before start().
        this.shardMask = shardMask;
    }

    @Override
    public void start() throws IllegalStateException {
        if (null != this.videoTrackJob) {
            return;
        }

        this.stats.onExportBegin(this.mVideoWidth, this.mVideoHeight);

        this.audioTrack=ProjectAudioTracks.find(project, shardMask);

        this.videoTrackJob = this.project.getSnapshotVideoTrack()
            .map(SnapshotTrackMapper.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSnapshotVideoTrackReady, (error) -> {
                Logger.INSTANCE.error("CompositionExporter", "failed to create snapshot video track", error);

                // Posting runs the failure handling on the callback thread, where every other
                // error and stop handling also runs.
                this.callbackHandler.post(() -> {
                    this.onStartFailed(error);
                });
            });
    }

    /**
     * Result of the track builders: link is the encoder output node the muxer reads from, and
     * format is its output format. Both stay null in the empty spec that marks an absent track,
     * and the private constructor limits creation to this class.
     */
    public static class PortSpec {
        public MediaNodeRef<ByteBufferSampleLink> link;
        public MediaFormat format;

        private PortSpec() {
        }
    }
}
