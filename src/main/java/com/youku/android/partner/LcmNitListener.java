/*
 * Callback that receives each new screen brightness value in nits.
 */
package com.youku.android.partner;

public interface LcmNitListener {
    /**
     * 通知当前屏幕亮度
     */
    void onLcmNitChange(int nit);
}
