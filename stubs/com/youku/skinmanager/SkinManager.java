// Stands in for the Youku skin manager, not served: no skin is installed.
package com.youku.skinmanager;

public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public String getSkinPath() {
        return null;
    }
}
