// Stands in for the Youku player's capability checks, not served: the Youku player plays nothing here, so no status is known ("-1") and HBR is not supported.
package com.youku.player2;

public class SupportManager {
    public static String getSupportFvvStatus() {
        return "-1";
    }

    public static String getSupportHbrStatus() {
        return "-1";
    }

    public static boolean supportHbr() {
        return false;
    }
}
