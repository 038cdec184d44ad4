// Stands in for the Youku logger's flags, not served: a release build, so debug logging is off.
package com.youku.util;

public class Logger {
    public static boolean DEBUG = false;
}
