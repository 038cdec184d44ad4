// Stand-in for the TCrash SDK's crash header, which Maven Central doesn't serve: the facts kept to
// go with a crash report; a null value removes one.
package com.taobao.android.tcrash;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrashCaughtHeader {
    private final Map<String, String> info = new ConcurrentHashMap<>();

    public void addHeaderInfo(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            info.remove(key);
        } else {
            info.put(key, value);
        }
    }

    public Map<String, String> getHeaderInfo() {
        return info;
    }
}
