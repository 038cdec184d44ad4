/*
 * Callback fired when the watermark setting page is about to show.
 */
package com.taobao.taopai.custom.record.module.layer;

public interface OnShowWatermarkSettingPageListener {
    void onShowWatermarkSettingPage();
}
