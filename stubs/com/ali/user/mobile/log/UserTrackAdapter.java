// Stand-in for the sign-in SDK's tracking, which Maven Central doesn't serve: nothing is sent.
package com.ali.user.mobile.log;

import java.util.Map;
import java.util.Properties;

public class UserTrackAdapter {
    public static void sendControlUT(String pageName, String controlName) {
    }

    public static void sendUT(String pageName, String eventName, Properties properties) {
    }

    public static void sendUT(String pageName, String eventName, String arg, Properties properties) {
    }

    public static void control(String pageName, String spm, String controlName, String arg1, String arg2, Map params) {
    }
}
