package com.taobao.taopai.container.edit.module.show.fragment;

import com.taobao.taopai.container.edit.base.Size;
import com.taobao.taopai.container.edit.module.EditorModule;

import org.json.JSONObject;

/**
 * An editor module shown as a fragment. The fragment is created once, on first use.
 */
public abstract class FragmentEditorModule extends EditorModule {

    private EditorFragment mFragment;

    public FragmentEditorModule(JSONObject config) {
        super(config);
    }

    /**
     * Creates the module's fragment, or returns null when the module has none to show.
     */
    protected abstract EditorFragment onCreateFragment();

    public final EditorFragment getFragment() {
        if (mFragment == null) {
            mFragment = onCreateFragment();
        }
        return mFragment;
    }

    /**
     * The size the module wants its panel shown at in a w x h container; null takes the
     * container's default.
     */
    public Size getCandidateSize(int w, int h) {
        return null;
    }

    /**
     * How long the panel takes to come in, in milliseconds.
     */
    public int getEnterDuration() {
        return 0;
    }

    /**
     * How long the panel takes to go out, in milliseconds.
     */
    public int getHideDuration() {
        return 0;
    }

    @Override
    public void onDestroy() {
        mFragment = null;
    }
}
