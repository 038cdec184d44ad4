/*
 * Throttles clicks with one static timestamp shared by every caller in the process.
 */
package com.mivano.databox_sd_platform.SecondarySdk.login;

public class PreventFastClick {
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private static long lastClickTime;
    
    /**
     * 
     * @return 如果为true 是被允许的 反之不被允许
     */
    public static boolean isNotFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // Blocked calls also reset lastClickTime, so taps 600 ms apart stay blocked after the
        // first.
        if (timeInterval >= FAST_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
