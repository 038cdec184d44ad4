// Stand-in for the TCrash SDK's crash kinds, which Maven Central doesn't serve.
package com.taobao.android.tcrash;

public enum UncaughtCrashType {
    ALL, JAVA_ONLY, NATIVE_ONLY
}
