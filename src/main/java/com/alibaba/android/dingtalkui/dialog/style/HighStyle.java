/*
 * Style for highlighted dialog list items: text at title size in the blue1 color, drawn bold.
 */
package com.alibaba.android.dingtalkui.dialog.style;

import android.graphics.Typeface;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.dialog.DtDialogItemStyleInterface;

/**
 * 高亮选项的样式
 *
 */
public class HighStyle implements DtDialogItemStyleInterface {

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
        // Bold is the only difference from NormalStyle, which returns the same size and color.
        return Typeface.DEFAULT_BOLD;
    }
}
