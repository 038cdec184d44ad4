package com.mivano.common.util;

import android.text.TextUtils;

public class NumberUtil {

    /**
     * Whether the text is a non-empty run of decimal digits.
     */
    public static boolean isDigits(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
