/*
 * Style for ordinary dialog list items: text at title size in the blue1 color, with the default
 * typeface.
 */
package com.alibaba.android.dingtalkui.dialog.style;

import android.graphics.Typeface;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.dialog.DtDialogItemStyleInterface;

/**
 * 普通选项的样式
 *
 */
public class NormalStyle implements DtDialogItemStyleInterface {

    @Override
    public int getContentTextSizeRes() {
        return R.dimen.ui_common_title_text_size;
    }

    @Override
    public int getContentTextColorRes() {
        return R.color.ui_common_blue1_color;
    }

    @Override
    public Typeface getContentTextTypeface() {
        // Only the typeface sets this style apart from HighStyle, which returns DEFAULT_BOLD.
        return Typeface.DEFAULT;
    }
}
