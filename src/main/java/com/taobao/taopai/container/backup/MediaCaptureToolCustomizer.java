/*
 * Base for a capture-page extension that supplies entrance views and tool modules. Modules and
 * entrance views are built once through the abstract factory hooks and cached by name. Each module
 * gets the internal action wrapper, which handles the show and hide entrance actions itself and
 * forwards other actions to the host control from setActionControl. The host calls showModule to
 * bring a module to the front; capture state, record completion and activity results then reach
 * that module through a weak reference. destroy tears down every cached module and clears the
 * caches before calling onDestroy.
 */
package com.taobao.taopai.container.backup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.taopai.custom.api.TaopaiCustomizer;
import com.taobao.taopai.media.task.SequenceBuilder;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;

public abstract class MediaCaptureToolCustomizer extends TaopaiCustomizer {

    /**
     * Modules keyed by module name; only non-null results of onCreateModule are cached.
     */
    private final HashMap<String, MediaCaptureToolModule> mModules = new HashMap<>();

    /**
     * Entrance views keyed by entrance name, the same key the show and hide entrance actions take
     * as data.
     */
    private final HashMap<String, View> mEntranceViews = new HashMap<>();

    //当前正在显示的module
    private WeakReference<MediaCaptureToolModule> mCurrentShowModule;

    private IActionControl mActionControl;

    /**
     * The show and hide entrance actions return true even when no view is cached under the given
     * name; other actions go to the host control and return true when none is set.
     */
    private final IActionControl mActionControlWrap = new IActionControl() {

        @Override
        public boolean doAction(String action, Object data) {
            if (MediaCaptureToolModule.ACTION_HIDE_ENTRANCE.equals(action)) {
                View entranceView = mEntranceViews.get(data);
                if (entranceView != null) {
                    entranceView.setVisibility(View.GONE);
                }
            } else if (MediaCaptureToolModule.ACTION_SHOW_ENTRANCE.equals(action)) {
                View entranceView = mEntranceViews.get(data);
                if (entranceView != null) {
                    entranceView.setVisibility(View.VISIBLE);
                }
            } else if (mActionControl != null) {
                return mActionControl.doAction(action, data);
            }

            return true;
        }
    };

    /**
     * Sent to the host with an entrance's linked module name when that entrance is clicked.
     */
    public static final String ACTION_SHOWMODULE = "record_aciton_showCustomModule";

    public abstract Collection<EntranceDescriptor> getEntranceDescriptors();

    public abstract MediaCaptureToolModule onCreateModule(String actionName, IActionControl control);

    public abstract View onCreateEntranceView(EntranceDescriptor descriptor, LayoutInflater inflater);

    public abstract void onPageEnter();

    @Override
    public final int getTargetFeature() {
        return 1;
    }

    public void onCaptureModeChanged(String newMode) {

    }

    public void onCaptureStateChanged(String state, Object object) {

    }

    public void onShowModule(MediaCaptureToolModule module) {

    }

    public void onDestroy() {

    }

    public final void pageEnter() {
        onPageEnter();
    }

    public final View getEntranceView(EntranceDescriptor entranceDescriptor, LayoutInflater inflater) {
        if (entranceDescriptor == null) {
            return null;
        }

        View view;

        // A null view is not cached, so onCreateEntranceView runs again on the next call.
        if (!mEntranceViews.containsKey(entranceDescriptor.entranceName)) {
            view = onCreateEntranceView(entranceDescriptor, inflater);
            if (view != null) {
                mEntranceViews.put(entranceDescriptor.entranceName, view);
            }
        } else {
            view = mEntranceViews.get(entranceDescriptor.entranceName);
        }

        if (view != null) {
            // The click listener is set anew on each call and calls the host control directly, not
            // the wrapper, so setActionControl must have run before a click.
            view.setOnClickListener(v -> {
                mActionControl.doAction(ACTION_SHOWMODULE, entranceDescriptor.linkedModuleName);
            });
        }

        return view;
    }

    /**
     * Each cached module's destroy runs before the caches are cleared; the host control is dropped
     * before the subclass hook onDestroy.
     */
    public final void destroy() {
        Collection<MediaCaptureToolModule> modules = mModules.values();
        for (MediaCaptureToolModule module : modules) {
            module.destroy();
        }
        this.mEntranceViews.clear();
        this.mModules.clear();
        mActionControl = null;
        onDestroy();
    }

    public final MediaCaptureToolModule getModule(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }

        MediaCaptureToolModule module;

        if (!mModules.containsKey(moduleName)) {
            // Modules receive the wrapper, so their actions pass through the entrance handling
            // above.
            module = onCreateModule(moduleName, mActionControlWrap);
            if (module != null) {
                mModules.put(moduleName, module);
            }
        } else {
            module = mModules.get(moduleName);
        }

        return module;
    }

    public final void updateCaptureState(String state, Object object) {
        // The front module is updated first if it can still be reached; the subclass hook runs
        // even when no module is shown.
        if (mCurrentShowModule != null) {
            MediaCaptureToolModule module = mCurrentShowModule.get();
            if (module != null) {
                module.updateState(state, object);
            }
        }
        onCaptureStateChanged(state, object);
    }

    /**
     * Clears the front module only when its name matches; a different name, or a module that has
     * already been collected, leaves the reference as it is.
     */
    public final void closeModule(String linkedModuleName) {
        if (!TextUtils.isEmpty(linkedModuleName) && mCurrentShowModule != null) {
            MediaCaptureToolModule module = mCurrentShowModule.get();
            if (module == null) {
                return;
            }
            if (TextUtils.equals(linkedModuleName, module.getModuleName())) {
                mCurrentShowModule = null;
            }
        }
    }

    public final void setActionControl(IActionControl actionControl) {
        this.mActionControl = actionControl;
    }

    public final void changeCaptureMode(String mode) {
        onCaptureModeChanged(mode);
    }

    public final void showModule(MediaCaptureToolModule module) {
        // Held weakly, so the module must stay reachable elsewhere, such as in mModules, to keep
        // receiving updates.
        mCurrentShowModule = new WeakReference<>(module);
        onShowModule(module);
    }

    public final void recordComplete(SequenceBuilder builder) {
        if (mCurrentShowModule != null) {
            MediaCaptureToolModule module = mCurrentShowModule.get();
            if (module != null) {
                module.complete(builder);
            }
        }
    }

    /**
     * Goes through the same wrapper the modules use.
     */
    public final void sendAction(String action, Object object) {
        mActionControlWrap.doAction(action, object);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentShowModule != null) {
            MediaCaptureToolModule module = mCurrentShowModule.get();
            if (module != null) {
                module.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
