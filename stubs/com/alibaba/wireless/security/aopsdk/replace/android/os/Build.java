// Stand-in for the security SDK's replacement of android.os.Build, which Maven Central doesn't
// serve: the app reads device fields through it. Each getter gives the platform's field; VERSION
// and VERSION_CODES are the platform's, inherited.
package com.alibaba.wireless.security.aopsdk.replace.android.os;

public class Build extends android.os.Build {

    public static String getBRAND() {
        return android.os.Build.BRAND;
    }

    public static String getMANUFACTURER() {
        return android.os.Build.MANUFACTURER;
    }

    public static String getMODEL() {
        return android.os.Build.MODEL;
    }
}
