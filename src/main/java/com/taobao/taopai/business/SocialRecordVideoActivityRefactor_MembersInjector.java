/*
 * Static setters that write a recorder model, clip manager and music manager straight into the
 * matching fields of a given activity.
 */
package com.taobao.taopai.business;

import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.clip.TPClipManager;

/**
 * Dagger members injector of SocialRecordVideoActivityRefactor: assigns its injected fields.
 */
public final class SocialRecordVideoActivityRefactor_MembersInjector {

    /**
     * A plain assignment with no null check, and each setter is independent of the others, so they
     * can run in any order.
     */
    public static void injectModelRecorder(SocialRecordVideoActivityRefactor instance, RecorderModel modelRecorder) {
        instance.modelRecorder = modelRecorder;
    }

    public static void injectMClipManager(SocialRecordVideoActivityRefactor instance, TPClipManager mClipManager) {
        instance.mClipManager = mClipManager;
    }

    public static void injectMMusicManager(SocialRecordVideoActivityRefactor instance, MusicPlayerManager mMusicManager) {
        instance.mMusicManager = mMusicManager;
    }
}
