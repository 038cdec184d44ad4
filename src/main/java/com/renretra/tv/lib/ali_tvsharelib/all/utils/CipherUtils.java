/*
 * Wraps the standard Java crypto providers in one-call helpers: HMAC-SHA256, SHA-256 and MD5
 * digests, RSA public-key decryption and SHA1-with-RSA signing with Base64 key strings, and AES in
 * CBC mode with PKCS5 padding. Each helper builds a fresh Mac, MessageDigest, Cipher or Signature
 * per call, so calls and threads share no state. Inputs are checked through AssertEx.logic before
 * any crypto work. HMAC, digest and AES encryption turn checked provider exceptions into
 * RuntimeException, while RSA and AES decryption pass them to the caller. RSA keys arrive as
 * Base64 text and become key objects through formatPublicKey and formatPrivateKey before use.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {
    public static class HmacSHA256 {
        public static final String ALGORITHM = "HmacSHA256";

        /**
         * Returns the 32-byte HMAC-SHA256 of data under key, with the key bytes used as given; a
         * null or empty key makes SecretKeySpec throw IllegalArgumentException, which is not
         * caught here.
         */
        public static byte[] hash(byte[] data, byte[] key) {
            try {
                Mac mac = Mac.getInstance(ALGORITHM);
                mac.init(new SecretKeySpec(key, ALGORITHM));
                return mac.doFinal(data);
            }  catch (java.security.NoSuchAlgorithmException e) {
                throw new RuntimeException( "NoSuchAlgorithmException: " + e.toString() );
            }  catch (java.security.InvalidKeyException e) {
                throw new RuntimeException( "InvalidKeyException: " + e.toString() );
            }
        }
    }
    public static class SHA256 {
        /**
         * Returns the 32-byte SHA-256 digest; empty input is rejected by the assertion rather than
         * hashed.
         */
        public static byte[] sha256(byte[] data) {
            AssertEx.logic(data != null && data.length > 0);
            try {
                MessageDigest sha = MessageDigest.getInstance("SHA-256");
                return sha.digest(data);
            }  catch (java.security.NoSuchAlgorithmException e) {
                throw new RuntimeException( "sha-256 failed: " + e.toString() );
            }
        }
    }

    public static class MD5 {
        /**
         * The string is hashed as its bytes in the platform default charset.
         */
        public static String md5(String data) {
            AssertEx.logic( StrUtil.isValidStr( data) );
            return StrUtil.hex2String(md5_raw( data.getBytes() ));
        }

        /**
         * This overload skips the string check, but null or empty data is still rejected inside
         * md5_raw.
         */
        public static String md5(byte[] data) {
            return StrUtil.hex2String(md5_raw( data ));
        }

        /**
         * Returns the raw 16-byte MD5 digest that both md5 overloads format.
         */
        public static byte[] md5_raw(byte[] data) {
            AssertEx.logic(data != null && data.length > 0);
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                return md5.digest(data);
            }  catch ( NoSuchAlgorithmException e) {
                throw new RuntimeException( "sha-256 failed: " + e.toString() );
            }
        }

    }

    public static class RSA {
        public static final String ENCRYPT_ALGORITHM = "RSA/ECB/PKCS1Padding" ;
        public static final String ENCRYPT_ALGORITHM_FACTORY = "RSA";

        public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

        /**
         * Expects str to be the Base64 text of the ciphertext: its bytes are decoded in the byte
         * overload, and the plaintext bytes are turned back into a String with the platform
         * default charset.
         */
        public static String decrypt(String str, String publicKey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            AssertEx.logic(StrUtil.isValidStr( str));
            AssertEx.logic(StrUtil.isValidStr( publicKey));
            return new String(decrypt(str.getBytes(), publicKey));
        }

        /**
         * Decrypts with the public key, so it reverses data produced with the matching private
         * key; data is Base64 and is decoded just before doFinal, and the decoded bytes must form
         * a single RSA block of the key's length.
         */
        public static byte[] decrypt(byte[] data, String publicKey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            AssertEx.logic(data != null && data.length > 0);
            AssertEx.logic(StrUtil.isValidStr( publicKey));
            Cipher cipher = Cipher.getInstance( ENCRYPT_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, CipherUtils.RSA.formatPublicKey( publicKey));
            return cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        }

        /**
         * Decodes Base64 text holding a PKCS#8 DER private key; text that is not PKCS#8 fails in
         * generatePrivate with InvalidKeySpecException.
         */
        public static PrivateKey formatPrivateKey(String privateKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
            AssertEx.logic( StrUtil.isValidStr(privateKey));
            byte[] buffer= Base64.decode(privateKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA.ENCRYPT_ALGORITHM_FACTORY);
            KeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            return keyFactory.generatePrivate(keySpec);
        }

        /**
         * Same steps as formatPrivateKey, but the decoded bytes must be an X.509
         * SubjectPublicKeyInfo public key.
         */
        public static PublicKey formatPublicKey(String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
            AssertEx.logic( StrUtil.isValidStr(publicKey));
            byte[] buffer= Base64.decode(publicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA.ENCRYPT_ALGORITHM_FACTORY);
            KeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        }

        /**
         * Signs data with SHA1withRSA under the PKCS#8 key and returns Base64 text; Base64.DEFAULT
         * wraps long output and ends it with a newline, which a receiver comparing strings must
         * allow for.
         */
        public static String sign(byte[] data, String privateKey) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
            AssertEx.logic( "no content" , data != null && data.length > 0);
            AssertEx.logic( StrUtil.isValidStr( privateKey));
            Signature signature = Signature.getInstance( SIGN_ALGORITHMS);
            signature.initSign(formatPrivateKey(privateKey));
            signature.update(data);
            return Base64.encodeToString(signature.sign(), Base64.DEFAULT);
        }
    }

    public static class AES {
        public static final String DEFAULT_CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding" ;

        /**
         * Padding is stripped, so the result is shorter than data; data must be a whole number of
         * 16-byte blocks, and a wrong key or IV can surface as BadPaddingException.
         */
        public static byte[] decrypt(byte[] data, SecretKey key, IvParameterSpec iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            AssertEx.logic(data != null && data.length > 0);
            AssertEx.logic(key != null);
            AssertEx.logic(iv != null);
            Cipher cipher = Cipher.getInstance( DEFAULT_CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return cipher.doFinal(data);
        }

        /**
         * keyBuffer serves as both the AES key and the CBC IV; since the IV must be 16 bytes, only
         * a 16-byte keyBuffer gets past cipher.init, and 24- or 32-byte buffers fail there with
         * InvalidAlgorithmParameterException.
         */
        public static byte[] decrypt(byte[] data, byte[] keyBuffer) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            AssertEx.logic(data != null && data.length > 0);
            AssertEx.logic(keyBuffer != null && keyBuffer.length > 0);
            SecretKey key = new SecretKeySpec(keyBuffer, "AES");
            IvParameterSpec iv = new IvParameterSpec(keyBuffer);
            return decrypt(data, key, iv);
        }

        /**
         * PKCS5 padding always adds 1 to 16 bytes, rounding up to a multiple of 16: 20 bytes
         * become 32 and 16 become 32. Provider failures are logged and rethrown unchecked.
         */
        public static byte[] encrypt(byte[] data, SecretKey key, IvParameterSpec iv) {
            AssertEx.logic(data != null && data.length > 0);
            AssertEx.logic(key != null);
            AssertEx.logic(iv != null);
            try {
                Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);
                return cipher.doFinal(data);
            }  catch (GeneralSecurityException e) {
                LogEx.e("", "GeneralSecurityException: " + e.toString());
                throw new RuntimeException(e);
            }
        }

        /**
         * Uses the same key-as-IV rule as the byte decrypt, so output from here decrypts there
         * with the same keyBuffer.
         */
        public static byte[] encrypt(byte[] data, byte[] keyBuffer) {
            AssertEx.logic(data != null && data.length > 0);
            AssertEx.logic(keyBuffer != null && keyBuffer.length > 0);
            SecretKey key = new SecretKeySpec(keyBuffer, "AES");
            IvParameterSpec iv = new IvParameterSpec(keyBuffer);
            return encrypt(data, key, iv);
        }
    }
}
