// Stand-in for the GL stage (the native renderer): a compositor renders nothing here, and no frame
// is ever scheduled. It keeps the extensions added to it, tells them when they are created and
// when it closes, and finds them by class.
package com.taobao.taopai.stage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.Composition0;
import com.taobao.taopai.business.session.CompositorCollector;
import com.taobao.taopai.media.android.DefaultBitmapLoader;
import com.taobao.taopai.mediafw.TextureOutputLink;
import com.taobao.taopai.opengl.DefaultCommandQueue;
import com.taobao.taopai.opengl.RenderOutput;
import com.taobao.taopai.tracking.CompositorTracker;
import com.taobao.taopai.tracking.Tracker;
import com.taobao.taopai.tracking.Trackers;

import java.util.ArrayList;

import unnamed.BitmapLoader;
import unnamed.Extension;

/**
 * Keeps extensions made through addExtension, calls onCreate on each AbstractExtension as it is
 * added and onDestroy on each at close, then forgets them all; getExtension returns the first kept
 * extension of the asked class, or null. The host handed to extensions renders nothing: it never
 * schedules a frame, reports no pending frame, returns a schedule timestamp of 0, and its setters
 * and notifications do nothing.
 */
public abstract class AbstractCompositor implements Compositor {

    public interface ExtensionCreator<T> {
        T create(ExtensionHost host);
    }

    private final Context context;
    private final DefaultCommandQueue commandQueue;
    private final ArrayList<Object> extensions = new ArrayList<>();
    private final Composition0 composition = new Composition0() {
        @Override
        public void notifyContentChanged(Project project, int flags) {
        }
    };
    private final ExtensionHost host = new ExtensionHost() {
        @Override
        public DefaultCommandQueue getCommandQueue() {
            return commandQueue;
        }

        @Override
        public boolean hasPendingFrame() {
            return false;
        }

        @Override
        public void notifyProgress() {
        }

        @Override
        public boolean scheduleFrame(ScheduleData scheduleData) {
            return false;
        }

        @Override
        public void setCaptureOutput(TextureOutputLink captureOutput) {
        }

        @Override
        public void setRenderOutput(@Nullable RenderOutput renderOutput, int width, int height) {
        }

        @Override
        public void setSourceImage(DeviceImageHost image) {
        }

        @Override
        public void setVisionData(DataHost visionData) {
        }

        @Override
        public void setCanvasSize(int width, int height) {
        }

        @Override
        public Context getContext() {
            return context;
        }

        @NonNull
        @Override
        public BitmapLoader getBitmapLoader() {
            return DefaultBitmapLoader.getInstance();
        }

        @Override
        public Tracker getTracker() {
            return Trackers.TRACKER;
        }

        @Override
        public long getScheduleInTimestamp() {
            return 0;
        }
    };
    private CompositorCollector statisticsCallback;
    private CompositorTracker compositorTracker;

    public AbstractCompositor(Context context, DefaultCommandQueue commandQueue) {
        this.context = context;
        this.commandQueue = commandQueue;
    }

    public <T> T addExtension(ExtensionCreator<T> creator) {
        T extension = creator.create(host);
        extensions.add(extension);
        if (extension instanceof AbstractExtension) {
            ((AbstractExtension) extension).onCreate();
        }
        return extension;
    }

    @Nullable
    @Override
    public <T extends Extension> T getExtension(@NonNull Class<T> klass) {
        for (Object extension : extensions) {
            if (klass.isInstance(extension)) {
                return klass.cast(extension);
            }
        }
        return null;
    }

    public void setStatisticsCallback(CompositorCollector statisticsCallback) {
        this.statisticsCallback = statisticsCallback;
    }

    public void setCompositorTracker(CompositorTracker compositorTracker) {
        this.compositorTracker = compositorTracker;
    }

    @Override
    public void setShardMask(int shardMask) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void close() {
        for (Object extension : extensions) {
            if (extension instanceof AbstractExtension) {
                ((AbstractExtension) extension).onDestroy();
            }
        }
        extensions.clear();
    }

    @Override
    public void setVideoTransform(int trackIndex, int id, int supplyImage, boolean importAgain, float[] matrix) {
    }

    @Override
    public void setVideoFrame(int trackIndex, int id) {
    }

    @Override
    public Composition0 getComposition() {
        return composition;
    }
}
