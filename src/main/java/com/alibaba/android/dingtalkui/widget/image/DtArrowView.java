/*
 * Shows a down or right arrow as the image of an AbstractImageView. Each constructor selects the
 * down direction, and every direction change rebuilds the drawable from the matching string
 * resource and mArrowColor, so the color drawn is whatever mArrowColor holds when refreshArrowView
 * runs.
 */
package com.alibaba.android.dingtalkui.widget.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.IntDef;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.icon.DtIconFontDrawable;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DtArrowView extends AbstractImageView {
    /**
     * Read from resources once per instance while fields initialize, which happens before any
     * constructor body, so initView can already use it.
     */
    public final int COLOR_NORMAL = getResources().getColor(R.color.ui_common_level1_plus_icon_bg_color);
    public int mDirection = DIRECTION_DOWN;
    /**
     * Changing this alone does not redraw; the new color appears only after the next
     * setArrowDirection or refreshArrowView call.
     */
    public int mArrowColor = COLOR_NORMAL;

    public static final int DIRECTION_DOWN = 0;
    public static final int DIRECTION_RIGHT = 1;

    public DtArrowView(Context context) {
        super(context);
        initView();
    }


    /**
     * SOURCE retention makes this a lint check only, so at runtime any int can still reach
     * setArrowDirection.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {DIRECTION_DOWN, DIRECTION_RIGHT})
    public @interface Directions {

    }

    public DtArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DtArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public Drawable getRightArrowDrawable() {
        final Resources res = getResources();
        return new DtIconFontDrawable(res.getString(R.string.ChevronRight), mArrowColor);
    }

    public Drawable getDownArrowDrawable() {
        final Resources res = getResources();
        return new DtIconFontDrawable(res.getString(R.string.ChevronDown), mArrowColor);
    }

    private void initView() {
        setArrowDirection(DIRECTION_DOWN);
    }

    public final void refreshArrowView() {
        switch (mDirection) {
            case DIRECTION_RIGHT:
                setImageDrawable(getRightArrowDrawable());
                break;
            case DIRECTION_DOWN:
            // Any value other than DIRECTION_RIGHT, for example 7, draws the down arrow.
            default:
                setImageDrawable(getDownArrowDrawable());
                break;
        }
    }


    public void setArrowDirection(@Directions int direction) {
        mDirection = direction;
        refreshArrowView();
    }
}
