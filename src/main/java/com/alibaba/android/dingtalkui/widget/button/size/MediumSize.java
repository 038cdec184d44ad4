/*
 * Describes a middle button size. The corner radius comes from dp18, the text from dp16, the
 * padding from dp16 and the height from dp36. Each is looked up from resources on every call.
 */
package com.alibaba.android.dingtalkui.widget.button.size;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.widget.button.DtButtonSizeInterface;

public class MediumSize implements DtButtonSizeInterface {


    @Override
    public boolean widthMatchOrWrap() {
        // This returns false, the opposite of LargeSize. Here the horizontal padding below is a
        // real resource value instead of zero.
        return false;
    }

    @Override
    public int getCornerRadius() {
        // The radius resource (dp18) is half of the height resource (dp36).
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp18);
    }

    @Override
    public int getTextSizeInPx() {
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp16);
    }

    @Override
    public int getHorizontalPaddingInPx() {
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp16);
    }

    @Override
    public int getHeight() {
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp36);
    }
}
