/*
 * Encodes images read from sink port 0 into packets written to source port 0 through a native
 * encoder context, using a fixed pool of direct output buffers. A BitSet marks idle buffers:
 * doStart allocates and marks them all idle, doEncode takes one per image, and releaseSample hands
 * the index back through requestProgress so doProgress frees it. New images and freed buffers both
 * lead back into doEncode through sink-port progress. After sink EOS, once no image is read,
 * doEncodeDelayed drains delayed frames and then signals EOS downstream once. Both ports must be
 * linked before start.
 */
package com.taobao.taopai.mediafw.impl;

import android.media.Image;
import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.media.ff.AVSupport;
import com.taobao.taopai.media.ff.Packet;
import com.taobao.taopai.media.ff.VideoEncoderContext;
import com.taobao.taopai.mediafw.ConsumerPort;
import com.taobao.taopai.mediafw.IndexedSampleSourcePort;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.ProducerPort;
import com.taobao.taopai.mediafw.SimplePullPort;
import com.taobao.taopai.mediafw.TypedReaderPort;
import com.taobao.taopai.mediafw.TypedWriterPort;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.BitSet;

import unnamed.Logger;

public class FFVideoEncoder
        extends AbstractHandlerNode
        implements IndexedSampleSourcePort, SimplePullPort {
    /**
     * STATUS_BIT_EOS is set when the sink reports end of stream; STATUS_BIT_EOS_SIGNALED is set
     * once EOS has been sent downstream, so the drain does not run again.
     */
    private static final int STATUS_BIT_EOS = 1;
    private static final int STATUS_BIT_EOS_SIGNALED = 1 << 1;
    private static final String TAG = "FFVideoEncoder";
    private final ByteBuffer[] bufferList;
    /**
     * Bit i set means bufferList[i] is idle; the buffer index doubles as the output sample id.
     */
    private final BitSet bufferSet;
    private final VideoEncoderContext context;
    private TypedReaderPort<Image> consumerPortLink;
    private Packet packet;
    private TypedWriterPort sourcePortLink;
    private int status = 0;
    private MediaFormat inputFormat;
    private MediaFormat outputFormat;

    public FFVideoEncoder(MediaNodeHost host, Looper looper, VideoEncoderContext context, int numOutputBuffers) {
        super(host, looper);
        this.context = context;
        this.inputFormat = AVSupport.createInputFormat(context);
        this.outputFormat = AVSupport.createOutputFormat(context);

        // Arrays are sized once here, but the buffers stay null until doStart allocates them.
        bufferList = new ByteBuffer[numOutputBuffers];
        bufferSet = new BitSet(numOutputBuffers);
    }

    private int acquireOutputBuffer() {
        if (bufferSet.isEmpty()) {
            return -1;
        }
        // Takes the lowest idle index; with bits {1, 3} set it returns 1 and leaves {3}.
        int index = bufferSet.nextSetBit(0);
        bufferSet.clear(index);
        return index;
    }

    private void doEncode()
            throws Throwable {
        // Tracks whether this pass read any image; the EOS drain below runs only on a pass that
        // read none.
        boolean encoded = false;
        while (true) {
            int index = acquireOutputBuffer();
            if (index < 0) {
                Logger.debug(TAG, "Node(%d, %s): no idle output buffer", host.getID(), host.getName());
                break;
            }
            Logger.debug(TAG, "Node(%d, %s): acquiring input image", host.getID(), host.getName());
            Image image = consumerPortLink.readSample();
            // An empty image queue returns the taken buffer unused; if images were encoded in this
            // pass, progress is re-notified so the loop runs again.
            if (image == null) {
                releaseOutputBuffer(index);
                if (encoded) {
                    notifySinkPortProgress(0);
                } else {
                    Logger.debug(TAG, "Node(%d, %s): drained image queue", host.getID(), host.getName());
                }
                break;
            }
            ByteBuffer buffer = bufferList[index];
            packet.setData(buffer);
            int result = context.encode(image, packet);
            // A positive result means a packet was produced; otherwise the encoder held the frame
            // back and the buffer goes straight back to the pool.
            if (result > 0) {
                sendOutputSample(packet, index, buffer);
            } else {
                Logger.debug(TAG, "Node(%d, %s): frame is delayed", host.getID(), host.getName());
                releaseOutputBuffer(index);
            }
            encoded = true;
        }
        // Drains only when EOS was received, not yet signaled, and no image was read. If the loop
        // stopped for lack of buffers, the drain also finds none and waits for a release.
        if (!encoded && (STATUS_BIT_EOS & status) > 0 && (STATUS_BIT_EOS_SIGNALED & status) == 0) {
            doEncodeDelayed();
        }
    }

    private void doEncodeDelayed() {
        Logger.debug(TAG, "Node(%d, %s): encode delayed +", host.getID(), host.getName());
        while (true) {
            int index = acquireOutputBuffer();
            if (index < 0) {
                break;
            }
            ByteBuffer buffer = bufferList[index];
            packet.setData(buffer);
            // Encoding with no image pulls out held-back frames; a result of 0 or less means none
            // remain, so EOS is flagged and sent on source port 0. If buffers run out first, a
            // later pass resumes the drain because the signaled bit is still clear.
            int result = context.encode(packet);
            if (result <= 0) {
                releaseOutputBuffer(index);
                status |= STATUS_BIT_EOS_SIGNALED;
                host.notifySourcePortEndOfStream(0);
                break;
            }
            sendOutputSample(packet, index, buffer);
        }
        Logger.debug(TAG, "Node(%d, %s): encode delayed -", host.getID(), host.getName());
    }

    private void releaseOutputBuffer(int index) {
        // Progress is notified only when the pool goes from empty to one idle buffer, the only
        // case in which encoding was stalled for buffers.
        boolean idle = bufferSet.isEmpty();
        bufferSet.set(index);
        // notify srcBufferAvailable if this is the first idle buffer
        if (idle) {
            notifySinkPortProgress(0);
        }
    }

    private void sendOutputSample(Packet packet, int index, ByteBuffer data) {
        MediaSample<ByteBuffer> outputSample = new MediaSample<>();
        // The buffer index becomes the sample id, which comes back through releaseSample to free
        // that buffer.
        outputSample.id = index;
        outputSample.pts = packet.getPresentationTimestamp();
        outputSample.dts = packet.getDecodeTimestamp();
        outputSample.buffer = data;
        // key frame
        if ((packet.getFlagSet() & 1) > 0) {
            outputSample.flags |= 1;
        }
        int limit = packet.getSize();
        // Position 0 and limit set to the packet size expose exactly the encoded bytes to the
        // consumer.
        outputSample.buffer.position(0);
        outputSample.buffer.limit(limit);
        Logger.debug(TAG, "Node(%d, %s): encode video: sample size=%d pts=%d",
                host.getID(), host.getName(),
                limit, outputSample.pts);
        sourcePortLink.writeSample(outputSample);
    }

    @Override
    public void close() {
        context.close();
    }

    @Override
    public void doProgress(int tag, int value, Object object)
            throws Throwable {
        // The tag carries the buffer index passed to requestProgress by releaseSample.
        this.releaseOutputBuffer(tag);
    }

    @Override
    public void doSinkPortLinkEndOfStream(int sinkIndex) {
        // The EOS bit is set before encoding so this same pass can meet the drain condition.
        this.status |= STATUS_BIT_EOS;

        // let's encode something
        try {
            this.doEncode();
        } catch (Throwable e) {
            // Failures go to the host as an error with code 1537 instead of being thrown.
            host.sendError(e, 1537);
        }
    }

    @Override
    public void doSinkPortProgress(int sinkIndex)
            throws Throwable {
        Logger.debug(TAG, "Node(%d, %s) sink port progress %d", host.getID(), host.getName(), sinkIndex);
        this.doEncode();
    }

    @Override
    public void doStart() {
        packet = new Packet();
        // allocate output buffers
        for (int i = 0; i < bufferList.length; ++i) {
            // Each buffer is 1 MiB of direct memory in native byte order and is marked idle at
            // once.
            bufferList[i] = ByteBuffer.allocateDirect(1048576);
            bufferList[i].order(ByteOrder.nativeOrder());
            bufferSet.set(i);
        }
    }

    public MediaFormat getInputFormat() {
        return inputFormat;
    }

    public MediaFormat getOutputFormat() {
        return outputFormat;
    }

    @Override
    public int onBeforeStart()
            throws Throwable {
        // Start fails with -1 while either port is unlinked; the base check runs only when both
        // are set.
        if (sourcePortLink == null) {
            Logger.info(TAG, "Node(%d, %s): source port not connected", host.getID(), host.getName());
            return -1;
        }
        if (consumerPortLink == null) {
            Logger.info(TAG, "Node(%d, %s): sink port not connected", host.getID(), host.getName());
            return -1;
        }
        return super.onBeforeStart();
    }

    @Override
    public void onSampleAvailable(ProducerPort sinkPortLink) {
        Logger.debug(TAG, "Node(%d, %s): onImageAvailable", host.getID(), host.getName());
        // wake the encode loop
        this.notifySinkPortProgress(0);
    }

    @Override
    public void releaseSample(int index, long renderTimestamp) {
        Logger.debug(TAG, "Node(%d, %s): release output buffer %d", host.getID(), host.getName(), index);
        this.requestProgress(index);
    }

    @Override
    public void setSinkPortLink(int sinkIndex, ProducerPort link) {
        if (sinkIndex != 0) {
            throw new IndexOutOfBoundsException();
        }
        // Unchecked cast: the producer is expected to read Image samples.
        consumerPortLink = (TypedReaderPort<Image>) link;
    }

    @Override
    public void setSourcePortLink(int sourceIndex, ConsumerPort link) {
        if (sourceIndex != 0) {
            throw new IndexOutOfBoundsException();
        }
        sourcePortLink = (TypedWriterPort) link;
    }

    @Override
    public ConsumerPort getSinkPort(int sinkIndex) {
        // Only index 0 exists; any other index returns null.
        return sinkIndex == 0 ? this : null;
    }

    @Override
    public IndexedSampleSourcePort getSourcePort(int sourceIndex) {
        return sourceIndex == 0 ? this : null;
    }
}
