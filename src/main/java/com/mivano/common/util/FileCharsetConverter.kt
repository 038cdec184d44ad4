/*
 * Re-encodes files in place into UTF-8. convertFileToUtf8 detects the source charset with
 * UniversalDetector on the IO dispatcher, then passes the file to convert. convert reads each
 * regular file's whole text in the source charset and then overwrites that same file in the target
 * charset. The read must finish before saveFile2Charset opens its FileOutputStream, because
 * opening the stream truncates the file.
 */
package com.mivano.common.util

import com.mivano.common.log.TraceUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.mozilla.universalchardet.UniversalDetector

object FileCharsetConverter {


    /**
     * Returns true both when no conversion was needed and when conversion succeeded. Any
     * Throwable, such as an unsupported detected charset, is logged and turns into false.
     */
    suspend fun convertFileToUtf8(localFile: File): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val utf8 = Charsets.UTF_8;
                val cs = FileInputStream(localFile).use { UniversalDetector.detectCharset(it) };
                // A null or empty detection leaves the file untouched instead of guessing a source
                // charset.
                if (cs == null || cs.isEmpty() || cs == utf8.displayName()) {
                    TraceUtil.info("FileCharsetConverter", "ToUtf8", "notNeed-$cs")
                } else {
                    convert(localFile, cs, utf8.displayName());
                    TraceUtil.info("FileCharsetConverter", "ToUtf8", "success")
                }
                true
            } catch (e: Throwable) {
                TraceUtil.error("FileCharsetConverter", "ToUtf8", e)
                false
            }
        }
    }


    /**
     * 文件编码格式转换
     * @param file
     * @param fromCharsetName
     * @param toCharsetName
     */
    @Throws(Exception::class)
    fun convert(file: File, fromCharsetName: String?, toCharsetName: String?) {
        // A directory's children are converted recursively with the same charset pair; a null
        // listFiles result ends the call silently.
        if (file.isDirectory) {
            val files = file.listFiles() ?: return
            for (file1 in files) {
                convert(file1, fromCharsetName, toCharsetName)
            }
        } else {
            saveFile2Charset(
                file, toCharsetName, getFileContentFromCharset(file, fromCharsetName)
            )
        }
    }

    /**
     * 获取文件按charset编码的内容
     * @param file
     * @param fromCharsetName
     * @return
     * @throws Exception
     */
    @Throws(Exception::class)
    fun getFileContentFromCharset(file: File, fromCharsetName: String?): String {
        if (!Charset.isSupported(fromCharsetName)) {
            throw UnsupportedCharsetException(fromCharsetName)
        }
        val fis = FileInputStream(file)
        val isr = InputStreamReader(fis, fromCharsetName)
        val buf = CharArray(file.length().toInt())
        var n = 0
        while (n < buf.size) {
            val r = isr.read(buf, n, buf.size - n)
            if (r < 0) break
            n += r
        }
        val str = String(buf)
        var st = 0
        var end = str.length - 1
        // Trim leading and trailing characters <= ' ', including unfilled '\u0000' slots
        var startFound = false
        // For example, "  abc\n" plus unfilled zero slots gives st = 2 and end at 'c', so the
        // result is "abc". Real leading and trailing whitespace is stripped too, and
        // whitespace-only content becomes "".
        while (st <= end) {
            var charet = str[if (!startFound) st else end].code <= ' '.code
            if (!startFound) {
                if (!charet) {
                    startFound = true
                } else {
                    st++
                    continue
                }
            } else {
                if (!charet) {
                    break
                }
                end--
            }
        }
        val result = str.subSequence(st, end + 1).toString()
        isr.close()
        return result
    }

    /**
     * 按charset编码格式保存文件
     * @param file
     * @param toCharsetName
     * @param content
     * @throws Exception
     */
    @Throws(Exception::class)
    fun saveFile2Charset(file: File?, toCharsetName: String?, content: String?) {
        // The charset is checked before the output stream opens, so an unsupported name throws
        // without truncating the file.
        if (!Charset.isSupported(toCharsetName)) {
            throw UnsupportedCharsetException(toCharsetName)
        }
        val fos = FileOutputStream(file)
        fos.use {
            val osw = OutputStreamWriter(fos, toCharsetName)
            osw.use { osw.write(content) }
        }
    }
}
