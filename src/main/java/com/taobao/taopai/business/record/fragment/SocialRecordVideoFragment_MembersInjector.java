/*
 * Each static method writes one dependency straight into a field of the given fragment; none of
 * the methods depends on another, and calling one again overwrites the field.
 */
package com.taobao.taopai.business.record.fragment;

import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.clip.TPClipManager;

/**
 * Dagger members injector of SocialRecordVideoFragment: assigns its injected fields.
 */
public final class SocialRecordVideoFragment_MembersInjector {

    public static void injectModelRecorder(SocialRecordVideoFragment instance, RecorderModel modelRecorder) {
        instance.modelRecorder = modelRecorder;
    }

    public static void injectMClipManager(SocialRecordVideoFragment instance, TPClipManager mClipManager) {
        instance.mClipManager = mClipManager;
    }

    public static void injectMMusicManager(SocialRecordVideoFragment instance, MusicPlayerManager mMusicManager) {
        instance.mMusicManager = mMusicManager;
    }
}
