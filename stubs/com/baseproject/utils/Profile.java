// Stands in for the Youku base project's profile flags, not served: a release build, so debug and log are off.
package com.baseproject.utils;

public class Profile {
    public static boolean DEBUG = false;
    public static boolean LOG = false;
}
