// Stand-in for the codec engine (not served): no media is read, decoded, scaled or written here.
package com.taobao.taopai.mediafw.impl;

import android.os.Looper;

import com.taobao.taopai.mediafw.MediaNodeHost;

import android.content.res.AssetManager;
import android.view.Surface;

import com.taobao.taopai.opengl.DefaultCommandQueue;


/**
 * A portless scaler node that ignores every setting and uses the calling thread's looper, or else
 * the main one.
 */
public class VideoScaler extends PortlessNode {
    public VideoScaler(MediaNodeHost host, DefaultCommandQueue commandQueue, AssetManager assets, int policy) {
        super(host, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public void configure(Surface outputSurface) {
    }

    public void setRotation(int rotation) {
    }

    public void setInputRect(int width, int height, int left, int top, int right, int bottom) {
    }

    public void setOutputRect(int width, int height, int x, int y, int rectWidth, int rectHeight) {
    }

    public void setOutputPixelFormat(int pixelFormat) {
    }
}
