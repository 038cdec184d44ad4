// Stand-in for the codec engine's encoder node: no codec runs here. Realizing the node fails, so
// the pipeline reports an error to its client; its ports take and give nothing.
package com.taobao.taopai.mediafw.impl;

import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.media.MediaCodecContext;
import com.taobao.taopai.mediafw.ConsumerPort;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.ProducerPort;

public abstract class MediaCodecEncoder implements MediaNode {
    private static final int ERROR_NO_CODEC = -1;

    protected final MediaNodeHost host;
    private MediaFormat inputFormat;

    public MediaCodecEncoder(MediaNodeHost host, Looper looper, MediaCodecContext context, int numInputBuffers) {
        this.host = host;
    }

    protected boolean isSurfaceModeInput() {
        return false;
    }

    public MediaFormat getInputFormat() {
        return inputFormat;
    }

    /**
     * No codec runs, so there is no output format.
     */
    public MediaFormat getOutputFormat() {
        return null;
    }

    /**
     * No codec runs, so there is no input surface.
     */
    public android.view.Surface getInputSurface() {
        return null;
    }

    public MediaFormat onOutputFormatAvailable(MediaFormat outputFormat) {
        return outputFormat;
    }

    @Override
    public ConsumerPort getSinkPort(int index) {
        return null;
    }

    @Override
    public ProducerPort getSourcePort(int index) {
        return null;
    }

    @Override
    public void setSourcePortLink(int index, ConsumerPort link) {
    }

    @Override
    public void setSinkPortLink(int index, ProducerPort link) {
    }

    @Override
    public int realize() {
        return ERROR_NO_CODEC;
    }

    @Override
    public int start() {
        return ERROR_NO_CODEC;
    }

    @Override
    public int stop() {
        return 0;
    }

    @Override
    public int unrealize() {
        return 0;
    }

    @Override
    public void onMessage(int tag, int value) {
    }

    @Override
    public void onSinkPortLinkEndOfStream(int sinkIndex) {
    }

    @Override
    public int sendCommand(int type, int key, int value) {
        return ERROR_NO_CODEC;
    }

    @Override
    public void sendEndOfStream() {
    }

    @Override
    public void close() {
    }
}
