/*
 * Declares a Dagger component that adds the recorder, activity and business modules to
 * RecorderComponent's graph and can inject the refactored recorder activity. Its Builder requires
 * eight bound instances, set in any order, before get() builds the component.
 */
package com.taobao.taopai.business;

import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.container.record.RecordActionCallback;
import com.taobao.taopai.stage.Compositor;

import dagger.BindsInstance;
import dagger.Component;

import unnamed.AudioCaptureDevice;
import unnamed.CameraApi;
import unnamed.MediaRecorderClient;

/**
 * The component of SocialRecordVideoActivityRefactor: RecorderComponent's graph, which also
 * injects the screen itself.
 */
@Component(
        modules = {
                RecorderModule.class,
                BaseActivityModule.class,
                ActivityModule.class,
                BusinessModule.class,
                BusinessActivityModule.class
        }
)
public interface SocialRecordVideoActivityRefactorComponent extends RecorderComponent {

    // Fills the activity's injected fields from this graph, and those fields stay unset until this
    // is called.
    void inject(SocialRecordVideoActivityRefactor activity);

    // As RecorderComponent.Builder, with the record action callback also bound.
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder setRecordActionCallback(RecordActionCallback callback);

        @BindsInstance
        Builder setAudioCaptureDevice(AudioCaptureDevice audioCaptureDevice);

        @BindsInstance
        Builder setCameraClient(CameraApi cameraClient);

        /**
         * Bound under BaseActivity, so a request for the concrete activity type does not resolve
         * to this instance.
         */
        @BindsInstance
        Builder setActivity(BaseActivity activity);

        @BindsInstance
        Builder setProject(Project project);

        /**
         * Bound by bare type, so every int[] this graph asks for is this array.
         */
        @BindsInstance
        Builder setViewfinderMarginTop(int[] verticalMargins);

        @BindsInstance
        Builder setCompositor(Compositor compositor);

        @BindsInstance
        Builder setMediaRecorder(MediaRecorderClient mediaRecorder);

        SocialRecordVideoActivityRefactorComponent get();
    }
}
