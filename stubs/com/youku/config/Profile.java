// Stands in for the Youku profile, not served: the build carries no channel id.
package com.youku.config;

public class Profile {
    public static String getChannelID() {
        return "";
    }
}
