package com.alibaba.wukong.settings;

/**
 * The kinds of the SDK's own settings that CloudSettingService reads and writes.
 */
public enum WKSettingType {
}
