/*
 * A process-wide skin registry built as a lazily created singleton. Views that implement
 * IDtSkinView register here. A SkinBuilder stages key-to-value entries and then replaces the whole
 * DtSkinConfig with them. notifyConfigChange, which runs only after enableSkin, posts one pass
 * that re-renders every registered view that supports skinning. Lookups for colors, raw config
 * strings and image paths go straight to DtSkinConfig and do not check the enabled flag. Building
 * a config does not notify views by itself, so callers follow buildAndReset with
 * notifyConfigChange.
 */
package com.alibaba.android.dingtalkui.skin;

import android.text.TextUtils;

import com.alibaba.android.dingtalkui.utils.DtDebugger;
import com.alibaba.android.dingtalkui.utils.MainLooperHandler;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DtSkin {

    public static final String ATTR_SKIN_GROUP = "skin_group";
    public static final String ATTR_SKIN_COLOR = "skin_color";

    public static final int DEFAULT_INVALID_COLOR = 0x1;

    public static final String CFG_KEY_ORG_COLOR = "org_color";
    public static final String CFG_KEY_SWITCH_BUTTON_CHECK_COLOR = "switch@check_color";
    public static final String CFG_KEY_TOOLBAR_FG_COLOR = "toolbar@fg_color";

    public DtDebugger mDebug = new DtDebugger();
    /**
     * Starts false and can only be turned on, since no method here sets it back to false. It gates
     * notifyConfigChange and nothing else.
     */
    public AtomicBoolean mEnabled;
    public DtSkinViews mSkinViews = new DtSkinViews();
    public DtSkinConfig mSkinConfig;


    private DtSkin() {
        mEnabled = new AtomicBoolean(false);
        mSkinConfig = new DtSkinConfig();
    }

    /**
     * Returns the singleton instance of this class.
     *
     * @return the singleton for this class
     */
    public static DtSkin getInstance() {
        // Holder._INST is created when Holder is first loaded, which the JVM does on the first
        // call here, once and thread-safely.
        return Holder._INST;
    }

    public void register(IDtSkinView skinView) {
        if(skinView != null) {
            mSkinViews.put(skinView);
        }
    }

    public void unregister(IDtSkinView skinView) {
        if(skinView != null) {
            mSkinViews.remove(skinView);
        }
    }

    public void enableSkin() {
        mEnabled.set(true);
    }

    public boolean isEnabled() {
        return mEnabled.get();
    }

    public SkinBuilder builder() {
        return new SkinBuilder(mSkinConfig);
    }

    public void notifyConfigChange() {
        if(!mEnabled.get()) {
            return;
        }
        // Posts the render pass through MainLooperHandler instead of running it on the calling
        // thread.
        MainLooperHandler.instance().post(new Runnable() {
            @Override
            public void run() {
                // getAllSkinViews returns a copy, so views may register or unregister during
                // renderSkin without affecting this loop.
                List<IDtSkinView> allViews = mSkinViews.getAllSkinViews();
                for (IDtSkinView skinView : allViews) {
                    if (skinView.isSupportSkin()) {
                        skinView.renderSkin();
                    }
                }
            }
        });
    }

    //fetch
    public String getConfig(String key) {
        if(TextUtils.isEmpty(key)) {
            return null;
        }
        return mSkinConfig.getConfig(key);
    }

    public String getImageUri(String key) {
        if(TextUtils.isEmpty(key)) {
            return null;
        }
        String config = mSkinConfig.getConfig(key);
        if(TextUtils.isEmpty(config)) {
            return null;
        }
        // Returns the configured string only when it names an existing file, so a stale path gives
        // null and callers fall back to their own image.
        return new File(config).exists() ? config : null;
    }

    public int getColor(String key, int defaultColor) {
        if(TextUtils.isEmpty(key)) {
            return defaultColor;
        }
        // The returned color is cached in DtSkinConfig once it parses to something other than the
        // default.
        return mSkinConfig.getColor(key, defaultColor);
    }

    public int getToolbarFgColor(int defaultColor) {
        return getColor(CFG_KEY_TOOLBAR_FG_COLOR, defaultColor);
    }

    public int getSwitchButtonCheckColor(int defaultColor) {
        return getColor(CFG_KEY_SWITCH_BUTTON_CHECK_COLOR, defaultColor);
    }

    public void setDebug(boolean debug) {
        mDebug.setDebugable(debug);
    }

    public boolean isDebug() {
        return mDebug.isDebugable();
    }

    public static class Holder {
        public static final DtSkin _INST = new DtSkin();

        private Holder() {}
    }

    public static class SkinBuilder {

        /**
         * Staging area. Nothing reaches the shared config until buildAndReset. Later puts for the
         * same key overwrite earlier ones.
         */
        public HashMap<String, String> configMap;
        public DtSkinConfig config;

        public SkinBuilder(DtSkinConfig config) {
            this.config = config;
            this.configMap = new HashMap<>(8);
        }

        public SkinBuilder setToolbarFgColor(String path) {
            if(!TextUtils.isEmpty(path)) {
                configMap.put(CFG_KEY_TOOLBAR_FG_COLOR, path);
            }
            return this;
        }

        public SkinBuilder setSwitchButtonCheckColor(String path) {
            if(!TextUtils.isEmpty(path)) {
                configMap.put(CFG_KEY_SWITCH_BUTTON_CHECK_COLOR, path);
            }
            return this;
        }

        public SkinBuilder setSkinConfig(String key, String path) {
            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(path)) {
                configMap.put(key, path);
            }
            return this;
        }

        public SkinBuilder setAllSkinConfig(Map<String, String> configMap) {
            // Merged over the entries set so far, so map values win over earlier setter calls for
            // the same keys.
            if(configMap != null && configMap.size() > 0) {
                this.configMap.putAll(configMap);
            }
            return this;
        }

        /**
         * clear followed by resetSkinConfigs replaces the whole config with the staged map, so any
         * key not staged here is dropped. A builder can be built again and keeps its staged
         * entries.
         */
        public void buildAndReset() {
            if(config != null) {
                config.clear();
                config.resetSkinConfigs(configMap);
            }
        }

    }

}
