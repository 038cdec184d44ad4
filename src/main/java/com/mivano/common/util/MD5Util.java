/*
 * Computes MD5 digests of files, byte arrays and UTF-8 strings and renders them as lowercase hex.
 * getFileMD5 and md5 both pass their digest to bytesToHexString. Missing input or a hashing
 * failure gives null rather than an exception.
 */
package com.mivano.common.util;

import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.doraemon.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static final int BUFFER_SIZE = 1024;

    /**
     * Streams the file through a pooled buffer into the digest, BUFFER_SIZE bytes per read, and
     * turns the 16-byte result into a 32-character hex string. Any exception is logged and yields
     * null. The finally block returns the buffer to the pool and closes the stream on every path.
     */
    public static String getFileMD5(File file) {
        if (file == null) {
            return null;
        }
        if (!file.exists()) {
            return null;
        }

        FileInputStream fis = null;
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            buffer = ByteArrayPool.getBuf(BUFFER_SIZE);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            int len = -1;
            while ((len = fis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] bytes = digest.digest();
            return bytesToHexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != buffer) {
                ByteArrayPool.returnBuf(buffer);
            }
            IOUtils.close(fis);
        }
    }

    /**
     * Masking with 0xFF maps a negative byte into 0..255, and single-digit values are left-padded
     * with 0: byte -1 gives "ff", byte 10 gives "0a". Null or empty input returns null, not an
     * empty string.
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length <= 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public static byte[] getMd5(byte[] bytes) {
        try {
            if (null != bytes) {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                instance.update(bytes);
                return instance.digest();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hashes the UTF-8 bytes of the text through getMd5 and hex-encodes the digest.
     */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            return bytesToHexString(getMd5(text.getBytes("utf-8")));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
