// Stands in for the Apollo player SDK's string helper (com.MelvaLor.Apollo), not served.
package com.MelvaLor.Apollo;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
