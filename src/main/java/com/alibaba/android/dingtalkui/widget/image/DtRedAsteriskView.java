/*
 * View that, in every constructor, shows a DtIconFontDrawable built from the StarFill string and
 * the alert background color, and always measures itself as a square.
 */
package com.alibaba.android.dingtalkui.widget.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.icon.DtIconFontDrawable;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;

/**
 * 红色必填标识
 *
 */
public class DtRedAsteriskView extends AbstractImageView {
    public static final String TAG = "RedAsteriskView";

    public DtRedAsteriskView(Context context) {
        super(context);

        initView();
    }

    public DtRedAsteriskView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public DtRedAsteriskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The square side is the larger of the two spec sizes, whatever the spec modes or super's
        // result: a spec 12 px wide and 20 px high gives 20 by 20.
        width = Math.max(width, height);
        height = width;

        // This replaces the dimensions super.onMeasure recorded, so the square is what the
        // parent's layout sees.
        setMeasuredDimension(width, height);
    }

    private void initView() {
        final Resources res = getResources();
        Drawable iconDrawable = new DtIconFontDrawable(res.getString(R.string.StarFill), res.getColor(R.color.ui_common_alert_bg_color));
        setImageDrawable(iconDrawable);
    }
}
