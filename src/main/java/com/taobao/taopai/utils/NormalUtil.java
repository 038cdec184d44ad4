package com.taobao.taopai.utils;

public class NormalUtil {

    /** Whether both strings are equal, two nulls included. */
    public static boolean safeEqualsTo(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
