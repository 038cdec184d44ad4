/*
 * Root RelativeLayout for the list rows: it defines the avatar type constants and their IntDef,
 * the abstract title and divider setters, and two helpers that skip null views.
 */
package com.alibaba.android.dingtalkui.list.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Use the corresponding implementation class according to different
 * circumstances to finish setting the value of the corresponding icon, title
 * and detail.
 */
public abstract class ListItemView extends RelativeLayout {

    /**
     * These are compared with the integer read from list_avatar_type: 0 hides the avatar, 1
     * selects the icon font and 2 selects the image.
     */
    public static final int AVATAR_HIDE = 0;
    public static final int AVATAR_TYPE_IMAGE_VIEW = 2;
    public static final int AVATAR_TYPE_ICONFONT =  1;

    public ListItemView(Context context) {
        super(context);
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Tolerates null, so rows whose layout lacks a given view can call it without a check.
     */
    public final void safeSetVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public final void safeSetEnable(View view, boolean enable) {
        if (view != null) {
            view.setEnabled(enable);
        }
    }

    /**
     * 设置内容底部的分割线是否显示
     * @param visible
     */
    public abstract void setBottomDividerVisible(boolean visible);

    public abstract void setTitle(int strId);

    public abstract void setTitle(String strId);

    /**
     * Source retention: lint can check the arguments of methods such as setAvatarType, but nothing
     * is checked at run time.
     */
    @IntDef({AVATAR_HIDE, AVATAR_TYPE_IMAGE_VIEW, AVATAR_TYPE_ICONFONT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AvatarType {}

}
