/*
 * Supplies the larger tag dimensions, a height and a text size, each read from a dimension
 * resource through ContextUtils whenever it is asked for.
 */
package com.alibaba.android.dingtalkui.widget.tag.size;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.widget.tag.DtTagSizeInterface;

/**
 * DtTagView 大尺寸样式
 *
 */
public class LargeSize implements DtTagSizeInterface {

    @Override
    public int getHeight() {
        // Nothing is cached, so a changed dp22 resource shows up on the next call.
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp22);
    }

    @Override
    public int getTextSize() {
        // Returned as a pixel offset like the height, so the caller gets pixels rather than sp.
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp14);
    }

}
