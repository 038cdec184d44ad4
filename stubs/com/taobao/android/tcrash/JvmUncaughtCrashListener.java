// Stand-in for the TCrash SDK's Java crash listener, which Maven Central doesn't serve: it answers
// the extra facts to keep with the crash.
package com.taobao.android.tcrash;

import java.util.Map;

public interface JvmUncaughtCrashListener {
    Map<String, Object> onJvmUncaughtCrash(Thread thread, Throwable throwable);
}
