/*
 * Static helpers for hashing and hex conversion, URL encoding, null-safe unboxing, lenient number
 * parsing, flat JSON-to-map conversion, locally unique ids, and a clock that can fall back to
 * server time. The only shared state is the sequence counter behind uuid.
 */
package com.alibaba.wukong.utils;

import android.text.TextUtils;

import com.selrovel.protocol.android.LWP;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    public static final String ALGORITHM_MD5 = "MD5";

    public static AtomicInteger mSeq = new AtomicInteger();

    /**
     * Null input yields null, because bytes2Hex maps a null digest to null; an unknown algorithm
     * throws IllegalStateException.
     */
    public static String digestToHex(byte[] input, String algorithm) {
        return bytes2Hex(digest(input, algorithm));
    }

    public static byte[] digest(byte[] input, String algorithm) {
        if (null == input) {
            return null;
        }

        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            return digest.digest(input);
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException("Security exception", ex);
        }
    }

    public static String bytes2Hex(byte[] b) {
        if (null == b || b.length <= 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder(b.length << 1);
        for (int i = 0; i < b.length; ++i) {
            // Masking to 0..255 removes sign extension, and the padding zero keeps two digits per
            // byte: 0x0A becomes "0a" and -1 becomes "ff".
            int bVal = b[i] & 0xff;
            if (bVal < 0x10) {
                sb.append(0);
            }
            sb.append(Integer.toHexString(bVal));
        }

        return sb.toString();
    }

    public static byte[] hex2Bytes(String hex) {
        if (hex == null || hex.length() <= 0) {
            return null;
        }

        // Reads two characters per byte and narrows each pair, so "ff" becomes -1. A trailing odd
        // character is ignored, so "abc" gives one byte, and non-hex text throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0, k = 0; i < bytes.length; ++i, k += 2) {
            bytes[i] = Integer.valueOf(hex.substring(k, k + 2), 0x10).byteValue();
        }

        return bytes;
    }

    /**
     * Uses form encoding, so a space becomes "+"; if the encoding fails, the input comes back
     * unchanged.
     */
    public static String utf8Encode(String str) {
        if (str == null) {
            return null;
        }

        String encoded = str;
        try {
            encoded = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
        }

        return encoded;
    }

    /**
     * These unboxers map null to zero or false instead of throwing NullPointerException.
     */
    public static long longValue(Long val) {
        return val != null ? val : 0;
    }

    public static int intValue(Integer val) {
        return val != null ? val : 0;
    }

    public static boolean booleanValue(Boolean val) {
        return val != null ? val : false;
    }

    public static double doubleValue(Double val) {
        return val != null ? val : 0;
    }

    public static float floatValue(Float val) {
        return val != null ? val : 0;
    }

    public synchronized static long uuid() {
        // The counter runs 1 to 1000 and wraps, so each millisecond t yields ids t*1000+1 to
        // t*1000+1000; for t=5 that is 5001 to 6000. More than 1000 calls in one millisecond
        // repeat ids.
        mSeq.compareAndSet(1000, 0);
        long uuid = System.currentTimeMillis()*1000 + mSeq.incrementAndGet();
        return uuid;
    }

    public static int toInt(String str) {
        return toInt(str, 0);
    }

    public static int toInt(String str, int def) {
        if (TextUtils.isEmpty(str)) {
            return def;
        }

        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long toLong(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    public static double toDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns null for empty input but an empty map for malformed JSON; nested objects and arrays
     * come back as their JSON text.
     */
    public static Map<String, String> fromJsonString(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonobj = new JSONObject(jsonString);
            Iterator<String> iter = jsonobj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = jsonobj.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * A null or empty map gives null, not "{}"; entries with a null key are skipped, and a null
     * value leaves its key out too.
     */
    public static <K, V> String toJsonString(Map<K, V> map) {
        if (null == map || map.isEmpty()) {
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            Set<Map.Entry<K, V>> entrySet = map.entrySet();
            for (Map.Entry<K, V> entry : entrySet) {
                K key = entry.getKey();
                if (key != null) {
                    json.put(key.toString(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * A zero or negative server time means none is known, and local time is used. With local time
     * 100000 ms and server time 140000 ms, the gap is 40000, so 140000 is returned; with server
     * time 120000, the gap is 20000 and local time wins.
     */
    public static long currentTime() {
        long lwCurrentTime = LWP.currentServerTime();
        long systemCurrentTime = System.currentTimeMillis();

        if (lwCurrentTime <= 0) {
            return systemCurrentTime;
        } else {
            // prefer server time when the local clock is off by more than 30 seconds
            long diff = Math.abs(systemCurrentTime - lwCurrentTime);
            if (diff > 30000L) {
                return lwCurrentTime;
            } else {
                return systemCurrentTime;
            }
        }
    }
}
