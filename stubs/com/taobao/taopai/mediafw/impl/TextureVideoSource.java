// Stand-in for the codec engine (not served): the node that draws the compositor's video output
// into an encoder's input surface. No frame is drawn here.
package com.taobao.taopai.mediafw.impl;

import android.content.Context;
import android.os.Looper;
import android.view.Surface;

import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.opengl.DefaultCommandQueue;
import com.taobao.taopai.stage.VideoOutputExtension;

public class TextureVideoSource extends PortlessNode {
    public TextureVideoSource(MediaNodeHost host, DefaultCommandQueue renderQueue, Context context) {
        super(host, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public void setSize(int width, int height) {
    }

    public void setInput(int width, int height, float[] transform) {
    }

    public void setSurface(Surface surface) {
    }

    public void setVideoSource(VideoOutputExtension source) {
    }
}
