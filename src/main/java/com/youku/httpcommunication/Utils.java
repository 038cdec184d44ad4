/*
 * Hashes the caller-built sign text with MD5 and renders the digest as 32 lower-case hex digits.
 */
package com.youku.httpcommunication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * The H5 gateway's request sign: the lower-case hex MD5 of "token&t&appKey&data".
     */
    public static String computeSign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0 to 255, so -1 prints as "ff" and
                // 10 prints as "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            HttpLog.logError("Utils", "computeSign", e);
            // When MD5 is unavailable, the error is logged and an empty sign is returned.
            return "";
        }
    }
}
