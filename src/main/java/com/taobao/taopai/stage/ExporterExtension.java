/*
 * Renders stage frames to a caller-supplied output Surface, using a texture that the caller sets
 * as the source image. setOutputSurface must be called on the command-queue thread before
 * onCreate, which wraps the surface in a window-surface render output and hands it, with the
 * source image, to the host. Each scheduleFrame asks the host to render at the given time, and
 * onFrameExit reports completion through the optional callback.
 */
package com.taobao.taopai.stage;

import android.view.Surface;

import com.taobao.taopai.opengl.DefaultCommandQueue;
import com.taobao.taopai.opengl.RenderOutput;
import com.taobao.taopai.util.ThreadCompat;

import unnamed.ImageDescriptionConsumer;

/**
 * an extension that renders to a surface
 */
public class ExporterExtension extends AbstractExtension {
    private final ExtensionHost host;
    private final DefaultCommandQueue commandQueue;
    private RenderOutput renderOutput;

    private Surface outputSurface;
    private int outputWidth;
    private int outputHeight;

    private final ExternalImageHost image = new ExternalImageHost();

    /**
     * per-frame data
     */
    private final ScheduleData scheduleData = new ScheduleData();

    private ImageDescriptionConsumer<ExporterExtension> onFrameCompleteCallback;

    public ExporterExtension(ExtensionHost host) {
        this.host = host;
        this.commandQueue = host.getCommandQueue();
    }

    /**
     * The render output is built from outputSurface here, so setOutputSurface must already have
     * been called.
     */
    @Override
    public void onCreate() {
        // setup rendering source
        host.setSourceImage(this.image);

        // setup rendering output
        renderOutput = commandQueue.getDevice().createWindowSurfaceRenderOutput(outputSurface);
        host.setRenderOutput(renderOutput, outputWidth, outputHeight);
    }

    @Override
    public void onDestroy() {
        // Detaches the source image before closing the render output created in onCreate.
        host.setSourceImage(null);
        renderOutput.close();
    }

    @Override
    public void onFrameExit() {
        ImageDescriptionConsumer<ExporterExtension> callback = this.onFrameCompleteCallback;
        if (null != callback) {
            callback.accept(this);
        }
    }

    public void scheduleFrame(float inTimestamp) {
        // Must run on the command queue's handler thread, as checked by threadGuard.
        ThreadCompat.threadGuard(commandQueue.getHandler());

        // One ScheduleData object is reused for every frame; only its output timestamp changes.
        scheduleData.outTimestamp = inTimestamp;

        host.scheduleFrame(scheduleData);
    }

    public void setImage(int type, int id, float[] matrix) {
        ThreadCompat.threadGuard(commandQueue.getHandler());

        // Updates the shared texture in place; the host keeps holding the same ExternalImageHost
        // set in onCreate.
        image.set(type, id, matrix);
    }

    public void setOnFrameCompleteCallback(ImageDescriptionConsumer<ExporterExtension> onFrameCompleteCallback) {
        this.onFrameCompleteCallback = onFrameCompleteCallback;
    }

    public void setOutputSurface(Surface outputSurface, int outputWidth, int outputHeight) {
        ThreadCompat.threadGuard(commandQueue.getHandler());

        this.outputSurface = outputSurface;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }
}
