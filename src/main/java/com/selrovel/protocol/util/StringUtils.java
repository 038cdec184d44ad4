/*
 * Static string helpers: stack-trace capture, concatenation, emptiness tests, joining an
 * iterator's elements with a separator, and number parsing that returns zero or a default instead
 * of throwing. The methods share no state and can be called in any order.
 */
package com.selrovel.protocol.util;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;

public class StringUtils {
    public static final String EMPTY = "";

    public StringUtils() {
    }

    /**
     * Prints the throwable's stack trace into an in-memory writer and returns the text that was
     * written.
     */
    public static String getStackTraceAsString(Throwable tr) {
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        tr.printStackTrace(printWriter);
        return result.toString();
    }

    public static String getAppendString(Object... args) {
        // A null or zero-length argument array yields the empty string. Otherwise each element
        // goes through StringBuilder.append(Object), so a null element appears as "null": ("a", 1,
        // null) gives "a1null".
        if(args != null && args.length != 0) {
            StringBuilder builder = new StringBuilder();
            Object[] values = args;
            int count = args.length;

            for(int index = 0; index < count; ++index) {
                Object obj = values[index];
                builder.append(obj);
            }

            return builder.toString();
        } else {
            return "";
        }
    }

    public static boolean isEmpty(String cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNullEmpty(String cs) {
        // Trimming makes whitespace-only text count as empty. The "null" check compares the
        // untrimmed string, so "null" matches but " null " does not.
        return cs == null || cs.trim().length() == 0 || "null".equals(cs);
    }

    public static boolean isNotEmpty(String cs) {
        return !isEmpty(cs);
    }

    public static String join(Iterator<?> iterator, char separator) {
        // A null iterator returns null, while an exhausted one returns "". This lets callers tell
        // "no source" apart from "no elements".
        if(iterator == null) {
            return null;
        } else if(!iterator.hasNext()) {
            return "";
        } else {
            Object first = iterator.next();
            // A single element is converted directly, with no builder.
            if(!iterator.hasNext()) {
                return first != null?first.toString():"";
            } else {
                StringBuilder builder = new StringBuilder(256);
                if(first != null) {
                    builder.append(first);
                }

                // A separator is written before every element after the first, even a null one,
                // and null elements add no text: [a, null, b] with ',' gives "a,,b".
                while(iterator.hasNext()) {
                    builder.append(separator);
                    Object obj = iterator.next();
                    if(obj != null) {
                        builder.append(obj);
                    }
                }

                return builder.toString();
            }
        }
    }

    public static int toInt(String number) {
        // Null, empty, non-numeric and out-of-range text all give 0, so a result of 0 does not
        // tell "0" apart from bad input: "12a" and "99999999999" both return 0.
        if(TextUtils.isEmpty(number)) {
            return 0;
        } else {
            try {
                return Integer.parseInt(number);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public static long toLong(String number) {
        if(TextUtils.isEmpty(number)) {
            return 0L;
        } else {
            try {
                return Long.parseLong(number);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
    }

    public static long longValue(Long l, long defaultValue) {
        return l == null?defaultValue:l.longValue();
    }

    /**
     * Returns a long, not an int, and widens the int default when the argument is null.
     */
    public static long intValue(Long l, int defaultValue) {
        return l == null?(long)defaultValue:l.longValue();
    }
}
