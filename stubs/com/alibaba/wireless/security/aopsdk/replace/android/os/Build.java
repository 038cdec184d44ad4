// Stand-in for the security SDK's guarded Build reads, which Maven Central doesn't serve: each
// reads the field.
package com.alibaba.wireless.security.aopsdk.replace.android.os;

public class Build {
    public static class VERSION {
        public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;
    }

    public static class VERSION_CODES {
        public static final int M = android.os.Build.VERSION_CODES.M;
        public static final int O = android.os.Build.VERSION_CODES.O;
    }

    public static String getMODEL() {
        return android.os.Build.MODEL;
    }

    public static String getBRAND() {
        return android.os.Build.BRAND;
    }

    public static String getMANUFACTURER() {
        return android.os.Build.MANUFACTURER;
    }
}
