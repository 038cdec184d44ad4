/*
 * Adds a surface-fed input port and crop handling to a codec encoder base. When surface input mode
 * is on, sink port 0 is a do-nothing surface port that never holds back rendering; otherwise ports
 * come from the base class. When the encoder reports its output format, any nonzero crop edges
 * from the input format are copied onto it. Sink links are only checked for index 0, not stored.
 */
package com.taobao.taopai.mediafw.impl;

import android.media.MediaFormat;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.taobao.taopai.media.MediaCodecContext;
import com.taobao.taopai.mediafw.ConsumerPort;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.ProducerPort;
import com.taobao.taopai.mediafw.SurfaceImageConsumerPort;

import unnamed.MediaFormatUtils;

public class DefaultVideoEncoder extends MediaCodecEncoder {
    /**
     * Both render callbacks are empty and onBeforeBeginRender always returns true, so this port
     * never blocks a render pass.
     */
    private SurfaceImageConsumerPort surfaceSinkPort = new SurfaceImageConsumerPort() {
        @Override
        public void onBeginRender() {

        }

        @Override
        public void onEndRender() {

        }

        @Override
        public boolean onBeforeBeginRender() {
            return true;
        }
    };

    public DefaultVideoEncoder(@NonNull MediaNodeHost host, @NonNull Looper looper, @NonNull MediaCodecContext mediaCodecContext) {
        // Passes 0 as numInputBuffers.
        this(host, looper, mediaCodecContext, 0);
    }

    public DefaultVideoEncoder(@NonNull MediaNodeHost host, @NonNull Looper looper, @NonNull MediaCodecContext mediaCodecContext, int numInputBuffers) {
        super(host, looper, mediaCodecContext, numInputBuffers);
    }

    @Override
    public ConsumerPort getSinkPort(int index) {
        // Only index 0 in surface mode gets the surface port; other indexes, or buffer mode, defer
        // to the base class.
        if (index == 0 && isSurfaceModeInput()) {
            return surfaceSinkPort;
        }
        return super.getSinkPort(index);
    }

    @Override
    public MediaFormat onOutputFormatAvailable(MediaFormat outputFormat) {
        MediaFormat inputFormat = getInputFormat();
        // Each edge is read with 0 as the fallback argument; a 0 edge is not written, so the
        // output keeps whatever crop it already had there.
        int cropLeft = MediaFormatUtils.getCropLeft(inputFormat, 0);
        int cropRight = MediaFormatUtils.getCropRight(inputFormat, 0);
        int cropTop = MediaFormatUtils.getCropTop(inputFormat, 0);
        int cropBottom = MediaFormatUtils.getCropBottom(inputFormat, 0);
        if (cropLeft != 0) {
            outputFormat.setInteger(MediaFormat.KEY_CROP_LEFT, cropLeft);
        }
        if (cropTop != 0) {
            outputFormat.setInteger(MediaFormat.KEY_CROP_TOP, cropTop);
        }
        if (cropRight != 0) {
            outputFormat.setInteger(MediaFormat.KEY_CROP_RIGHT, cropRight);
        }
        if (cropBottom != 0) {
            outputFormat.setInteger(MediaFormat.KEY_CROP_BOTTOM, cropBottom);
        }
        return outputFormat;
    }

    @Override
    public void setSinkPortLink(int sinkIndex, ProducerPort link) {
        // Any index other than 0 throws; the link itself is not kept here.
        if (sinkIndex != 0) {
            throw new IndexOutOfBoundsException();
        }
    }
}
