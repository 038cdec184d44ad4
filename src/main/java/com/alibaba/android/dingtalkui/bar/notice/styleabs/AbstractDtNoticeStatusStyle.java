/*
 * Status notice style: fixes the background color resource and gives the left icon and the content
 * text different color resources.
 */
package com.alibaba.android.dingtalkui.bar.notice.styleabs;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.bar.notice.AbstractDtNoticeStyle;

/**
 * @Description:　oa 通知栏状态样式
 */
public abstract class AbstractDtNoticeStatusStyle extends AbstractDtNoticeStyle{

    @Override
    public int getBackgroundColorRes(){
        return R.color.ui_common_fg_z1_color;
    }

    @Override
    public int getLeftIconColorRes(){
        return R.color.ui_common_level3_base_color;
    }

    @Override
    public int getContentTextColorRes(){
        return R.color.ui_common_level2_base_color;
    }


    /**
     * False here makes DtNoticeBar.setStyle disable and hide the close button.
     */
    @Override
    public boolean getCloseIconEnable(){
        return false;
    }

}
