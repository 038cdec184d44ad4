/*
 * Declares the recorder screen's collaborators as public fields for Dagger to fill through
 * TPRecordVideoActivity_MembersInjector. The screen adds no behaviour of its own to BaseActivity,
 * whose onCreate sets up the session.
 */
package com.taobao.taopai.business;

import com.taobao.taopai.business.beautyfilter.BeautyFilterManager;
import com.taobao.taopai.business.beautyfilter.FaceTemplateManager;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.media.MusicPlayerManager;
import com.taobao.taopai.business.record.RecorderBinding;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.clip.TPClipManager;

import javax.inject.Inject;

/**
 * The recorder screen that RecorderComponent injects; its members as the component's injector
 * sets them.
 */
public class TPRecordVideoActivity extends BaseActivity {

    @Inject
    public TPClipManager mClipManager;

    @Inject
    public MusicPlayerManager pasterMusicManager;

    @Inject
    public RecorderModel modelRecorder;

    @Inject
    public RecorderBinding bindingRecorder;

    @Inject
    public FaceTemplateManager faceTemplateManager;

    /**
     * The BeautyFilterManager put here registered itself as its FilterManager's material callback
     * when it was built.
     */
    @Inject
    public BeautyFilterManager beautyFilterManager;

    /**
     * The misspelled name must stay in step with injectFilterManger in the members injector, which
     * assigns this field by name.
     */
    @Inject
    public FilterManager filterManger;

    @Inject
    public DataService dataService;
}
