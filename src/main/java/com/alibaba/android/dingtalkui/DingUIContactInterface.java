/*
 * Holds one process-wide instance that links the UI library to a host-supplied BaseDingUIFeature,
 * and falls back to a default feature object when none was set. Set the feature before the first
 * enableDarkModeSelectorOpt call, because that answer is cached and not read again. initDingTalkUI
 * checks the feature before it preloads the class.
 */
package com.alibaba.android.dingtalkui;

import android.os.Build;

/**
 * 联系钉钉UI Contact Interface
 */
public class DingUIContactInterface {

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public volatile static DingUIContactInterface mInstance;
    public BaseDingUIFeature mDingUIFeature;
    /**
     * Boxed so that null can mean "not asked yet"; after the first read it keeps the feature's
     * answer for the life of the instance.
     */
    public Boolean mIsDarkModeSelectorOpt;

    public static DingUIContactInterface getInstance() {

        if (mInstance == null) {

            synchronized (DingUIContactInterface.class) {
                if (mInstance == null) {
                    mInstance = new DingUIContactInterface();
                }
            }
        }
        return mInstance;
    }

    private DingUIContactInterface() {

    }

    /**
     * UI初始化
     */
    public void initDingTalkUI() {
        // 预先加载DQInfoCustom类
        fixDQInfoCustomCrash();
    }

    // 功能开启且系统版本不高于API 23时, 手动加载一次 android.widget.DQInfoCustom
    public final void fixDQInfoCustomCrash() {

        if (!getDingUIFeature().enableLoadDQInfoCustomClass()) {
            return;
        }

        if (Build.VERSION.SDK_INT <= 23) {
            try {
                Class.forName("android.widget.DQInfoCustom");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 是否对加载dark模式下的资源文件进行优化, 首次调用后缓存结果
     */
    public boolean enableDarkModeSelectorOpt() {

        if (mIsDarkModeSelectorOpt == null) {
            mIsDarkModeSelectorOpt = getDingUIFeature().enableDarkModeSelectorOpt();
        }

        return mIsDarkModeSelectorOpt;
    }

    /**
     * 设置DingUI组件功能管理器
     * @param dingUIFeature 功能管理器
     */
    public synchronized void setDingUIFeatureManager(BaseDingUIFeature dingUIFeature) {

        mDingUIFeature = dingUIFeature;
    }

    public synchronized BaseDingUIFeature getDingUIFeature() {

        if (mDingUIFeature == null) {
            mDingUIFeature = new BaseDingUIFeature();
        }

        return mDingUIFeature;
    }

}
