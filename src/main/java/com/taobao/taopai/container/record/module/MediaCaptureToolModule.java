/*
 * Record-stage module that can own two fragments at once: an overlay in DialogFragment form and
 * one embedded inside the recording container, each built lazily by an overridable factory. Each
 * getter binds the module to its fragment and reapplies mBundle as the fragment's arguments, so
 * setBundle has to come first for the data to arrive. complete, updateState and onActivityResult
 * fan out to whichever fragments exist, overlay first. closeModule finishes both and tells the
 * editor session to close this module, whereas destroy only forgets them.
 */
package com.taobao.taopai.container.record.module;

import android.content.Intent;
import android.os.Bundle;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.media.task.SequenceBuilder;

import java.util.HashMap;

import unnamed.StringUtils;

/**
 * 录制阶段自定义模块
 */
public abstract class MediaCaptureToolModule extends IMediaCaptureModule {
    public static final String ACTION_SHOW_ENTRANCE = "action_show_entrance";
    public static final String ACTION_HIDE_ENTRANCE = "action_hide_entrance";

    public final TaopaiParams taopaiParams;// 淘拍外部参数
    public RecorderModel recorderModel;
    public MediaEditorSession editorSession;

    private MediaCaptureToolFragment mOverlayFragment;// DialogFragment的形式
    private MediaCaptureToolFragment mInsideFragment;// 嵌到录制容器内

    /**
     * Reapplied as arguments on every getOverlayFragment and getInsideContentFragment call; a null
     * value clears the fragments' arguments.
     */
    public Bundle mBundle;//外部带过来的参数

    /**
     * This constructor leaves recorderModel null.
     */
    public MediaCaptureToolModule(String moduleName, TaopaiParams params, MediaEditorSession editorSession) {
        mModuleName = moduleName;
        taopaiParams = params;
        this.editorSession = editorSession;
    }

    public MediaCaptureToolModule(String moduleName, TaopaiParams params, RecorderModel recorderModel, MediaEditorSession editorSession) {
        mModuleName = moduleName;
        taopaiParams = params;
        this.recorderModel = recorderModel;
        this.editorSession = editorSession;
    }

    public MediaCaptureToolFragment createOverlayFragment() {
        return null;
    }

    public MediaCaptureToolFragment createInsideContentFragment() {
        return null;
    }

    public final MediaCaptureToolFragment getOverlayFragment() {
        if (mOverlayFragment == null) {
            mOverlayFragment = createOverlayFragment();
            if (mOverlayFragment != null) {
                mOverlayFragment.setModule(this);
            }
        }
        if (mOverlayFragment != null) {
            // Runs on every call, not only on creation; Fragment.setArguments throws
            // IllegalStateException once the fragment's state has been saved.
            mOverlayFragment.setArguments(mBundle);
        }
        return mOverlayFragment;
    }

    public final MediaCaptureToolFragment getInsideContentFragment() {
        if (mInsideFragment == null) {
            mInsideFragment = createInsideContentFragment();
            if (mInsideFragment != null) {
                mInsideFragment.setModule(this);
            }
        }
        if (mInsideFragment != null) {
            mInsideFragment.setArguments(mBundle);
        }
        return mInsideFragment;
    }

    public final void closeModule() {
        // Each fragment's own finish dismisses or removes it according to its useAsDialog mode.
        // The fields are then cleared, so the next getter builds a new fragment.
        if (mOverlayFragment != null) {
            mOverlayFragment.finish();
            mOverlayFragment = null;
        }
        if (mInsideFragment != null) {
            mInsideFragment.finish();
            mInsideFragment = null;
        }
        HashMap params = StringUtils.hashMapOf("action", "closeCustomModule");
        params.put("module_name", mModuleName);
        editorSession.runCommand("plugin_module", params);
    }

    @Override
    public final void destroy() {
        // Only drops the references: unlike closeModule, the fragments are not finished and no
        // command is sent.
        mOverlayFragment = null;
        mInsideFragment = null;
        onDestroy();
    }

    public void onDestroy() {
    }

    @Override
    public final void complete(SequenceBuilder builder) {
        // The overlay receives the builder before the inside fragment, and fragments never created
        // are skipped.
        if (mOverlayFragment != null) {
            mOverlayFragment.complete(builder);
        }
        if (mInsideFragment != null) {
            mInsideFragment.complete(builder);
        }
    }

    @Override
    public final void updateState(String key, Object values) {
        // Routed to the deprecated onStateUpdated hook of each existing fragment, overlay first.
        if (mOverlayFragment != null) {
            mOverlayFragment.onStateUpdated(key, values);
        }
        if (mInsideFragment != null) {
            mInsideFragment.onStateUpdated(key, values);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mOverlayFragment != null) {
            mOverlayFragment.onActivityResult(requestCode, resultCode, intent);
        }
        if (mInsideFragment != null) {
            mInsideFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    //设置bundle
    public void setBundle(Bundle data) {
        mBundle = data;
    }

}
