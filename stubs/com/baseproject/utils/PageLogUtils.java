// Stands in for the Youku analytics SDK (com.baseproject.utils page log), not served: it records nothing here.
package com.baseproject.utils;

import android.app.Activity;

import java.util.HashMap;

public class PageLogUtils {
    private static final PageLogUtils INSTANCE = new PageLogUtils();

    public static PageLogUtils getInstance() {
        return INSTANCE;
    }

    public void startSessionForUt(Activity activity, String pageName, HashMap<String, String> properties) {
    }
}
