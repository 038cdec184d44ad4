/*
 * Provides RSA helpers that work with Base64 text. They generate 2048-bit key pairs, export the
 * encoded keys as Base64, parse Base64 keys back into key objects, and encrypt with a public key
 * or decrypt with a private key using PKCS#1 v1.5 padding. encryptByPublicKey chains
 * string2PublicKey and publicEncrypt and absorbs failures, while the lower-level methods throw.
 * The static block makes sure a provider named "BC" exists for string2PrivateKey.
 */
package com.mivano.common.util.encryption;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class RSAUtil {
    public static final String RSA = "RSA";
    public static final String CIPHER_RSA = "RSA/ECB/PKCS1Padding";

    static {
        // Adds the provider only when none is registered under the name "BC", so a provider
        // already installed under that name is kept.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }

    /**
     * Returns Base64 ciphertext. If the key text cannot be parsed or the data is too long to
     * encrypt, it logs the exception and returns an empty string instead of throwing.
     */
    public static String encryptByPublicKey(byte[] data, String publicKey) {
        try {
            PublicKey key = string2PublicKey(publicKey);
            String publicEncrypt = publicEncrypt(data, key);
            return publicEncrypt;
        } catch (Exception e) {
            Log.e("RSAUtil", "publicEncrypt", e);
            return "";
        }
    }

    /**
     * 生成公钥和私钥
     */
    public static KeyPair getKeyPair() throws Exception {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(RSA);
        // A 2048-bit modulus is 256 bytes, which fixes each ciphertext at 256 bytes and limits
        // PKCS#1 plaintext to 256 - 11 = 245 bytes.
        keyPairGenerator.initialize(2048);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        return keyPair;
    }

    /**
     * 获取公钥(Base64编码)
     */
    public static String getPublicKey(KeyPair keyPair) {
        PublicKey publicKey = keyPair.getPublic();
        byte[] bytes = publicKey.getEncoded();
        return byte2Base64(bytes);
    }

    /**
     * 获取私钥(Base64编码)
     */
    public static String getPrivateKey(KeyPair keyPair) {
        PrivateKey privateKey = keyPair.getPrivate();
        // For RSA private keys this default encoding is PKCS#8, the form string2PrivateKey parses.
        byte[] bytes = privateKey.getEncoded();
        return byte2Base64(bytes);
    }

    /**
     * 将Base64编码后的公钥转换成PublicKey对象
     *
     * @param pubStr 公钥
     */
    public static PublicKey string2PublicKey(String pubStr) throws Exception {
        byte[] keyBytes = base642Byte(pubStr);
        // The decoded bytes are parsed as an ASN.1 PKCS#1 RSAPublicKey sequence holding only the
        // modulus and public exponent. Those two numbers are then rebuilt into a JCA key through
        // an RSAPublicKeySpec.
        RSAPublicKey publicKey = RSAPublicKey.getInstance(keyBytes);
        BigInteger modulus = publicKey.getModulus();
        BigInteger exponent = publicKey.getPublicExponent();
        RSAPublicKeySpec keySpec;
        keySpec = new RSAPublicKeySpec(modulus, exponent);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        PublicKey key = keyFactory.generatePublic(keySpec);
        return key;
    }

    /**
     * 将Base64编码后的私钥转换成PrivateKey对象
     *
     * @param priStr 私钥
     */
    public static PrivateKey string2PrivateKey(String priStr) throws Exception {
        byte[] keyBytes = base642Byte(priStr);
        // The decoded bytes must be a PKCS#8 PrivateKeyInfo structure, or generatePrivate throws.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory;

        // API level 28 and above use the default RSA KeyFactory; older levels name the "BC"
        // provider, whose presence the static block ensures.
        if (Build.VERSION.SDK_INT >= 28) {
            keyFactory = KeyFactory.getInstance(RSA);
        } else {
            keyFactory = KeyFactory.getInstance(RSA, "BC");
        }

        PrivateKey key = keyFactory.generatePrivate(keySpec);
        return key;
    }

    /**
     * 公钥加密
     */
    public static String publicEncrypt(byte[] content, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER_RSA);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // doFinal throws when content is longer than the key size minus 11 bytes, for example more
        // than 245 bytes with a 2048-bit key; the result is Base64 text, not raw bytes.
        return byte2Base64(cipher.doFinal(content));
    }

    /**
     * 私钥解密
     */
    public static byte[] privateDecrypt(byte[] srcBytes, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER_RSA);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // Expects raw ciphertext, so text from publicEncrypt must go through base642Byte first.
        byte[] bytes = cipher.doFinal(srcBytes);
        return bytes;
    }

    /**
     * 字节转Base64编码
     */
    public static String byte2Base64(byte[] bytes) {
        // Base64.DEFAULT wraps the output with line breaks, so a 256-byte ciphertext becomes 344
        // Base64 characters spread over several lines.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Base64编码转字节
     *
     * @param base64Key base64
     */
    public static byte[] base642Byte(String base64Key) throws IOException {
        // Accepts the wrapped text produced by byte2Base64; malformed input makes Base64.decode
        // throw IllegalArgumentException.
        return Base64.decode(base64Key, Base64.DEFAULT);
    }
}
