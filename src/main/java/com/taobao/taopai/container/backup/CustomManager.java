package com.taobao.taopai.container.backup;

import android.util.SparseArray;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.custom.api.TaopaiCustomizer;

/**
 * Holds the recorder's customizers, one per feature they customize
 * (TaopaiCustomizer.getTargetFeature()), and the parameters of the session they serve.
 */
public class CustomManager {

    private static final CustomManager sInstance = new CustomManager();

    private final SparseArray<TaopaiCustomizer> mCustomizers = new SparseArray<>();

    private TaopaiParams mTaopaiParams;

    public static CustomManager getInstance() {
        return sInstance;
    }

    public void setTaopaiParameters(TaopaiParams params) {
        mTaopaiParams = params;
    }

    /**
     * The customizer of the feature; null when none is held for it.
     */
    public TaopaiCustomizer getCustomizer(int feature) {
        return mCustomizers.get(feature);
    }
}
