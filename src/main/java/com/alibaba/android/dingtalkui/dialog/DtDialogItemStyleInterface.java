/*
 * Text style for dialog list items: color and size as resource ids, plus a typeface.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.graphics.Typeface;

/**
 * 对话框列表项的文字样式
 */
public interface DtDialogItemStyleInterface {

    int getContentTextColorRes();

    int getContentTextSizeRes();

    Typeface getContentTextTypeface();
}
