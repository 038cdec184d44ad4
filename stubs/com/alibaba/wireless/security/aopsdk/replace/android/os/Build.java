// Stand-in for the security SDK's replacement of android.os.Build, which Maven Central doesn't
// serve: the app reads device fields through it. Each getter gives the platform's field; VERSION
// (the platform's, with getRELEASE) and VERSION_CODES (the platform's, inherited).
package com.alibaba.wireless.security.aopsdk.replace.android.os;

public class Build extends android.os.Build {

    public static String getBRAND() {
        return android.os.Build.BRAND;
    }

    public static String getMANUFACTURER() {
        return android.os.Build.MANUFACTURER;
    }

    @SuppressWarnings("deprecation")
    public static String getSERIAL() {
        return android.os.Build.SERIAL;
    }

    @SuppressWarnings("deprecation")
    public static String getCPU_ABI() {
        return android.os.Build.CPU_ABI;
    }

    public static String getMODEL() {
        return android.os.Build.MODEL;
    }

    public static class VERSION extends android.os.Build.VERSION {
        public static String getRELEASE() {
            return android.os.Build.VERSION.RELEASE;
        }
    }
}
