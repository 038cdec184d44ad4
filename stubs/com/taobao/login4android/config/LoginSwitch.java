// Stand-in for the sign-in SDK's remote switches, which Maven Central doesn't serve: no switch is
// fetched, so no user is in a test region.
package com.taobao.login4android.config;

public class LoginSwitch {
    public static boolean isInABTestRegion(String name, int bucketCount) {
        return false;
    }
}
