/*
 * Base for a record-stage module that owns one optional hub fragment, built lazily by an
 * overridable factory and bound back to the module. closeModule finishes that fragment and then
 * asks the editor session to run a plugin_module command naming this module. destroy only drops
 * the reference before calling the onDestroy hook.
 */
package com.taobao.taopai.container.record.module;

import android.content.Intent;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.container.edit.MediaEditorSession;

import java.util.HashMap;

import unnamed.StringUtils;

/**
 * 录制阶段自定义模块
 */
public abstract class MediaCaptureModule extends IMediaCaptureModule {

    public final TaopaiParams taopaiParams;// 淘拍外部参数
    public RecorderModel recorderModel;
    public MediaEditorSession editorSession;

    private MediaCaptureToolFragment mHubFragment;

    public MediaCaptureModule(String moduleName,
                              TaopaiParams params,
                              RecorderModel recorderModel,
                              MediaEditorSession editorSession) {
        // mModuleName is an inherited field, and closeModule later sends it in its command.
        mModuleName = moduleName;
        taopaiParams = params;
        this.recorderModel = recorderModel;
        this.editorSession = editorSession;
    }

    /**
     * 创建业务界面，不需要可以返回null
     */
    public MediaCaptureToolFragment createHubFragment() {
        return null;
    }

    public final MediaCaptureToolFragment getHubFragment() {
        // With the default factory returning null, nothing is cached, so each call asks the
        // factory again and returns null.
        if (mHubFragment == null) {
            mHubFragment = createHubFragment();
            if (mHubFragment != null) {
                mHubFragment.setModule(this);
            }
        }
        return mHubFragment;
    }

    public final void closeModule() {
        if (mHubFragment != null) {
            mHubFragment.finish();
            mHubFragment = null;
        }

        // The command is sent even when no hub fragment was ever created.
        HashMap params = StringUtils.hashMapOf("action", "closeCustomModule");
        params.put("module_name", mModuleName);
        editorSession.runCommand("plugin_module", params);
    }

    @Override
    public final void destroy() {
        // The fragment is not finished here, only forgotten; closeModule is the path that removes
        // it.
        mHubFragment = null;
        onDestroy();
    }

    public void onDestroy() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dropped when no hub fragment exists.
        if (mHubFragment != null) {
            mHubFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
