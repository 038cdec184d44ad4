/*
 * Hint notice style: fixes the background color resource and uses one color resource for both the
 * left icon and the content text.
 */
package com.alibaba.android.dingtalkui.bar.notice.styleabs;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.bar.notice.AbstractDtNoticeStyle;

/**
 * @Description:　oa 通知栏提示样式
 */
public abstract class AbstractDtNoticeHintStyle extends AbstractDtNoticeStyle{

    @Override
    public int getBackgroundColorRes(){
        return R.color.ui_common_blue3_color;
    }

    @Override
    public int getLeftIconColorRes(){
        return R.color.ui_common_blue1_color;
    }

    @Override
    public int getContentTextColorRes(){
        return R.color.ui_common_blue1_color;
    }

    /**
     * True keeps the close button enabled and visible after setStyle.
     */
    @Override
    public boolean getCloseIconEnable(){
        return true;
    }

}
