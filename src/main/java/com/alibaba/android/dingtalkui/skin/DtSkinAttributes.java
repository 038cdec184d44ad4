/*
 * Holds the skin settings parsed from a view's XML attributes: a group name, a tri-state enable
 * flag and a map of skin attributes keyed by attribute name. The constructor reads the DtSkin
 * styleable. An explicit skin_enable value wins; otherwise the presence of skin_group or
 * skin_color turns skinning on, and with neither the caller's default is used. A skin_color value
 * becomes a DtSkinColorAttr with a black fallback. Whenever attrs are given the group ends up
 * non-null, so the one-time setSkinGroup mainly applies to views built without attrs. In debug
 * mode, misuse of the group ordering throws instead of being ignored.
 */
package com.alibaba.android.dingtalkui.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.skin.attribute.DtSkinAttribute;
import com.alibaba.android.dingtalkui.skin.attribute.DtSkinColorAttr;

import java.util.HashMap;

/**
 * 皮肤属性
 */
public class DtSkinAttributes {

    /**
     * Fallback color for the skin_color attribute created in the constructor.
     */
    public static ColorStateList DEFAULT_COLOR_BLACK = ColorStateList.valueOf(0xFF000000);

    public String mSkinGroup;
    /**
     * Null means unset, which isSkinEnable reports as false.
     */
    public Boolean mSkinEnable;
    public HashMap<String, DtSkinAttribute> mDtAttrMap;

    public DtSkinAttributes(Context context, AttributeSet attrs, Boolean defaultEnable) {

        mDtAttrMap = new HashMap<>(4);

        // Without attrs the group stays null. setSkinGroup can then set it once, and until then
        // addColorAttribute throws in debug mode.
        if (attrs == null) {
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DtSkin);
        if (ta != null && ta.length() > 0) {
            mSkinGroup = ta.getString(R.styleable.DtSkin_skin_group);
            String color = ta.getString(R.styleable.DtSkin_skin_color);
            //属性开启时，优先进行属性解析适配
            int skinEnableAttrRes = R.styleable.DtSkin_skin_enable;
            // For example, skin_color set with no skin_enable gives true. Neither skin_group nor
            // skin_color set gives defaultEnable, which is false through the two-argument
            // constructor.
            if(ta.hasValue(skinEnableAttrRes)) {
                mSkinEnable = ta.getBoolean(skinEnableAttrRes, false);
            }else{
                //当前Skin的group或者color属性是为了进行皮肤适配
                //为了方便 当设置这两个属性任意一个时，表示开启皮肤适配功能
                if(mSkinGroup == null && color == null) {
                    //如果两个值都为空
                    //保持和外部设置的状态一致
                    mSkinEnable = defaultEnable;
                }else{
                    //至少存在一个不为空
                    //表示打开皮肤适配
                    mSkinEnable = true;
                }
            }
            if (!TextUtils.isEmpty(color)) {
                // A color without a group takes the same "" group as the fallback below.
                if (mSkinGroup == null) {
                    mSkinGroup = "";
                }
                // The group was made non-null just before this call, so checkAndAlertGroup inside
                // it cannot throw here.
                addColorAttribute(DtSkin.ATTR_SKIN_COLOR, color, DEFAULT_COLOR_BLACK);
            }
        }
        // Covers skin_group missing when no color was given either.
        if (mSkinGroup == null) {
            mSkinGroup = "";
        }
        if (ta != null) {
            ta.recycle();
        }

    }

    public DtSkinAttributes(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    /**
     * 设置皮肤分组，只能设置一次
     *
     * @param skinGroup 分组名，为 null 时按空字符串处理
     */
    public void setSkinGroup(String skinGroup) {
        // An equal value is a no-op. Once a group is set, a different value throws in debug mode
        // and is silently ignored otherwise.
        if (TextUtils.equals(mSkinGroup, skinGroup)) {
            return;
        }
        if (mSkinGroup == null) {
            if (skinGroup == null) {
                skinGroup = "";
            }
            mSkinGroup = skinGroup;
        } else {
            if (DtSkin.getInstance().isDebug()) {
                throw new RuntimeException("skin group already been set");
            }
        }
    }

    public boolean isSkinEnable() {
        return mSkinEnable == null ? false : mSkinEnable;
    }

    public void setSkinEnable(boolean skinEnable) {
        mSkinEnable = skinEnable;
    }

    public void addColorAttribute(String attrKey, String path, ColorStateList defaultColor) {
        checkAndAlertGroup();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The attribute captures the group as it is now. Adding again under the same key replaces
        // the earlier attribute.
        DtSkinColorAttr attr = new DtSkinColorAttr(mSkinGroup, attrKey, path, defaultColor);
        mDtAttrMap.put(attrKey, attr);
    }

    /**
     * Returns true only when a color attribute already exists for the key. A missing key or
     * another attribute type leaves everything unchanged.
     */
    public boolean setAttrDefaultColor(String attrKey, ColorStateList colorStateList) {
        if (TextUtils.isEmpty(attrKey)) {
            return false;
        }
        DtSkinAttribute attr = mDtAttrMap.get(attrKey);
        if (attr instanceof DtSkinColorAttr) {
            ((DtSkinColorAttr) attr).setDefaultValue(colorStateList);
            return true;
        }
        return false;
    }

    public DtSkinColorAttr getColorAttribute(String attrKey) {
        if (TextUtils.isEmpty(attrKey)) {
            return null;
        }
        DtSkinAttribute attr = mDtAttrMap.get(attrKey);

        return attr instanceof DtSkinColorAttr ? ((DtSkinColorAttr) attr) : null;
    }

    /**
     * Debug-only guard. In release builds a null group is passed through to the created attribute.
     */
    public final void checkAndAlertGroup() {
        if (DtSkin.getInstance().isDebug() && mSkinGroup == null) {
            throw new RuntimeException("skin group should set first.");
        }
    }

}
