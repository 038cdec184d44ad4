// Stand-in for the UI kit's default action-sheet item style, which Maven Central doesn't serve:
// the kit's action icon colour and level-1 text, with the footnote defaults of the base style.
package com.alibaba.android.dingtalkui.actionsheet.style;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.actionsheet.AbstractDtActionSheetItemViewStyle;

public class ActionStyle extends AbstractDtActionSheetItemViewStyle {

    @Override
    public int getIconFontColorRes() {
        return R.color.ui_common_action_icon_color;
    }

    @Override
    public int getContentTextColorRes() {
        return R.color.ui_common_level1_base_color;
    }

    @Override
    public int getContentTextSizeRes() {
        return R.dimen.ui_common_title_text_size;
    }
}
