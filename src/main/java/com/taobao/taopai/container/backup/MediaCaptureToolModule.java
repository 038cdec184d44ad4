/*
 * Base for a capture tool that owns up to two fragments, an overlay and an inside content panel.
 * Each fragment is built lazily by an overridable factory that returns null by default, then bound
 * back to the module and cached. Completion, state updates and activity results go to whichever
 * fragments exist, the overlay first. closeModule removes both fragments and tells the host
 * through the action control, while destroy only drops the references.
 */
package com.taobao.taopai.container.backup;

import android.content.Intent;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.media.task.SequenceBuilder;

public abstract class MediaCaptureToolModule {

    public static final String ACTION_SHOW_ENTRANCE = "action_show_entrance";
    public static final String ACTION_HIDE_ENTRANCE = "action_hide_entrance";
    /**
     * Same value as MediaCaptureToolCustomizer.ACTION_SHOWMODULE.
     */
    public static final String ACTION_SHOWMODULE = "record_aciton_showCustomModule";

    private final String mModuleName;
    public final TaopaiParams taopaiParams;
    /**
     * call this action to pass event to host
     */
    public final IActionControl actionControl;

    private MediaCaptureToolFragment mOverlayFragment;

    private MediaCaptureToolFragment mInsideFragment;

    public MediaCaptureToolModule(String moduleName, TaopaiParams taopaiParams, IActionControl actionControl) {
        this.mModuleName = moduleName;
        this.taopaiParams = taopaiParams;
        this.actionControl = actionControl;
    }

    public MediaCaptureToolFragment createOverlayFragment() {
        return null;
    }

    public MediaCaptureToolFragment createInsideContentFragment() {
        return null;
    }

    public void onDestroy() {

    }

    /**
     * 关闭宿主内容面板
     */
    public final void closeModule() {
        if (mOverlayFragment != null) {
            mOverlayFragment.finish();
            mOverlayFragment = null;
        }
        if (mInsideFragment != null) {
            mInsideFragment.finish();
            mInsideFragment = null;
        }
        // The host is told, with this module's name, only after both fragments are removed.
        actionControl.doAction("record_aciton_closeCustomModule", mModuleName);
    }

    public final void complete(SequenceBuilder builder) {
        if (mOverlayFragment != null) {
            mOverlayFragment.complete(builder);
        }
        if (mInsideFragment != null) {
            mInsideFragment.complete(builder);
        }
    }

    /**
     * Unlike closeModule, this neither finishes the fragments nor notifies the host before the
     * onDestroy hook.
     */
    public final void destroy() {
        mOverlayFragment = null;
        mInsideFragment = null;
        onDestroy();
    }

    public final MediaCaptureToolFragment getInsideContentFragment() {
        // A null result from the factory is not cached, so the factory runs again on the next
        // call.
        if (mInsideFragment == null) {
            mInsideFragment = createInsideContentFragment();
            if (mInsideFragment != null) {
                mInsideFragment.setModule(this);
            }
        }
        return mInsideFragment;
    }

    public final String getModuleName() {
        return mModuleName;
    }

    public final MediaCaptureToolFragment getOverlayFragment() {
        if (mOverlayFragment == null) {
            mOverlayFragment = createOverlayFragment();
            if (mOverlayFragment != null) {
                mOverlayFragment.setModule(this);
            }
        }

        return mOverlayFragment;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mOverlayFragment != null) {
            mOverlayFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mInsideFragment != null) {
            mInsideFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void updateState(String state, Object object) {
        if (mOverlayFragment != null) {
            mOverlayFragment.onStateUpdated(state, object);
        }
        if (mInsideFragment != null) {
            mInsideFragment.onStateUpdated(state, object);
        }
    }
}
