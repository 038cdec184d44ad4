// Stands in for the Laifeng live navigation, not served: no live SDK is here, so no page opens.
package com.youku.live.ailpbaselib.utils;

public class LaiFengNaviManager {
    private static final LaiFengNaviManager INSTANCE = new LaiFengNaviManager();

    public static LaiFengNaviManager getInstance() {
        return INSTANCE;
    }

    public void enterLaifengHomePage(String pageUrl, String navType) {
    }
}
