/*
 * Encrypts and decrypts strings with AES under a 16-character key, returning the ciphertext as
 * Base64 text and reading Base64 back in. Both methods check the key the same way, encode key and
 * data as UTF-8 and use the same transformation, so output from encrypt decrypts only with the
 * identical key.
 */
package com.mivano.databox.util;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 采用AES加密算法
 *
 */
public class AESCoder {
    /**
     * 加密数据
     *
     * @param sSrc 待加密数据
     * @param sKey 加密秘钥，确保最后的加密秘钥长度是16
     * @return String [加密数据]
     * @throws Exception 加密异常时抛出此异常
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String encrypt(String sSrc, String sKey) throws Exception {
        // The null check comes first, so a null key gets its own message instead of a
        // NullPointerException from length().
        if (sKey == null) {
            throw new Exception("AESCoder encrypt Key为空null");
        }
        // 判断秘钥长度是否是16
        if (sKey.length() != 16) {
            // Length is counted in chars, not bytes, so a key with non-ASCII chars can pass here
            // yet encode to more than 16 UTF-8 bytes, and then cipher.init rejects it.
            throw new Exception("AESCoder encrypt Key长度不是16位");
        }
        byte[] raw = sKey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // "算法/模式/补码方式"
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        // PKCS5 padding rounds up to whole 16-byte blocks; a 5-byte input gives 16 bytes, which
        // Base64 turns into 24 characters.
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
        String content = Base64.getEncoder().encodeToString(encrypted);
        return content;
    }

    /**
     * 解密数据
     *
     * @param sSrc 待解密数据
     * @param sKey 解密秘钥，确保最后的解密秘钥长度是16
     * @return String [解密数据]
     * @throws Exception 解密异常时，抛出此异常
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String decrypt(String sSrc, String sKey) throws Exception {
        // 判断Key是否正确 是否为空
        if (sKey == null) {
            throw new Exception("AESCoder decrypt Key为空null");
        }
        // 判断Key是否为16位
        if (sKey.length() != 16) {
            throw new Exception("AESCoder decrypt Key长度不是16位");
        }
        byte[] raw = sKey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// "算法/模式/补码方式"
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        // Non-Base64 input throws IllegalArgumentException here; a wrong key or a length that is
        // not a multiple of 16 makes doFinal throw next.
        byte[] encrypted1 = Base64.getDecoder().decode(sSrc);//先用base64解密
        byte[] original = cipher.doFinal(encrypted1);
        String originalString = new String(original, "utf-8");
        return originalString;
    }
}
