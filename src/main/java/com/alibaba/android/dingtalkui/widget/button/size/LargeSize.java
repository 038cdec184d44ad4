/*
 * Describes the dimensions of one button size. Each value is read from a dimension resource (dp12,
 * dp18, dp48) on every call and is not cached. The horizontal padding is a fixed zero.
 */
package com.alibaba.android.dingtalkui.widget.button.size;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.widget.button.DtButtonSizeInterface;

public class LargeSize implements DtButtonSizeInterface {

    @Override
    public boolean widthMatchOrWrap() {
        // This returns true, while MediumSize and SmallSize return false. It is paired with the
        // zero horizontal padding below.
        return true;
    }

    @Override
    public int getCornerRadius() {
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp12);
    }

    @Override
    public int getTextSizeInPx() {
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp18);
    }

    @Override
    public int getHorizontalPaddingInPx() {
        // A literal 0 is returned, not a resource lookup, so no padding is added on either side.
        return 0;
    }

    @Override
    public int getHeight() {
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp48);
    }
}
