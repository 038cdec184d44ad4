/*
 * Fills TPRecordVideoActivity's injected fields through one static setter per field, each writing
 * the given reference straight into the public field. The setters share no state and need no order
 * among themselves, so each can run alone. None checks its argument, so passing null leaves that
 * field null.
 */
package com.taobao.taopai.business;

import com.taobao.taopai.business.beautyfilter.BeautyFilterManager;
import com.taobao.taopai.business.beautyfilter.FaceTemplateManager;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.record.RecorderBinding;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.clip.TPClipManager;

/**
 * Dagger members injector of TPRecordVideoActivity: assigns its injected fields.
 */
public final class TPRecordVideoActivity_MembersInjector {

    /**
     * These direct writes work only because the fields are public; making one private breaks this
     * class at compile time.
     */
    public static void injectMClipManager(TPRecordVideoActivity instance, TPClipManager mClipManager) {
        instance.mClipManager = mClipManager;
    }

    public static void injectPasterMusicManager(TPRecordVideoActivity instance, MusicPlayerManager pasterMusicManager) {
        instance.pasterMusicManager = pasterMusicManager;
    }

    public static void injectModelRecorder(TPRecordVideoActivity instance, RecorderModel modelRecorder) {
        instance.modelRecorder = modelRecorder;
    }

    public static void injectBindingRecorder(TPRecordVideoActivity instance, RecorderBinding bindingRecorder) {
        instance.bindingRecorder = bindingRecorder;
    }

    public static void injectFaceTemplateManager(TPRecordVideoActivity instance, FaceTemplateManager faceTemplateManager) {
        instance.faceTemplateManager = faceTemplateManager;
    }

    public static void injectBeautyFilterManager(TPRecordVideoActivity instance, BeautyFilterManager beautyFilterManager) {
        instance.beautyFilterManager = beautyFilterManager;
    }

    /**
     * Named after the field filterManger as it is spelled, so the two names change together.
     */
    public static void injectFilterManger(TPRecordVideoActivity instance, FilterManager filterManger) {
        instance.filterManger = filterManger;
    }

    public static void injectDataService(TPRecordVideoActivity instance, DataService dataService) {
        instance.dataService = dataService;
    }
}
