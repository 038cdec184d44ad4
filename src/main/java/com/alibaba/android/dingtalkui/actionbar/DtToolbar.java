/*
 * Extends the AppCompat Toolbar with theme-driven icon tinting and an optional centred title. The
 * constructor reads the foreground color and the centring flag from the theme. Action icons are
 * icon-font drawables tinted with the skin color when one is set, and with the theme color
 * otherwise. When centring is on, onLayout lets the superclass lay out first, then re-measures and
 * moves the title and subtitle inside the space left between the side children. It reaches those
 * views through reflection on Toolbar's private fields.
 */
package com.alibaba.android.dingtalkui.actionbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.icon.DtIconFontDrawable;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

import java.lang.reflect.Field;

/**
 * 自定义的DtToolBar
 */
public class DtToolbar extends Toolbar {

    // toolbar自定义标题居中使用
    public boolean mToolbarTitleCenter;
    /**
     * Filled lazily by reflection in the getters below; stays null and is retried on the next call
     * if the lookup fails.
     */
    public TextView mDtTitleTextView;
    public TextView mDtSubtitleTextView;
    // 通过反射获取的Toolbar导航按钮
    public ImageButton mNavButtonView;

    public ColorStateList mToolbarForegroundColor;
    /**
     * Set through setTitleFullDisplay; when true, onLayout sizes the title to the whole gap
     * between the side children and aligns it to the right instead of centring it.
     */
    public boolean mToolbarTitleFullDisplay;

    public DtToolbar(Context context) {
        this(context, null);
    }

    public DtToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public DtToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (context != null) {
            Resources.Theme theme = context.getTheme();
            // Index 0 and index 1 of the result follow the order of this attribute array, and the
            // getColorStateList and getBoolean calls below depend on that order.
            TypedArray a = theme.obtainStyledAttributes(
                    new int[]{
                            R.attr.ui_common_base_ui_attr_toolbarForegroundColor,
                            R.attr.ui_common_base_ui_attr_toolbarTitleCenter
                    }
            );
            if (a != null) {
                mToolbarForegroundColor = a.getColorStateList(0);
                mToolbarTitleCenter = a.getBoolean(1, false);
                a.recycle();
            }
        }

    }

    public Drawable createActionIcon(String iconFont) {

        // Uses whichever foreground color is current at call time, and the skin color takes
        // precedence over the theme color.
        return createActionIcon(iconFont, getForgroundColor());
    }

    /**
     * Skin override for the foreground color; null means fall back to the theme color read in the
     * constructor.
     */
    public ColorStateList mToolbarForegroundSkinColor;

    public ColorStateList getForgroundColor() {
        if (mToolbarForegroundSkinColor == null) {
            return mToolbarForegroundColor;
        }

        return mToolbarForegroundSkinColor;
    }

    /**
     * 设置前景色
     * @param foregroundColor 换肤颜色
     */
    public void setForegroundSkinColor(ColorStateList foregroundColor) {
        // Passing null restores the theme color for later lookups.
        mToolbarForegroundSkinColor = foregroundColor;

        Drawable navigationIcon = getNavigationIcon();
        // Only the navigation icon is recolored here, and only when it is an icon-font drawable.
        if (navigationIcon != null && navigationIcon instanceof DtIconFontDrawable) {
            ((DtIconFontDrawable) navigationIcon).setColor(getForgroundColor());
            navigationIcon.invalidateSelf();
        }
    }

    public Drawable createActionIcon(String iconFont, ColorStateList colorStateList) {

        DtIconFontDrawable dtIconFontDrawable = new DtIconFontDrawable(iconFont, colorStateList);
        // Both sides use the dp24 dimension, so every action icon reports a square intrinsic size.
        dtIconFontDrawable.setIntrinsicWidth(
                ContextUtils.getDimensionPixelOffset(R.dimen.dp24)
        );
        dtIconFontDrawable.setIntrinsicHeight(
                ContextUtils.getDimensionPixelOffset(R.dimen.dp24)
        );
        return dtIconFontDrawable;

    }

    public TextView getTitleTextView() {
        if (mDtTitleTextView == null) {
            try {
                // Any failure, including a missing field, is printed and leaves the cache null, so
                // the next call tries again.
                Field toolbarTitleTextViewField = Toolbar.class.getDeclaredField("mTitleTextView");
                toolbarTitleTextViewField.setAccessible(true);
                mDtTitleTextView = (TextView) toolbarTitleTextViewField.get(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mDtTitleTextView;
    }

    public TextView getSubtitleTextView() {
        if (mDtSubtitleTextView == null) {
            try {
                Field toolbarSubTitleTextViewField= Toolbar.class.getDeclaredField("mSubtitleTextView");
                toolbarSubTitleTextViewField.setAccessible(true);
                mDtSubtitleTextView = (TextView) toolbarSubTitleTextViewField.get(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mDtSubtitleTextView;
    }

    public ImageButton getNavButtonView() {
        if (mNavButtonView == null) {
            try {
                Field toolbarNavButtonViewField= Toolbar.class.getDeclaredField("mNavButtonView");
                toolbarNavButtonViewField.setAccessible(true);
                mNavButtonView = (ImageButton) toolbarNavButtonViewField.get(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mNavButtonView;
    }

    /**
     * 对外暴露设置是否占满
     * @param isMakeFullToolbar true会占满 ，false会尽量减小以防影响两侧view显示
     */
    public void setTitleFullDisplay(boolean isMakeFullToolbar) {
        mToolbarTitleFullDisplay = isMakeFullToolbar;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // The superclass layout runs first so every child has bounds; the centring below only
        // moves the title and subtitle sideways.
        super.onLayout(changed, l, t, r, b);
        /**
         * 标题居中
         */

        if (!mToolbarTitleCenter) {
            return;
        }

        // Worked example used below: a width of 1080 gives a midline of 540, and page paddings of
        // 48 px each start the title area at 48 to 1032.
        int m = getMeasuredWidth();
        //居中 L
        int xm = m / 2;

        int paddingLeft = getContext().getResources().getDimensionPixelOffset(R.dimen.ui_common_page_padding_left);
        int paddingRight = getContext().getResources().getDimensionPixelOffset(R.dimen.ui_common_page_padding_right);

        TextView titleView = getTitleTextView();
        TextView subtitleView = getSubtitleTextView();
        //如果titleView和subtitle都为空，或者都 GONE了，就不要走标题居中的逻辑了
        if ((titleView == null || titleView.getVisibility() == View.GONE)
                && (subtitleView == null || subtitleView.getVisibility() == View.GONE)) {
            return;
        }

        int maxLeftView = paddingLeft;
        int minRightView = m - paddingRight;

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            // 跳过标题和副标题本身
            if (v == null || v == titleView || v == subtitleView || v.getVisibility() == View.GONE) {
                continue;
            }
            /**
             * 位于中线左侧的子View, 取其最大的right作为标题可用区域的左边界
             */
            if (v.getRight() < xm && v.getRight() > maxLeftView) {
                // Example: a navigation button ending at 168 raises the left bound from 48 to 168.
                maxLeftView = v.getRight();
            }

            /**
             * 位于中线右侧的子View, 取其最小的left作为标题可用区域的右边界
             */
            if (v.getLeft() > xm && v.getLeft() < minRightView) {
                // Example: an action icon starting at 936 lowers the right bound from 1032 to 936.
                minRightView = v.getLeft();
            }

        }

        //maxLeftView和minRightView计算后，判断Title的最大Measure宽度
        int itemLeftMaxWidth = 0;
        // Example: 540-168=372 on the left and 936-540=396 on the right give a width of 2*372=744,
        // so a centred title never crosses either side child.
        int leftMaxWidth = xm - maxLeftView;
        int rightMaxWidth = minRightView - xm;
        // 以两侧可用宽度中的较小值为基准，然后取2倍该较小值
        int itemRightMaxWidth = leftMaxWidth > rightMaxWidth ? rightMaxWidth * 2 : leftMaxWidth * 2;

        // Example: the gap 936-168=768 caps the width, so a title wider than 768 is measured down
        // to at most 768.
        if (mToolbarTitleFullDisplay && titleView != null) {
            //完整展示时，标题可使用左右边界之间的全部宽度
            itemLeftMaxWidth = Math.min(titleView.getMeasuredWidth(), minRightView - maxLeftView);
        } else {
            itemLeftMaxWidth = itemRightMaxWidth;
        }

        if (titleView != null && titleView.getVisibility() != View.GONE) {
            int measureTitleWidth = View.MeasureSpec.makeMeasureSpec(itemLeftMaxWidth, View.MeasureSpec.AT_MOST);
            // The height stays at what the superclass measured, and the layout call below keeps
            // its top and bottom, so only the horizontal span changes.
            int measureTitleHeight = View.MeasureSpec.makeMeasureSpec(titleView.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
            titleView.measure(measureTitleWidth, measureTitleHeight);
            int layoutTitleLeft;
            int layoutTitleRight;
            // Example: a 500 px title aligned to right bound 936 spans 436 to 936. A 600 px
            // centred title in a 1080 px toolbar spans 240 to 840, centred on the whole toolbar
            // rather than on the gap.
            if (mToolbarTitleFullDisplay) {
                //控件完整显示，靠右边界对齐
                layoutTitleLeft = minRightView - titleView.getMeasuredWidth();
                layoutTitleRight = minRightView;
            } else {
                //以measuredWidth居中
                layoutTitleLeft = (m - titleView.getMeasuredWidth()) / 2;
                layoutTitleRight = layoutTitleLeft + titleView.getMeasuredWidth();
            }

            titleView.layout(layoutTitleLeft, titleView.getTop(), layoutTitleRight, titleView.getBottom());
        }

        // The subtitle always uses the symmetric width, even in full-display mode.
        if (subtitleView != null && subtitleView.getVisibility() != View.GONE) {
            //副标题始终居中显示
            int measureSubTitleWidth = View.MeasureSpec.makeMeasureSpec(itemRightMaxWidth, View.MeasureSpec.AT_MOST);
            int measureSubTitleHeight = View.MeasureSpec.makeMeasureSpec(subtitleView.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
            subtitleView.measure(measureSubTitleWidth, measureSubTitleHeight);
            int layout2Left = (m - subtitleView.getMeasuredWidth()) / 2;
            int layout2Right = layout2Left + subtitleView.getMeasuredWidth();
            subtitleView.layout(layout2Left, subtitleView.getTop(), layout2Right, subtitleView.getBottom());
        }

    }
}
