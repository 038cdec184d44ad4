/*
 * Base for the loading themes: fixes the loading view size at the dp17 dimension as a pixel offset
 * and leaves getPaintColor to subclasses.
 */
package com.alibaba.android.dingtalkui.widget.loading.theme;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.widget.loading.DtLoadingViewThemeInterface;

public abstract class AbstractLoadingButtonTheme implements DtLoadingViewThemeInterface {
    @Override
    public int getLoadingViewSize() {
        return ContextUtils.getDimensionPixelOffset(R.dimen.dp17);
    }
}
