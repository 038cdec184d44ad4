// Stand-in for the sign-in SDK's tracking, which Maven Central doesn't serve: nothing is sent.
package com.ali.user.mobile.log;

public class UserTrackAdapter {
    public static void sendControlUT(String pageName, String controlName) {
    }
}
