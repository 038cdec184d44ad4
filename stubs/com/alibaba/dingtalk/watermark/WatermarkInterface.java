// Stands in for the host app's watermark service, not served: no host is here, so no watermark is
// loaded and nothing is drawn; the views handed in are kept, and the setting page has no height.
package com.alibaba.dingtalk.watermark;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The single instance from getInterfaceImpl is shared by every caller; onDestroy drops the held
 * views but keeps the width, and nothing here reads any of the stored values back.
 */
public class WatermarkInterface {

    private static final WatermarkInterface sImpl = new WatermarkInterface();

    private View switchGuideTextView;
    private View switchWatermarkLayout;
    private FrameLayout waterContainer;
    private View watermarkLayout;
    private TextView guideTextView;
    private int maxWatermarkWidth;

    public static WatermarkInterface getInterfaceImpl() {
        return sImpl;
    }

    public void initChannel() {
    }

    public void destroyChannel() {
    }

    public void setSwitchGuideTextView(View view) {
        switchGuideTextView = view;
    }

    public void setSwitchWatermarkLayout(View layout) {
        switchWatermarkLayout = layout;
    }

    public void setWaterContainer(FrameLayout container) {
        waterContainer = container;
    }

    public void setWatermarkLayout(View layout) {
        watermarkLayout = layout;
    }

    public void setMaxWatermarkWidth(int width) {
        maxWatermarkWidth = width;
    }

    public void setGuideTextView(TextView view) {
        guideTextView = view;
    }

    public void loadWatermark() {
    }

    public void showWatermarkSettingPage() {
    }

    public int getSettingPageHeight() {
        return 0;
    }

    public void onCapture() {
    }

    public void onConfirm(Intent result) {
    }

    public void onConfirmBack() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        switchGuideTextView = null;
        switchWatermarkLayout = null;
        waterContainer = null;
        watermarkLayout = null;
        guideTextView = null;
    }
}
