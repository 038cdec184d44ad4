/*
 * Feature switches read through DingUIContactInterface; both return false here, so a subclass
 * passed to setDingUIFeatureManager must override a switch to turn it on.
 */
package com.alibaba.android.dingtalkui;

/**
 * 控制DingUI是否启用某些功能
 * 在这里返回true表示DingUI启用此功能,否则将不启用.
 *
 * 这里的功能包括:
 * 1. 是否对加载dark模式下的资源文件进行优化
 * 2. 是否预先加载android.widget.DQInfoCustom类
 */
public class BaseDingUIFeature {

    /**
     * 是否对加载dark模式下的资源文件进行优化
     */
    public boolean enableDarkModeSelectorOpt() {
        return false;
    }

    /**
     * 是否在初始化时预先加载android.widget.DQInfoCustom类
     */
    public boolean enableLoadDQInfoCustomClass() {
        return false;
    }
}
