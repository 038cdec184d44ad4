/*
 * Plays the first audio track of a file through a media pipeline whose graph runs demuxer, packet
 * queue, decoder, audio queue and audio track node. Callers set target bits (realized, playing)
 * and the source path. performTransition then walks a small state machine that starts, stops and
 * resets the pipeline to match those bits. The pipeline calls back into Client, which builds the
 * graph in doMutateGraph, forwards player progress and reruns the state machine once the pipeline
 * has stopped. The nodes are given a private worker thread's looper, while the pipeline itself is
 * created on the looper passed to the constructor.
 */
package com.taobao.taopai.media.android;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.os.Looper;

import com.taobao.taopai.media.MediaCodecContext;
import com.taobao.taopai.media.MediaPlayer2;
import com.taobao.taopai.mediafw.MediaGraph;
import com.taobao.taopai.mediafw.MediaGraphClient;
import com.taobao.taopai.mediafw.MediaPipeline;
import com.taobao.taopai.mediafw.MediaPipelineClient;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.mediafw.MediaPipelineSupport;
import com.taobao.taopai.mediafw.impl.AudioTrackNode;
import com.taobao.taopai.mediafw.impl.ByteBufferSampleLink;
import com.taobao.taopai.mediafw.impl.DefaultMediaExtractor;
import com.taobao.taopai.mediafw.impl.DefaultMediaPipeline;
import com.taobao.taopai.mediafw.impl.MediaCodecDecoder;
import com.taobao.taopai.mediafw.impl.SeekingTimeEditor;
import com.taobao.taopai.mediafw.impl.UseBufferSampleQueue;
import com.taobao.taopai.util.ThreadCompat;

import java.io.Closeable;

import unnamed.MediaFormatUtils;
import unnamed.MediaNodeRef;

public class AudioPlayer extends MediaPlayer2 implements Closeable {
    /**
     * Bits of targetState, which holds what the caller asked for; pipelineState holds what the
     * pipeline has been told to do.
     */
    private static final int STATE_ATTRIB_BIT_REALIZED = 1;
    private static final int STATE_ATTRIB_BIT_PLAYING = 1 << 1;

    /**
     * Values of pipelineState: STARTING means start() was issued, and DIRTY means the pipeline
     * must be stopped and reset before it is rebuilt.
     */
    private static final int PIPELINE_STATE_UNREALIZED = 1;
    private static final int PIPELINE_STATE_STARTING = 2;
    private static final int PIPELINE_STATE_DIRTY = 3;

    /**
     * Graph node IDs, used to look nodes up in doMutateGraph and to address them through
     * MediaPipelineSupport.
     */
    private static final int ID_DEMUXER = 0;
    private static final int ID_PACKET_QUEUE = 1;
    private static final int ID_DECODER = 2;
    private static final int ID_AUDIO_QUEUE = 3;
    private static final int ID_PLAYER = 4;

    private final DefaultMediaPipeline pipeline;
    private final HandlerThread workerThread;
    private final Client client;
    private String sourcePath;
    private int pipelineState = PIPELINE_STATE_UNREALIZED;
    private int targetState;
    private int currentPositionMillis;
    private int durationMillis;
    private float playbackRate = 1.f;
    /**
     * Only passed to the demuxer when that node is created, so it has no effect on a demuxer that
     * already exists.
     */
    private SeekingTimeEditor timeEditor;
    private boolean seeking;

    public AudioPlayer() {
        // Binds the pipeline to the calling thread's looper; Looper.myLooper() returns null on a
        // thread that has none.
        this(Looper.myLooper());
    }

    public AudioPlayer(Looper looper) {
        this.pipeline = new DefaultMediaPipeline(looper);
        this.client = new Client();
        this.pipeline.setGraphClient(client);
        this.pipeline.setClient(client);
        // Its looper is handed to the demuxer, decoder and player nodes.
        this.workerThread = new HandlerThread("AudioPlayer");
        this.workerThread.start();
    }

    public final class Client implements MediaPipelineClient, MediaGraphClient {
        private Client() {
        }

        @Override
        public void onNodeProgress(MediaPipeline worker, MediaNodeRef<?> node, float progress) {
            // Only progress from the audio track node becomes a position update.
            int local_id = worker.getNodeID(node);

            if (local_id == ID_PLAYER) {
                dispatchProgressChecked(progress);
            }
        }

        @Override
        public void onError(MediaPipeline worker, MediaPipelineException error) {
        }

        @Override
        public void onStateTransition(MediaPipeline worker) {
            // DIRTY can only reset once the pipeline has stopped, so the state machine is rerun at
            // that point.
            if (worker.isStopped()) {
                performTransition();
            }
        }

        @Override
        public void onNodeComplete(MediaPipeline worker, MediaNodeRef<?> node, int status) {
        }

        @Override
        public int mutate(MediaPipeline worker, MediaGraph graph) throws Throwable {
            return doMutateGraph(worker, graph);
        }
    }

    private void dispatchProgressChecked(float progress) {
        // Progress is dropped while seeking, so currentPositionMillis keeps its value.
        if (isSeeking()) {
            return;
        }
        // Progress is scaled by 1000 and truncated, e.g. 2.5 becomes 2500, then stored and
        // dispatched.
        dispatchProgress(this.currentPositionMillis = (int) (progress * 1000));
    }

    /**
     * Builds the graph in steps, adding each node only if findNode does not return it, so a later
     * call carries on from where an earlier one returned. Every path returns 0, and with no source
     * path nothing is built.
     */
    private int doMutateGraph(MediaPipeline worker, MediaGraph graph) throws Throwable {
        if (null == sourcePath) {
            return 0;
        }

        final Looper workerLooper = workerThread.getLooper();

        MediaNodeRef<DefaultMediaExtractor> demuxer = graph.findNode(ID_DEMUXER);
        MediaNodeRef<MediaCodecDecoder> decoder = graph.findNode(ID_DECODER);
        MediaNodeRef<?> audioQueue = graph.findNode(ID_AUDIO_QUEUE);
        MediaNodeRef<AudioTrackNode> player = graph.findNode(ID_PLAYER);

        // add demuxer node
        if (null == demuxer) {
            demuxer = graph.addNode(ID_DEMUXER, "Demuxer", (it) -> new DefaultMediaExtractor(it, workerLooper));
            demuxer.get().configure(sourcePath);
            demuxer.get().setTimeEditor(timeEditor);
        }

        // add decoder nodes
        if (null == decoder) {
            // find the first audio track
            MediaFormat format = null;
            int track;

            // Tries track indices until getOutputFormat returns null, and breaks on the first
            // track whose MIME type MediaFormatUtils reports as audio, leaving format and track on
            // it.
            for (track = 0; null != (format = demuxer.get().getOutputFormat(track)); ++track) {
                String mime = null;
                // A missing or unreadable MIME key leaves mime null instead of throwing.
                if (null != format && format.containsKey(MediaFormat.KEY_MIME)) {
                    try {
                        mime = format.getString(MediaFormat.KEY_MIME);
                    } catch (Throwable ignored) {
                    }
                }
                if (MediaFormatUtils.isAudio(mime)) {
                    break;
                }
            }

            // format is null only when the loop ran out of tracks, so no node after the demuxer is
            // added.
            if (null == format) {
                // no audio track
                return 0;
            }

            // A missing duration falls back to 0; the value is divided by 1000, e.g. 7,500,000
            // gives 7500.
            durationMillis = (int) (MediaFormatUtils.getDuration(format, 0L) / 1000L);

            MediaNodeRef<?> packetQueue =
                graph.addNode(ID_PACKET_QUEUE, "PacketQueue", (it) -> new UseBufferSampleQueue<>(it));

            // The demuxer's output port is the track index found above.
            graph.connect(demuxer, track, packetQueue, 0);

            // Configured with no surface, no crypto and no flags, so decoded audio comes back in
            // buffers.
            final MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);

            final MediaCodecContext codecCtx = new MediaCodecContext(codec, format);
            decoder = graph.addNode(ID_DECODER, "Decoder", (it) -> new MediaCodecDecoder(it, workerLooper, codecCtx, false));
            graph.connect(packetQueue, 0, decoder, 0);
        }

        if (null == audioQueue) {
            audioQueue =
                graph.addNode(ID_AUDIO_QUEUE, "AudioQueue", ByteBufferSampleLink::new);
            graph.connect(decoder, 0, audioQueue, 0);
        }

        // The player needs the decoder's output format; while that is null the method returns, and
        // a later call adds the player.
        MediaFormat audioFormat = decoder.get().getOutputFormat();
        if (null == audioFormat) {
            return 0;
        }

        if (null == player) {
            player = graph.addNode(ID_PLAYER, "Player", (it) -> new AudioTrackNode(it, workerLooper));
            graph.connect(audioQueue, 0, player, 0);
            player.get().setAudioFormat(audioFormat);
            // The new player takes the last requested play state (1 playing, 0 otherwise) and any
            // rate set before it existed.
            int state = 0 < (targetState & STATE_ATTRIB_BIT_PLAYING) ? 1 : 0;
            player.get().setPlaybackState(state);
            MediaPipelineSupport.setPlaybackRate(pipeline, ID_PLAYER, playbackRate);
        }

        // Dispatched on every call that gets this far, including calls where the player already
        // existed.
        dispatchStateChanged(0, 1);

        return 0;
    }

    /**
     * A started pipeline is marked DIRTY, so the transition stops and resets it before a graph is
     * built for the new source.
     */
    private void invalidatePipeline() {
        if (pipelineState == PIPELINE_STATE_STARTING) {
            pipelineState = PIPELINE_STATE_DIRTY;
        }
        performTransition();
    }

    private void performTransition() {
        // Steps until one returns its input state. Example: STARTING with the realized bit cleared
        // becomes DIRTY; DIRTY with a running pipeline calls stop() and stays, ending the loop;
        // when the stop is reported, onStateTransition reruns this, and DIRTY resets to
        // UNREALIZED, which starts again only if the realized bit is set.
        for (; ; ) {
            int newState = performTransitionStep(pipelineState);

            if (newState == pipelineState) {
                break;
            }

            pipelineState = newState;
        }
    }

    private int performTransitionStep(int state) {
        switch (state) {
            case PIPELINE_STATE_UNREALIZED:
                if (0 < (targetState & STATE_ATTRIB_BIT_REALIZED)) {
                    pipeline.start();
                    state = PIPELINE_STATE_STARTING;
                }
                break;

            case PIPELINE_STATE_DIRTY:
                // reset() waits until the pipeline has stopped; until then stop() is requested and
                // the state is kept.
                if (pipeline.isStopped()) {
                    pipeline.reset();
                    state = PIPELINE_STATE_UNREALIZED;
                } else {
                    pipeline.stop();
                }
                break;

            // While realized, calls start again and keeps the state, which ends the loop.
            case PIPELINE_STATE_STARTING:
                if (0 == (targetState & STATE_ATTRIB_BIT_REALIZED)) {
                    state = PIPELINE_STATE_DIRTY;
                } else {
                    pipeline.start();
                }
                break;
        }

        return state;
    }

    @Override
    public void close() {
        pipeline.close();
        ThreadCompat.quitSafely(workerThread);
    }

    public int getCurrentPosition() {
        // Last player progress in milliseconds; 0 until the player reports.
        return currentPositionMillis;
    }

    @Override
    public int getDuration() {
        // 0 until the graph has found an audio track.
        return durationMillis;
    }

    public float getPlaybackRate() {
        return playbackRate;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    public boolean isSeeking() {
        return seeking;
    }

    @Override
    public boolean isTargetPlaying() {
        return 0 < (targetState & STATE_ATTRIB_BIT_PLAYING);
    }

    @Override
    public boolean seekTo(int position) {
        // Seeks by addressing the demuxer node and reports true whatever the outcome.
        MediaPipelineSupport.seek(pipeline, ID_DEMUXER, position, /* MediaExtractor.SEEK_TO_PREVIOUS_SYNC */ 0);
        return true;
    }

    public void setPlaybackRate(float rate) {
        // Stored so that a player created later in doMutateGraph gets the same rate.
        playbackRate = rate;
        MediaPipelineSupport.setPlaybackRate(pipeline, ID_PLAYER, rate);
    }

    /**
     * The new path is only read when the graph is next built.
     */
    public void setSourcePath(String path) {
        sourcePath = path;
        invalidatePipeline();
        performTransition();
    }

    @Override
    public void setTargetPlaying(boolean enable) {
        if (enable) {
            targetState |= STATE_ATTRIB_BIT_PLAYING;
        } else {
            targetState &= ~STATE_ATTRIB_BIT_PLAYING;
        }

        // Sent to an existing player node; a player created later reads the same bit in
        // doMutateGraph.
        int playbackState = 0 < (targetState & STATE_ATTRIB_BIT_PLAYING) ? 1 : 0;
        MediaPipelineSupport.setPlaybackState(pipeline, ID_PLAYER, playbackState);
    }

    @Override
    public void setTargetRealized(boolean enable) {
        if (enable) {
            targetState |= STATE_ATTRIB_BIT_REALIZED;
        } else {
            targetState &= ~STATE_ATTRIB_BIT_REALIZED;
        }
        // Setting the bit starts an unrealized pipeline; clearing it sends a started one to DIRTY
        // to be stopped and reset.
        performTransition();
    }

    public void setTimeEditor(SeekingTimeEditor timeEditor) {
        this.timeEditor = timeEditor;
    }
}
