/*
 * Static setters that write a view binding, clip manager, recorder model and music manager
 * straight into the matching fields of a given activity.
 */
package com.taobao.taopai.business;

import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.social.viewbinding.RecordBinding;

/**
 * Dagger members injector of SocialRecordVideoActivityV2: assigns its injected fields.
 */
public final class SocialRecordVideoActivityV2_MembersInjector {

    /**
     * The view binding setter has no counterpart in the refactored activity's injector, and like
     * the rest it assigns without a null check.
     */
    public static void injectMRecordBinding(SocialRecordVideoActivityV2 instance, RecordBinding mRecordBinding) {
        instance.mRecordBinding = mRecordBinding;
    }

    public static void injectMClipManager(SocialRecordVideoActivityV2 instance, TPClipManager mClipManager) {
        instance.mClipManager = mClipManager;
    }

    public static void injectModelRecorder(SocialRecordVideoActivityV2 instance, RecorderModel modelRecorder) {
        instance.modelRecorder = modelRecorder;
    }

    public static void injectMMusicManager(SocialRecordVideoActivityV2 instance, MusicPlayerManager mMusicManager) {
        instance.mMusicManager = mMusicManager;
    }
}
