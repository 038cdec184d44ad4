// Stands in for the Youku ad SDK's splash-ad controller, not served: no splash ad is shown here, so none is pending.
package com.youku.xadsdk.bootad;

public class BootAdController {
    private static final BootAdController INSTANCE = new BootAdController();
    private String vbRelatedResId;

    public static BootAdController getInstance() {
        return INSTANCE;
    }

    public String getSplashAdResId() {
        return null;
    }

    public boolean isSplashAdFinished() {
        return true;
    }

    public void setVbRelatedResId(String resId) {
        vbRelatedResId = resId;
    }
}
