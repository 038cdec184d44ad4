package com.alibaba.android.dingtalkui.utils;

/**
 * 钉钉通用透明度取值 <br/>
 */
public class CommonValues {

    /**
     * 常态Alpha值 <br/>
     */
    public static final float NORMAL_ALPHA = 1.0F;

    /**
     * 按压状态alpha,比正常状态下低60%, 为 {@link CommonValues#NORMAL_ALPHA} 的 40%
     */
    public static final float PRESS_ALPHA = 0.4F;

    /**
     * 禁用状态alpha值
     */
    public static final float DISABLE_ALPHA = 0.4F;

    /**
     * 终端特殊场景下禁用状态透明度
     *
     * 使用方式 #xxxxxxxx
     */
    public static final float UNABLE_ALPHA = 0.24F;

    /**
     * 终端特殊场景下禁用状态背景透明度
     *
     * 使用方式 #xxxxxxxx
     */
    public static final float BG_DISABLE_ALPHA = 0.6F;
}
