/*
 * Maps a size index to a size config, creating a new instance on every call: 0 is large, 1 medium
 * and 2 small.
 */
package com.alibaba.android.dingtalkui.widget.button;

import com.alibaba.android.dingtalkui.widget.button.size.LargeSize;
import com.alibaba.android.dingtalkui.widget.button.size.MediumSize;
import com.alibaba.android.dingtalkui.widget.button.size.SmallSize;

public class SizeFactory {
    public static final int SIZE_LARGE = 0;
    public static final int SIZE_MEDIUM = 1;
    public static final int SIZE_SMALL = 2;

    public static DtButtonSizeInterface getSizeImpl(int size) {
        DtButtonSizeInterface sizeConfig;
        switch (size) {
            case SIZE_LARGE:
            // The default case shares the large branch, so unknown or negative values fall back to
            // the large size.
            default:
                sizeConfig = new LargeSize();
                break;
            case SIZE_MEDIUM:
                sizeConfig = new MediumSize();
                break;
            case SIZE_SMALL:
                sizeConfig = new SmallSize();
                break;
        }
        return sizeConfig;
    }

}
