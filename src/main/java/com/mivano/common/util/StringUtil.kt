/*
 * Groups string helpers that avoid throwing on awkward input: size-capped concatenation, a
 * file-name character check, SHA-256 hashing to hex, an index-tolerant substring and escaping of
 * stray percent signs. Failures are logged or reported and become an empty or partial result.
 */
package com.mivano.common.util

import android.text.TextUtils
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesUtil
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Matcher
import java.util.regex.Pattern

object StringUtil {
    const val STRING_SIZE_LIMIT = 3 * 1024 * 1024

    @JvmStatic
    fun toString(vararg descriptions: Any?): String {
        if (descriptions.isEmpty()) return ""
        val builder = StringBuilder()
        for (description in descriptions) {
            val s = try {
                "$description"
            } catch (e: OutOfMemoryError) {
                HolmesUtil.reportException("StringUtil OOM: $builder", e)
                continue
            }
            if (builder.length + s.length > STRING_SIZE_LIMIT) {
                break
            } else {
                try {
                    builder.append(description ?: "")
                } catch (e: OutOfMemoryError) {
                    HolmesUtil.reportException("StringUtil OOM: $builder", e)
                    break
                }
            }
        }
        return builder.toString()
    }

    /**
     * 正则表达式规则
     */
    const val ILLEGAL_PATTERN = "[/*\\\\?:<>\"|\\t\\r\\n]"

    /**
     * 文件名是否合法
     */
    @JvmStatic
    fun isLegal(string: String?): Boolean {
        // Null or empty input is illegal. Otherwise a slash, asterisk, backslash, question mark,
        // colon, angle bracket, double quote, pipe, tab, CR or LF makes it illegal.
        if (TextUtils.isEmpty(string)) return false
        val p: Pattern = Pattern.compile(ILLEGAL_PATTERN)
        val m: Matcher = p.matcher(string as CharSequence)
        return !m.find()
    }

    @JvmStatic
    fun sha256(input: String): String {
        var result = ""
        try {
            val instance = MessageDigest.getInstance("SHA-256")
            val bytes = input.toByteArray(Charsets.UTF_8)
            instance.update(bytes)
            val digest = instance.digest()
            // Produces 64 lowercase hex chars; if hashing throws, the result stays empty.
            result = toHex(digest)
        } catch (e: NoSuchAlgorithmException) {
            TraceUtil.error("StringUtil", "sha256", "noSuchAlgo", e.message)
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            TraceUtil.error("StringUtil", "sha256", "unsupported", e.message)
            e.printStackTrace()
        }
        return result
    }

    private fun toHex(bytes: ByteArray): String {
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * 安全的 substring 方法
     * @param oldStart 起始位置
     * @param oldEnd 结束位置
     */
    @JvmStatic
    fun String?.safeSubstring(oldStart: Int, oldEnd: Int): String {
        // Negative indexes count from the end, and the indexes are then clamped. On "abcdef", (-3,
        // -1) gives "de", (2, 100) gives "cdef", (-10, 3) gives "abc" and (4, 2) gives "".
        var start = oldStart
        var end = oldEnd
        if (this == null || this.isEmpty()) return ""
        if (end < 0) {
            end += this.length
        }
        if (start < 0) {
            start += this.length
        }
        if (end > this.length) {
            end = this.length
        }
        if (start > end) {
            return ""
        }
        if (start < 0) {
            start = 0
        }
        if (end < 0) {
            end = 0
        }
        return this.substring(start, end).orEmpty()
    }

    /**
     * 安全地解码，遇到特殊字符保留原样
     */
    fun CharSequence.safeDecode(): String {
        // This only escapes and does not decode. Each % not followed by two hex digits becomes
        // %25, so "50%off" turns into "50%25off" while "%41" stays, and a later URL decode keeps
        // the sign literal.
        return this.replace(Regex("%(?![0-9a-fA-F]{2})"), "%25")
    }
}
