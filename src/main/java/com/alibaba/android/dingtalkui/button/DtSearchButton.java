/*
 * Styles a single-line button as a search field: it sets a rounded search background, horizontal
 * padding and grey text, truncates long text with an ellipsis, and shows a search icon-font glyph
 * to the left of the text.
 */
package com.alibaba.android.dingtalkui.button;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.icon.DtIconFontDrawable;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

/**
 * Ui组件.搜索按钮,左侧带搜索图标.
 */
public class DtSearchButton extends AppCompatButton {
    public DtSearchButton(Context context) {
        this(context,null);
    }

    public DtSearchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DtSearchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        /*设置布局属性*/
        setBackgroundDrawable(ContextUtils.getDrawable(R.drawable.ui_common_search_bg));
        setPadding(ContextUtils.getDimensionPixelOffset(R.dimen.dp14), 0, ContextUtils.getDimensionPixelOffset(R.dimen.dp14), 0);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(ContextUtils.getColor(R.color.ui_common_level3_base_color));
        // The dimension is already in pixels, so the unit must be PX to avoid scaling it a second
        // time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ContextUtils.getDimensionPixelOffset(R.dimen.dp16));
        setSingleLine();
        setLines(1);
        setEllipsize(TextUtils.TruncateAt.END);

        /*设置icon*/
        DtIconFontDrawable drawable = new DtIconFontDrawable(ContextUtils.getString(R.string.Search), ContextUtils.getColor(R.color.ui_common_level3_base_color));
        // The intrinsic size must be set before the call below, which sizes the drawable from its
        // intrinsic bounds.
        drawable.setIntrinsicHeight(ContextUtils.getDimensionPixelOffset(R.dimen.dp16));
        drawable.setIntrinsicWidth(ContextUtils.getDimensionPixelOffset(R.dimen.dp16));
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        setCompoundDrawablePadding(ContextUtils.getDimensionPixelOffset(R.dimen.dp8));
    }
}
