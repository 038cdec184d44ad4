// Stands in for the Youku player SDK's text decryption, not served. The shader text it opens is hidden and is not
// decoded here: it decodes nothing and answers an empty text.
package com.youku.android.utils;

public class EncryptUtils {
    public static String base64Decrypt(String text) {
        return "";
    }
}
