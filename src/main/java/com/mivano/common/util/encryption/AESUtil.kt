/*
 * Encrypts and decrypts strings with AES in CBC mode through the "BC" provider, with Base64 text
 * on the ciphertext side. Both directions turn the key string into UTF-8 key bytes and build the
 * IV from the key's first 16 characters, so decrypt needs the same key string that encrypt used.
 * Failures are logged and turned into an empty string rather than thrown.
 */
package com.mivano.common.util.encryption

import android.util.Base64
import com.mivano.common.log.TraceUtil
import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtil {

    /**
     * Each read returns a fresh random value: a UUID with dashes removed, 32 hex characters, so 32
     * UTF-8 bytes, an AES-256 key.
     */
    val key: String
        get() = UUID.randomUUID().toString().replace("-", "")
    const val CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding"
    const val IV = "0000000000000000"
    const val KEY_ALGORITHM = "AES"
    const val ENCODING = "UTF-8"

    fun encrypt(source: String, aesKey: String): String {
        return try {
            // The key's UTF-8 length must be a valid AES key size (16, 24 or 32 bytes), otherwise
            // cipher.init throws and "" is returned.
            val keyBytes = aesKey.toByteArray(charset(ENCODING))
            val dataBytes = source.toByteArray(charset(ENCODING))
            val cipher = Cipher.getInstance(CIPHER_ALGORITHM, "BC")
            val ivSpec =
                IvParameterSpec(aesKey.subSequence(0, 16).toString().toByteArray(charset(ENCODING)))
            val keySpec = SecretKeySpec(keyBytes, KEY_ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            // Base64.DEFAULT wraps lines and ends with a newline; decrypt decodes with the same
            // flag.
            Base64.encodeToString(cipher.doFinal(dataBytes), Base64.DEFAULT)
        } catch (e: Exception) {
            TraceUtil.error("EncryptAndDecryptUtil", "encrypt", "", e.message)
            ""
        }
    }

    fun decrypt(encryptText: String?, aesKey: String): String {
        return try {
            val keyBytes = aesKey.toByteArray(charset(ENCODING))
            val encryptTextBytes = Base64.decode(encryptText, Base64.DEFAULT)
            val cipher = Cipher.getInstance(CIPHER_ALGORITHM, "BC")
            val ivSpec =
                IvParameterSpec(aesKey.subSequence(0, 16).toString().toByteArray(charset(ENCODING)))
            val keySpec = SecretKeySpec(keyBytes, KEY_ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            // A wrong key or damaged ciphertext usually fails on padding in doFinal and returns
            // "".
            String(cipher.doFinal(encryptTextBytes), charset(ENCODING))
        } catch (e: Exception) {
            TraceUtil.error("EncryptAndDecryptUtil", "decrypt", "", e.message)
            ""
        }
    }

    fun bytesToHexString(bytes: ByteArray): String {
        val sb = StringBuffer(bytes.size)
        var sTmp: String
        for (i in bytes.indices) {
            // Masking with 0xFF makes the byte unsigned. Example: byte -1 gives "ff" and byte 10
            // gives "a".
            sTmp = Integer.toHexString(0xFF and bytes[i].toInt())
            // Appending the Int 0 adds the character '0', so 10 becomes "0A"; every byte
            // contributes exactly two uppercase characters.
            if (sTmp.length < 2) sb.append(0)
            sb.append(sTmp.uppercase(Locale.getDefault()))
        }
        return sb.toString()
    }

    fun byte2Base64(bytes: ByteArray?): String {
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }
}
