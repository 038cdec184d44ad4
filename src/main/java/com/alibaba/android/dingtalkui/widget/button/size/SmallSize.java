/*
 * Describes a compact button size. It has the same shape as MediumSize but reads smaller
 * resources: dp14 for the corner radius and the text, dp16 for the padding and dp28 for the
 * height.
 */
package com.alibaba.android.dingtalkui.widget.button.size;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.widget.button.DtButtonSizeInterface;

public class SmallSize implements DtButtonSizeInterface {


    @Override
    public boolean widthMatchOrWrap() {
        // This returns false, like MediumSize. Only LargeSize returns true.
        return false;
    }

    @Override
    public int getCornerRadius() {
        // The radius and the text size share the dp14 resource, so changing that dimension changes
        // both.
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp14);
    }

    @Override
    public int getTextSizeInPx() {
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp14);
    }

    @Override
    public int getHorizontalPaddingInPx() {
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp16);
    }

    @Override
    public int getHeight() {
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp28);
    }
}
