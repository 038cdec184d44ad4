/*
 * Byte-size units as powers of 1024, plus the charset name used for text encoding.
 */
package com.alibaba.android.dingtalkbase.consts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MemoryConstants {
    public static final int BYTE = 1;
    public static final int KB = 1024;
    public static final int MB = 1048576;
    public static final int GB = 1073741824;

    public static final String CHARSET_NAME = "UTF-8";

    /**
     * Source retention only, so the annotation is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }
}
