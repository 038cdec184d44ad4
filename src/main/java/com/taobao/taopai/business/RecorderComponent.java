/*
 * Declares the recorder's injection graph for TPRecordVideoActivity. Five modules supply the
 * objects, and the Builder binds seven instances provided by the caller. get() yields a component
 * whose getters and inject method hand out objects built from those bindings.
 */
package com.taobao.taopai.business;

import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.module.topic.TopicMediaAction;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.stage.Compositor;

import dagger.BindsInstance;
import dagger.Component;

import java.io.File;

import unnamed.CompositorCreator;
import unnamed.CameraApi;
import unnamed.MediaRecorderClient;
import unnamed.AudioCaptureDevice;

@Component(
        modules = {
                RecorderModule.class,
                BaseActivityModule.class,
                ActivityModule.class,
                BusinessModule.class,
                BusinessActivityModule.class
        }
)
public interface RecorderComponent {
    CameraApi getCameraClient();

    TPClipManager getClipManager();

    FilterManager getFilterManager();

    RecorderModel getModel();

    @Deprecated
    MusicPlayerManager getMusicManager();

    Project getProject();

    TaopaiParams getParams();

    File getProjectDir();

    // Fills the activity's injected members from this graph.
    void inject(TPRecordVideoActivity activity);

    CompositorCreator<TopicMediaAction.TopicCallback, TopicMediaAction> getTopicMediaActionFactory();

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder setAudioCaptureDevice(AudioCaptureDevice audioCaptureDevice);

        @BindsInstance
        Builder setCameraClient(CameraApi cameraClient);

        /**
         * Binds the activity as a BaseActivity, so modules receive it under that type rather than
         * as TPRecordVideoActivity.
         */
        @BindsInstance
        Builder setActivity(BaseActivity activity);

        @BindsInstance
        Builder setProject(Project project);

        /**
         * The array is bound as given, so every consumer receives the same array object.
         */
        @BindsInstance
        Builder setViewfinderMarginTop(int[] verticalMargins);

        @BindsInstance
        Builder setCompositor(Compositor compositor);

        @BindsInstance
        Builder setMediaRecorder(MediaRecorderClient mediaRecorder);

        /**
         * Dagger requires every binding above to be set before this builds the component.
         */
        RecorderComponent get();
    }
}
