/*
 * Services a stage offers its extensions: the command queue, render and capture outputs, source
 * image and vision data slots, frame scheduling, and progress notification. It also gives access
 * to the context, bitmap loader, tracker and scheduled timestamp. Extensions call the setters from
 * their lifecycle hooks, and call scheduleFrame to request rendering.
 */
package com.taobao.taopai.stage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.mediafw.TextureOutputLink;
import com.taobao.taopai.opengl.DefaultCommandQueue;
import com.taobao.taopai.opengl.RenderOutput;
import com.taobao.taopai.tracking.Tracker;

import unnamed.BitmapLoader;

public abstract class ExtensionHost {
    public abstract DefaultCommandQueue getCommandQueue();

    public abstract boolean hasPendingFrame();

    public abstract void notifyProgress();

    public abstract boolean scheduleFrame(ScheduleData scheduleData);

    public abstract void setCaptureOutput(TextureOutputLink captureOutput);

    public abstract void setRenderOutput(@Nullable RenderOutput renderOutput, int width, int height);

    public abstract void setSourceImage(DeviceImageHost image);

    public abstract void setVisionData(DataHost visionData);

    public abstract void setCanvasSize(int width, int height);

    public abstract Context getContext();

    @NonNull
    public abstract BitmapLoader getBitmapLoader();

    public abstract Tracker getTracker();

    public abstract long getScheduleInTimestamp();
}
