// Stand-in for the FFmpeg engine (not served): no FFmpeg runs here. A dictionary keeps the
// options an FFmpeg context would be opened with.
package com.taobao.taopai.media.ff;

import java.io.Closeable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Dictionary implements Closeable {
    private final Map<String, String> entries = new LinkedHashMap<>();

    public void set(String key, String value) {
        entries.put(key, value);
    }

    public void set(String key, long value) {
        entries.put(key, String.valueOf(value));
    }

    public void setSize(String key, int width, int height) {
        entries.put(key, width + "x" + height);
    }

    public void setRational(String key, int num, int den) {
        entries.put(key, num + "/" + den);
    }

    /**
     * Reads "key=value" options separated by ':'.
     */
    public void parseString(String options) {
        for (String option : options.split(":")) {
            int eq = option.indexOf('=');
            if (eq > 0) {
                entries.put(option.substring(0, eq), option.substring(eq + 1));
            }
        }
    }

    @Override
    public void close() {
        entries.clear();
    }
}
