/*
 * Supplies resource ids, not resolved values, for the colors and text sizes of one item row; the
 * adapter's holder resolves them against its context.
 */
package com.alibaba.android.dingtalkui.actionsheet;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

/**
 * 单个 ActionSheetItem样式的构建
 */
public interface DtActionSheetItemStyleInterface {

    @ColorRes
    int getIconFontColorRes();

    @ColorRes
    int getContentTextColorRes();

    @DimenRes
    int getContentTextSizeRes();

    @ColorRes
    int getFootnoteTextColorRes();

    @DimenRes
    int getFootnoteTextSizeRes();

}
