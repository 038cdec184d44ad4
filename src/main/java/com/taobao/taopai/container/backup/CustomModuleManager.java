package com.taobao.taopai.container.backup;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.taopai.business.R;
import com.taobao.taopai.media.task.SequenceBuilder;

/**
 * Connects the recorder page to its capture tool customizer: passes on the page's events, and
 * shows a module's fragments, the inside one in the page's hub container and the overlay one over
 * the whole page. The page may have no customizer (null); then nothing happens.
 */
public class CustomModuleManager {

    protected final MediaCaptureToolCustomizer mCustomizer;
    private final FragmentManager mFragmentManager;

    public CustomModuleManager(MediaCaptureToolCustomizer customizer, FragmentManager fragmentManager) {
        mCustomizer = customizer;
        mFragmentManager = fragmentManager;
    }

    public void pageEnter() {
        if (mCustomizer != null) {
            mCustomizer.pageEnter();
        }
    }

    public void updateMode(String mode) {
        if (mCustomizer != null) {
            mCustomizer.changeCaptureMode(mode);
        }
    }

    public void updateState(String state, Object data) {
        if (mCustomizer != null) {
            mCustomizer.updateCaptureState(state, data);
        }
    }

    public void recordComplete(SequenceBuilder builder) {
        if (mCustomizer != null) {
            mCustomizer.recordComplete(builder);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCustomizer != null) {
            mCustomizer.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the module of that name, as the customizer creates it; its fragments are added to the
     * page. The module closes itself (MediaCaptureToolModule.closeModule()).
     */
    public void showModule(String moduleName) {
        if (mCustomizer == null) {
            return;
        }
        MediaCaptureToolModule module = mCustomizer.getModule(moduleName);
        if (module == null) {
            return;
        }
        mCustomizer.showModule(module);
        MediaCaptureToolFragment inside = module.getInsideContentFragment();
        MediaCaptureToolFragment overlay = module.getOverlayFragment();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (inside != null && !inside.isAdded()) {
            transaction.add(R.id.taopai_before_hub_container, inside);
        }
        if (overlay != null && !overlay.isAdded()) {
            transaction.add(android.R.id.content, overlay);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Called once a module has closed its fragments: the customizer forgets it as the shown one.
     */
    public void closeModule(String moduleName) {
        if (mCustomizer != null) {
            mCustomizer.closeModule(moduleName);
        }
    }
}
