/*
 * Supplies the smaller tag dimensions, a height and a text size, each read from a dimension
 * resource through ContextUtils whenever it is asked for.
 */
package com.alibaba.android.dingtalkui.widget.tag.size;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.widget.tag.DtTagSizeInterface;

/**
 * DtTagView 小尺寸样式
 *
 */
public class SmallSize implements DtTagSizeInterface {

    @Override
    public int getHeight() {
        // Read fresh on every call, so nothing is cached between calls.
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp16);
    }

    @Override
    public int getTextSize() {
        // Comes back in pixels like the height, not as an sp value.
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp10);
    }

}
