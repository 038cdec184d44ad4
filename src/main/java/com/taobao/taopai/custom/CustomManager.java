package com.taobao.taopai.custom;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.custom.api.TaopaiCustomizer;
import com.taobao.taopai.custom.api.edit.EditorVideoCustomizer;

import java.util.HashMap;

/**
 * The customizers of the pages, one for each feature they customize (1 the recorder, 2 the video
 * editor), and the parameters of the page that runs now.
 */
public class CustomManager {

    private static final CustomManager sInstance = new CustomManager();

    private final HashMap<Integer, TaopaiCustomizer> mCustomizers = new HashMap<>();
    private TaopaiParams mTaopaiParams;

    public static CustomManager getInstance() {
        return sInstance;
    }

    public void setTaopaiParameters(TaopaiParams params) {
        mTaopaiParams = params;
    }

    /**
     * Makes customizer the one of its feature, in place of any other.
     */
    public void setCustomizer(TaopaiCustomizer customizer) {
        mCustomizers.put(customizer.getTargetFeature(), customizer);
    }

    /**
     * The customizer of the feature, or null when none is set.
     */
    public TaopaiCustomizer getCustomizer(int feature) {
        return mCustomizers.get(feature);
    }

    /**
     * The resource id the video editor's customizer gives the key ("@resid:..."), or
     * Integer.MIN_VALUE when it gives none.
     */
    public int getResourceId(String key) {
        TaopaiCustomizer customizer = getCustomizer(2);
        if (customizer instanceof EditorVideoCustomizer) {
            return ((EditorVideoCustomizer) customizer).getResourceId(key);
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Forgets the customizers and the page's parameters, when the page ends.
     */
    public void destoryCustomizer() {
        mCustomizers.clear();
        mTaopaiParams = null;
    }
}
