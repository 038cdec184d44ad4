// Stands in for the Youku colour-configuration manager, not served: it holds no colour tables, so a configuration change has nothing to reload.
package com.youku.resource.utils;

public class ColorConfigureManager {
    private static final ColorConfigureManager INSTANCE = new ColorConfigureManager();

    public static ColorConfigureManager getInstance() {
        return INSTANCE;
    }

    public void onConfigureChanged() {
    }
}
