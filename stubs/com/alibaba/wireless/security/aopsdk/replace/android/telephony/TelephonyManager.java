// Stand-in for the security SDK's replacement of android.telephony.TelephonyManager calls, which
// Maven Central doesn't serve: each call goes to the platform's.
package com.alibaba.wireless.security.aopsdk.replace.android.telephony;

public class TelephonyManager {

    public static int getNetworkType(android.telephony.TelephonyManager manager) {
        return manager.getNetworkType();
    }

    public static String getSimOperatorName(android.telephony.TelephonyManager manager) {
        return manager.getSimOperatorName();
    }

    public static String getSimOperator(android.telephony.TelephonyManager manager) {
        return manager.getSimOperator();
    }
}
