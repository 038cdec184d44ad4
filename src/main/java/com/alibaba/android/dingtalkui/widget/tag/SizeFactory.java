/*
 * Maps a size number to a new size config: 0 gives SmallSize, and every other value, including 1,
 * gives LargeSize.
 */
package com.alibaba.android.dingtalkui.widget.tag;

import com.alibaba.android.dingtalkui.widget.tag.size.LargeSize;
import com.alibaba.android.dingtalkui.widget.tag.size.SmallSize;

/**
 * SizeFactory.java
 * Size配置工厂，根据size类型配置返回对应的size实现
 */

public class SizeFactory {

    public static final int SIZE_SMALL = 0;
    public static final int SIZE_LARGE = 1;

    public static DtTagSizeInterface getSizeImpl(int size){
        DtTagSizeInterface sizeInterface = null;
        switch (size){
            case SIZE_SMALL:
                sizeInterface = new SmallSize();
                break;
            case SIZE_LARGE:
            default:
                // Unknown numbers fall back to large, while DtTagView's XML default is small.
                sizeInterface = new LargeSize();
                break;
        }
        return sizeInterface;
    }
}
