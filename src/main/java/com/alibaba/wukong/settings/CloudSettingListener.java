package com.alibaba.wukong.settings;

/**
 * Hears changes of cloud settings.
 */
public interface CloudSettingListener {
}
