/*
 * A text view that follows the global DtSkin: it registers with DtSkin while attached to a window
 * and, when skinning is on, takes its text color from the skin_color attribute held in
 * mSkinAttributes.
 */
package com.alibaba.android.dingtalkui.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.dingtalkui.skin.DtSkin;
import com.alibaba.android.dingtalkui.skin.DtSkinAttributes;
import com.alibaba.android.dingtalkui.skin.IDtSkinView;
import com.alibaba.android.dingtalkui.skin.attribute.DtSkinColorAttr;

/**
 * 实现IDtSkinView接口
 *
 */
public class DtSkinTextView extends AppCompatTextView implements IDtSkinView {

    /**
     * 业务皮肤自定义属性
     */
    public DtSkinAttributes mSkinAttributes;

    public DtSkinTextView(Context context) {
        super(context);
        // With no XML, a null AttributeSet is passed, so the attributes object is built from the
        // context alone.
        createSkinAttribute(null);
    }

    public DtSkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createSkinAttribute(attrs);
    }

    public DtSkinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createSkinAttribute(attrs);
    }

    /**
     * 创建皮肤属性组
     *
     * @param attrs 属性组
     */
    private void createSkinAttribute(AttributeSet attrs) {
        mSkinAttributes = new DtSkinAttributes(getContext(), attrs);
        // This runs after the super constructor, so getTextColors already reflects any XML text
        // color, and those colors are recorded as the skin_color default.
        mSkinAttributes.setAttrDefaultColor("skin_color", getTextColors());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DtSkin.getInstance().register(this);
        // The view renders right after registering, so the current skin shows without waiting for
        // a later render call.
        renderSkin();
    }

    @Override
    public void onDetachedFromWindow() {
        // The view unregisters before the base detach runs, so it stops taking skin updates once
        // it leaves the window.
        DtSkin.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean isSupportSkin() {
        // All three must hold: the global switch, attributes present, and the per-view flag.
        return DtSkin.getInstance().isEnabled() && mSkinAttributes != null && mSkinAttributes.isSkinEnable();
    }

    @Override
    public void setSupportSkin(boolean enable) {
        if (mSkinAttributes != null) {
            // With no attributes this call is ignored, and isSupportSkin stays false.
            mSkinAttributes.setSkinEnable(enable);
        }
    }

    @Override
    public void renderSkin() {
        if (isSupportSkin()) {
            DtSkinColorAttr textColorAttr = mSkinAttributes.getColorAttribute("skin_color");
            if (textColorAttr != null) {
                // When no skin_color attribute exists, the current text color is left unchanged.
                setTextColor(textColorAttr.getColor());
            }
        }
    }

}
