// Stand-in for the UI kit's skin colour attribute, which Maven Central doesn't serve: the colour
// that the skin config holds under the path, or the default colours when it holds none.
package com.alibaba.android.dingtalkui.skin.attribute;

import android.content.res.ColorStateList;

import com.alibaba.android.dingtalkui.skin.DtSkin;

public class DtSkinColorAttr extends DtSkinAttribute {

    public ColorStateList mDefaultValue;

    public DtSkinColorAttr(String group, String attrKey, String path, ColorStateList defaultValue) {
        super(group, attrKey, path);
        mDefaultValue = defaultValue;
    }

    public void setDefaultValue(ColorStateList defaultValue) {
        mDefaultValue = defaultValue;
    }

    public ColorStateList getColor() {
        int defaultColor = mDefaultValue == null ? 0 : mDefaultValue.getDefaultColor();
        int color = DtSkin.getInstance().getColor(mPath, defaultColor);
        if (color == defaultColor) {
            return mDefaultValue;
        }
        return ColorStateList.valueOf(color);
    }
}
