/*
 * Reads session settings as strings from a ConfigSource and turns them into bitsets, booleans,
 * floats and integers. When a value is absent or cannot be parsed, the caller's default is used. A
 * bitset value is a comma-separated list of flag names, mapped to bits through parallel name and
 * bit arrays. A policy boolean starts from the plain value and is then overridden by a brand
 * blacklist, a model whitelist and a model blacklist. These lists are stored under keys derived
 * from the base key and are checked against the running device's Build.BRAND and Build.MODEL.
 */
package com.taobao.taopai.business.session;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.StringTokenizer;

import unnamed.BitSetPolicy;
import unnamed.BooleanPolicy;
import unnamed.ConfigSource;

public final class SessionConfiguration
{
    private final ConfigSource source;

    public SessionConfiguration(ConfigSource source)
    {
        this.source = source;
    }

    @Nullable
    private static boolean findDeviceInList(@Nullable String deviceList)
    {
        // Checks the list against the current device's model string.
        return findDeviceInList(deviceList, Build.MODEL);
    }

    public static final String KEY_S_EXPORTER_X264_OPTIONS = "exporterX264Options";
    public static final String KEY_S_IMPORTER_X264_OPTIONS = "importerX264Options";
    public static final String KEY_O_IMPORTER_FLAGS = "importerFlags";
    public static final String KEY_O_EXPORTER_FLAGS = "exporterFlags";

    public static final String KEY_B_USE_CAMERA2 = "useCamera2";
    public static final String KEY_B_RECORDER_MT_RENDER = "recorderMultiThreadRender";

    /**
     * These derived keys follow the suffix pattern that getPolicyBoolean appends, e.g.
     * "recorderMultiThreadRender#MODEL#BLACKLIST".
     */
    public static final String KEY_B_RECORDER_MT_RENDER_DEVICE_BLACKLIST = KEY_B_RECORDER_MT_RENDER + "#MODEL#BLACKLIST";
    public static final String KEY_B_RECORDER_MT_RENDER_DEVICE_WHITELIST = KEY_B_RECORDER_MT_RENDER + "#MODEL#WHITELIST";

    /**
     * Bit i pairs with entry i of DEFAULT_MEDIA_TRANSCODER_FLAG_NAME_LIST, so both arrays must
     * keep the same length and order.
     */
    private static final int[] DEFAULT_MEDIA_TRANSCODER_FLAG_BIT_LIST = {
        1<<0,
        1<<1,
    };

    private static final String[] DEFAULT_MEDIA_TRANSCODER_FLAG_NAME_LIST = {
        "video-encoder-thread",
        "fix-video-timestamp",
    };

    /**
     * The same index pairing holds with COMPOSITION_EXPORTER_FLAG_NAME_LIST.
     */
    private static final int[] COMPOSITION_EXPORTER_FLAG_BIT_LIST = {
        1<<0,
        1<<1,
    };

    private static final String[] COMPOSITION_EXPORTER_FLAG_NAME_LIST = {
        "video-encoder-thread",
        "fix-video-timestamp",
    };

    /**
     * ORs together the bits of each token that exactly matches a name; unknown tokens are ignored
     * and an empty list yields 0. For example, "fix-video-timestamp,foo" gives 1<<1 = 2. Tokens
     * are not trimmed, so in "a, b" the second token is " b" and matches nothing.
     */
    private static int parseBitSet(String list, String[] nameList, int[] valueList)
    {
        int value = 0;
        // start parsing
        final StringTokenizer tokenizer = new StringTokenizer(list, ",");

        while (tokenizer.hasMoreTokens()) {
            final String token = tokenizer.nextToken();

            for (int i = 0; i < nameList.length; ++i) {
                final String name = nameList[i];
                if (name.equals(token)) {
                    value |= valueList[i];
                    break;
                }
            }
        }
        return value;
    }

    private int parseBitSet(String key, int defaultValue, String[] nameList, int[] valueList)
    {
        final String list = source.getString(key);

        // Only a missing key falls back to defaultValue; a present but empty string parses to 0.
        if (null == list) {
            return defaultValue;
        }

        return parseBitSet(list, nameList, valueList);
    }

    public int getBitSet32(String key, int defaultValue)
    {
        // Only the importer and exporter flag keys have name tables; any other key returns 0.
        switch (key) {
        case KEY_O_IMPORTER_FLAGS:
            return parseBitSet(key, defaultValue, DEFAULT_MEDIA_TRANSCODER_FLAG_NAME_LIST, DEFAULT_MEDIA_TRANSCODER_FLAG_BIT_LIST);

        case KEY_O_EXPORTER_FLAGS:
            return parseBitSet(key, defaultValue, COMPOSITION_EXPORTER_FLAG_NAME_LIST, COMPOSITION_EXPORTER_FLAG_BIT_LIST);

        default:
            return 0;
        }
    }

    public int getBitSet32(BitSetPolicy policy)
    {
        return parseBitSet(policy.key, policy.defaultValue, policy.names, policy.bits);
    }

    public int getBitSet32(String key)
    {
        return getBitSet32(key, 0);
    }

    public boolean getBoolean(String key, boolean boolValue)
    {
        final String v = getString(key);

        // An empty or missing value returns the default. Boolean.parseBoolean gives true only for
        // "true" in any letter case, so any other text reads as false.
        if (!TextUtils.isEmpty(v)) {
            return Boolean.parseBoolean(v);
        }

        return boolValue;
    }

    public float getFloat(String key, float floatValue)
    {
        final String v = source.getString(key);

        // A null or malformed string makes parseFloat throw, and the catch turns that into the
        // default.
        try {
            return Float.parseFloat(v);
        } catch (Throwable ex) {
            return floatValue;
        }
    }

    public int getInteger(String key, int intValue)
    {
        final String v = source.getString(key);

        // As with getFloat, a null or non-numeric value such as "12a" falls back to intValue.
        try {
            return Integer.parseInt(v);
        } catch (Throwable ex) {
            return intValue;
        }
    }

    public int getInteger(String key)
    {
        return getInteger(key, 0);
    }

    public String getString(String key)
    {
        return source.getString(key);
    }

    /**
     * 判断一个品牌是否在list中<br>
     */
    public boolean isBrandInList(String key)
    {
        String str = getString(key);
        return findDeviceInList(str, Build.BRAND);
    }

    /**
     * 判断一个设备是否在list中<br>
     */
    public boolean isDeviceInList(String key)
    {
        final String str = getString(key);
        return findDeviceInList(str);
    }

    @Nullable
    private static boolean findDeviceInList(@Nullable String deviceList, String target)
    {
        if (null == deviceList) {
            return false;
        }

        // Entries are split on ',' and trimmed, so the list "A, B" matches target "B". The
        // comparison is exact and case-sensitive.
        final TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(',');

        splitter.setString(deviceList);

        while (splitter.hasNext()) {
            final String model = splitter.next().trim();

            if (model.equals(target)) {
                return true;
            }
        }
        return false;
    }

    public boolean getBoolean(BooleanPolicy policy)
    {
        return getPolicyBoolean(policy.key, policy.defaultValue);
    }

    /**
     * 获取带黑白名单策略的boolean
     */
    public boolean getPolicyBoolean(String key, boolean boolValue)
    {
        // The order of these checks matters because the last matching list wins. A brand blacklist
        // is overridden by a model whitelist, and a model on both model lists ends up false.
        boolean result = getBoolean(key, boolValue);

        if (isBrandInList(key + "#BRAND#BLACKLIST")) {
            result = false;
        }

        if (isDeviceInList(key + "#MODEL#WHITELIST")) {
            result = true;
        }

        if (isDeviceInList(key + "#MODEL#BLACKLIST")) {
            result = false;
        }

        return result;
    }

    public boolean getPolicyBoolean(String key)
        throws IllegalArgumentException
    {
        // Only KEY_B_RECORDER_MT_RENDER has a known default (true); any other key throws.
        switch (key) {
        case KEY_B_RECORDER_MT_RENDER:
            return getPolicyBoolean(key, true);

        default:
            throw new IllegalArgumentException("unknown policy: " + key);
        }
    }
}
