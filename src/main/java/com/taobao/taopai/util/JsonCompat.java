package com.taobao.taopai.util;

/**
 * Makes older drawing JSON readable.
 */
public final class JsonCompat {
    private JsonCompat() {
    }

    /**
     * Names each element's kind under "type", the key the drawing elements are read by, where older
     * files wrote "@type".
     */
    public static String fixTypeKey(String json) {
        return json.replace("\"@type\"", "\"type\"");
    }
}
