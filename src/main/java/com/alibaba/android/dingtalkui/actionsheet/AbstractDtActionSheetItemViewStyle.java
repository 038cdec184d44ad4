/*
 * Supplies default footnote color and text size resources, so subclasses only need to provide the
 * icon color and the content color and size.
 */
package com.alibaba.android.dingtalkui.actionsheet;

import com.alibaba.android.dingtalkui.R;

/**
 * ActionSheet Item可不用实现所有的接口，在它的子类中做出判定
 */
public abstract class AbstractDtActionSheetItemViewStyle implements DtActionSheetItemStyleInterface {

    @Override
    public int getFootnoteTextColorRes() {
        return R.color.ui_common_level2_base_color;
    }

    @Override
    public int getFootnoteTextSizeRes() {
        return R.dimen.ui_common_content_text_size;
    }

}
