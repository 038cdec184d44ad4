// Stands in for the Laifeng live-room launcher, not served: no live SDK is here, so no room opens.
package com.youku.util;

public class LaiFengManager {
    private static final LaiFengManager INSTANCE = new LaiFengManager();

    public static LaiFengManager getInstance() {
        return INSTANCE;
    }

    public void enterLaifengRoom(String uid, String playType, int version) {
    }

    public void enterLaifengHomePage(String pageUrl) {
    }
}
