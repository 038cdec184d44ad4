/*
 * Declares how a tag's style, theme config and size config are read or replaced.
 */
package com.alibaba.android.dingtalkui.widget.tag;

/**
 * DtTagFuctionInterface.java
 * TAG功能接口，包括主题、尺寸的设置，以及样式设置
 */

public interface DtTagFuctionInterface {
    //目前功能点只包括全局styles的修改
    void setStyle(DtTagStyle style);
    DtTagStyle getStyle();
    // 主题接口
    void setTheme(DtTagThemeInterface theme);
    // 尺寸接口
    void setSize(DtTagSizeInterface size);
}
