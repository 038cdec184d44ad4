/*
 * Dagger component assembling recorder objects for SocialRecordVideoFragment from RecorderModule
 * and four other modules. The builder binds caller-owned instances (fragment, project, compositor,
 * camera, recorder, audio device, callback and a margin array), each of which must be set before
 * get(), or Dagger throws. The component then injects the fragment and exposes selected objects.
 * Because RecorderModule's providers are unscoped, getters such as getFilterManager and
 * getProjectDir run their provider again on each call.
 */
package com.taobao.taopai.business;

import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.module.topic.TopicMediaAction;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.fragment.SocialRecordVideoFragment;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.container.record.RecordActionCallback;
import com.taobao.taopai.stage.Compositor;

import dagger.BindsInstance;
import dagger.Component;

import java.io.File;

import unnamed.AudioCaptureDevice;
import unnamed.CameraApi;
import unnamed.CompositorCreator;
import unnamed.MediaRecorderClient;

@Component (
        modules = {
                RecorderModule.class,
                BaseFragmentModule.class,
                FragmentModule.class,
                BusinessFragmentModule.class,
                BusinessModule.class
        }
)
public interface SocialRecordVideoFragmentComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder setActivity(SocialRecordVideoFragment activity);
        @BindsInstance
        Builder setProject(Project project);
        @BindsInstance
        Builder setCompositor(Compositor compositor);
        @BindsInstance
        Builder setViewfinderMarginTop(int[] viewfinderMarginTop);
        @BindsInstance
        Builder setRecordActionCallback(RecordActionCallback callback);
        @BindsInstance
        Builder setCameraClient(CameraApi cameraClient);
        @BindsInstance
        Builder setMediaRecorder(MediaRecorderClient mediaRecorder);
        @BindsInstance
        Builder setAudioCaptureDevice(AudioCaptureDevice audioCaptureDevice);
        SocialRecordVideoFragmentComponent get();
    }

    // Fills the fragment's @Inject members; it must run before the fragment uses any of them.
    void inject(SocialRecordVideoFragment fragment);

    Project getProject();
    CameraApi getCameraClient();
    File getProjectDir();
    RecorderModel getModel();
    TaopaiParams getParams();
    TPClipManager getClipManager();
    CompositorCreator<TopicMediaAction.TopicCallback,TopicMediaAction> getTopicMediaActionFactory();

    FilterManager getFilterManager();

    @Deprecated
    MusicPlayerManager getMusicManager();
}
