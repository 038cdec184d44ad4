// Stands in for the app's key center (com.youku.phone.keycenter), not served: it reads the app's keys
// from the security SDK's protected store, which is not here, so every key is empty.
package com.youku.phone.keycenter;

public class YkKeyCenterConstant {

    public static String getAppkeyRelease() {
        return "";
    }

    public static String getAppidMm() {
        return "";
    }

    public static String getUpsCCodePlay() {
        return "";
    }
}
