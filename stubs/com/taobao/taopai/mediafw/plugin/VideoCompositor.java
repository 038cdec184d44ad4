// Stand-in for the codec engine (not served): the node that composites the project's video frames
// into the encoder's surface through a compositor. No frame is drawn here.
package com.taobao.taopai.mediafw.plugin;

import android.os.Looper;
import android.view.Surface;

import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.impl.PortlessNode;
import com.taobao.taopai.opengl.DefaultCommandQueue;
import com.taobao.taopai.stage.AbstractCompositor;
import com.taobao.taopai.tracking.VideoExportStatisticsCollector;
import com.taobao.tixel.nle.DefaultProject;

import unnamed.CompositorCreator;

public class VideoCompositor extends PortlessNode {
    public VideoCompositor(MediaNodeHost host, DefaultCommandQueue commandQueue,
                           CompositorCreator<DefaultCommandQueue, AbstractCompositor> compositorCreator,
                           DefaultProject project, VideoExportStatisticsCollector stats, int shardMask) {
        super(host, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public VideoCompositor setVideoSize(int width, int height) {
        return this;
    }

    public VideoCompositor setOutputSurface(Surface surface) {
        return this;
    }

    public VideoCompositor setOutputPixelFormat(int pixelFormat) {
        return this;
    }
}
