package com.taobao.taopai.business.beautyfilter;

import android.content.Context;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;

import javax.inject.Inject;

/**
 * The recorder's face settings: the skin beauty and the face shape applied when beauty is on. One
 * of each per recorder; callers change the returned objects in place.
 */
public class FaceTemplateManager {

    private final BeautyData mCurrentBeauty = new BeautyData();

    private final ShapeData mShapeData = new ShapeData();

    @Inject
    public FaceTemplateManager(Context context) {
        mCurrentBeauty.init();
        mCurrentBeauty.isEnabled = true;
        mShapeData.isEnabled = true;
    }

    public BeautyData getCurrentBeauty() {
        return mCurrentBeauty;
    }

    public ShapeData getShapeData() {
        return mShapeData;
    }
}
