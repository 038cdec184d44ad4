/*
 * Wraps a native FFmpeg filter graph held through the handle nPtr, which stays nonzero from
 * construction until close(). Every public method first checks the handle, throwing
 * IllegalStateException once it is zero, then forwards to a static native call and returns its int
 * or long result unchanged. Nodes are buffer sources, fed through writeAudio and writeEndOfStream,
 * and buffer sinks, drained through readAudio. Both kinds are addressed by a type constant plus an
 * index, found by name or counted.
 */
package com.taobao.taopai.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.nio.ByteBuffer;

/**
 * FFmpeg based filter graph
 */

public class FFFilterGraph implements Closeable {

    /**
     * Node-type codes passed to the shared native lookups and getters to choose between sink and
     * source nodes.
     */
    private static final int TYPE_BUFFER_SINK = 1;

    private static final int TYPE_BUFFER_SOURCE = 2;

    /**
     * Property codes for nGetNodePropertyI/J; PROP_CHANNEL_LAYOUT is read through the long
     * variant, the others through the int one.
     */
    private static final int PROP_MEDIA_TYPE = 1;

    private static final int PROP_SAMPLE_RATE = 2;

    private static final int PROP_SAMPLE_FMT = 3;

    private static final int PROP_CHANNEL_LAYOUT = 4;

    private static final int PROP_CHANNEL_COUNT = 5;

    /**
     * Zero means there is no native graph, either after close() or when nInitialize returned zero;
     * every native call below needs it nonzero.
     */
    private long nPtr;

    public FFFilterGraph() {
        nPtr = nInitialize();
    }

    /**
     * Called before every native use, so any call after close() throws instead of passing a zero
     * handle to native code.
     */
    private void ensureNativePointer() {
        if (0 == nPtr) {
            throw new IllegalStateException();
        }
    }

    private int getBufferSinkPropertyI(int index, int property) {
        ensureNativePointer();
        return nGetNodePropertyI(nPtr, TYPE_BUFFER_SINK, index, property);
    }

    private long getBufferSinkPropertyJ(int index, int property) {
        ensureNativePointer();
        return nGetNodePropertyJ(nPtr, TYPE_BUFFER_SINK, index, property);
    }

    private int getBufferSourcePropertyI(int index, int property) {
        ensureNativePointer();
        return nGetNodePropertyI(nPtr, TYPE_BUFFER_SOURCE, index, property);
    }

    /**
     * A second close() does nothing because the handle is zeroed after nClose; this includes the
     * call from finalize.
     */
    @Override
    public void close() {
        if (0 != nPtr) {
            nClose(nPtr);
            nPtr = 0;
        }
    }

    public int configure() {
        ensureNativePointer();
        return nConfigure(nPtr);
    }

    /**
     * Releases the native graph if the object is collected without an explicit close().
     */
    @Override
    public void finalize() {
        close();
    }

    public int findBufferSinkByName(String name) {
        ensureNativePointer();
        return nFindNodeByName(nPtr, TYPE_BUFFER_SINK, name);
    }

    public int findBufferSourceByName(String name) {
        ensureNativePointer();
        return nFindNodeByName(nPtr, TYPE_BUFFER_SOURCE, name);
    }

    public int getBufferSinkBufferSize(int index) {
        ensureNativePointer();
        return nGetBufferSinkBufferSize(nPtr, index);
    }

    public int getBufferSinkChannelCount(int index) {
        return getBufferSinkPropertyI(index, PROP_CHANNEL_COUNT);
    }

    public long getBufferSinkChannelLayout(int index) {
        return getBufferSinkPropertyJ(index, PROP_CHANNEL_LAYOUT);
    }

    public int getBufferSinkCount() {
        ensureNativePointer();
        return nGetNodeCount(nPtr, TYPE_BUFFER_SINK);
    }

    public int getBufferSinkMediaType(int index) {
        return getBufferSinkPropertyI(index, PROP_MEDIA_TYPE);
    }

    public int getBufferSinkSampleFormat(int index) {
        return getBufferSinkPropertyI(index, PROP_SAMPLE_FMT);
    }

    public int getBufferSinkSampleRate(int index) {
        return getBufferSinkPropertyI(index, PROP_SAMPLE_RATE);
    }

    public long getBufferSinkTimestamp(int index) {
        ensureNativePointer();
        return nGetBufferSinkTimestamp(nPtr, index);
    }

    public int getBufferSourceCount() {
        ensureNativePointer();
        return nGetNodeCount(nPtr, TYPE_BUFFER_SOURCE);
    }

    public int getBufferSourceMediaType(int index) {
        return getBufferSourcePropertyI(index, PROP_MEDIA_TYPE);
    }
    public int getBufferSourceRequestCount(int index) {
        ensureNativePointer();
        return nGetBufferSourceRequestCount(nPtr, index);
    }

    public int parse(String graphDescriptionString) {
        ensureNativePointer();
        return nParse(nPtr, graphDescriptionString);
    }

    /**
     * Passes the window from the buffer's current position to its limit. The Java side leaves the
     * buffer's position unchanged.
     */
    public int readAudio(int index, @NonNull ByteBuffer destination) {
        ensureNativePointer();
        return nReadAudio(nPtr, index, destination, destination.position(), destination.remaining());
    }

    /**
     * Only the first element of each list is used. A null or empty list falls back to 0, except
     * the sample rate, which falls back to -1. For example, sampleRateList {48000, 44100} sends
     * 48000.
     */
    public int setAudioBufferSink(int index,
                                  @Nullable int[] sampleFormatList,
                                  @Nullable int[] sampleRateList,
                                  @Nullable long[] channelLayoutList,
                                  @Nullable int[] channelCountList) {
        ensureNativePointer();
        final int sampleFormat = null != sampleFormatList && sampleFormatList.length > 0 ? sampleFormatList[0] : 0;
        final int sampleRate = null != sampleRateList && sampleRateList.length > 0 ? sampleRateList[0] : -1;
        final long channelLayout = null != channelLayoutList && channelLayoutList.length > 0 ? channelLayoutList[0] : 0;
        final int channelCount = null != channelCountList && channelCountList.length > 0 ? channelCountList[0] : 0;
        return nSetAudioBufferSink(nPtr, index, sampleFormat, sampleRate, channelLayout, channelCount);
    }

    public int setBufferSinkFrameSize(int index, int frameSize) {
        ensureNativePointer();
        return nSetBufferSinkFrameSize(nPtr, index, frameSize);
    }

    /**
     * Sends the bytes between position and limit with the given timestamp. The buffer's position
     * is not advanced here.
     */
    public int writeAudio(int index, ByteBuffer source, long presentationTimeUs) {
        ensureNativePointer();
        return nWriteAudio(nPtr, index, source, source.position(), source.remaining(), presentationTimeUs);
    }

    public int writeEndOfStream(int index) {
        ensureNativePointer();
        return nWriteEndOfStream(nPtr, index);
    }

    /**
     * Each native entry point takes the graph handle as its first argument.
     */
    private static native void nClose(long nPtr);

    private static native int nConfigure(long nPtr);

    private static native int nFindNodeByName(long nPtr, int type, String name);

    private static native int nGetBufferSinkBufferSize(long nPtr, int index);

    private static native long nGetBufferSinkTimestamp(long nPtr, int bufferSinkIndex);

    private static native int nGetBufferSourceRequestCount(long nPtr, int index);

    private static native int nGetNodeCount(long nPtr, int type);

    private static native int nGetNodePropertyI(long nPtr, int type, int index, final int property);

    private static native long nGetNodePropertyJ(long nPtr, int type, int index, final int property);

    private static native long nInitialize();

    private static native int nParse(long nPtr, String filterGraphString);

    private static native int nReadAudio(long nPtr, int bufferSinkIndex, ByteBuffer buffer, int position, int remaining);

    private static native int nSetAudioBufferSink(long nPtr,
                                                  int index,
                                                  int sampleFormat,
                                                  int sampleRate,
                                                  long channelLayout,
                                                  int channelCount);

    private static native int nSetBufferSinkFrameSize(long nPtr, int index, int frameSize);

    private static native int nWriteAudio(long nPtr, int bufferSourceIndex, ByteBuffer chunk, int position, int remaining, long presentationTimeUs);

    private static native int nWriteEndOfStream(long nPtr, int bufferSourceIndex);
}
