/*
 * Turns a font URL into a Typeface by checking an in-memory cache first, then a file in the app's
 * external files directory, then downloading into that same file. Memory and disk use one key, the
 * md5 of the URL prefixed with font-. Only typefaces that were created successfully are cached.
 */
package com.mivano.databox.core.app.files

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.mivano.common.collections.FixedSizeLinkedHashMap
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.http.HttpUtilExt
import com.mivano.common.util.MD5Util
import java.io.File

object FontManager {

    @JvmField
    val cache = FixedSizeLinkedHashMap<String, Typeface>(10)

    const val FONT_LXGWWENKAIMONO_BOLD2 =
        "https://cdn.example/resources/0.0.9/font/lxgwwenkaimono_bold2.ttf"

    suspend fun TextView.bindTypeface(fontUrl: String?) {
        // A null result leaves the view's current typeface as it was.
        val typeface = createTypeface(context, fontUrl)
        if (typeface != null) {
            setTypeface(typeface)
        }
    }

    suspend fun createTypeface(context: Context, fontUrl: String?): Typeface? {
        if (fontUrl.isNullOrEmpty()) return null

        val targetName = buildTargetName(fontUrl)
        cache[targetName]?.let { return it }

        val targetFile = buildTargetFile(context, targetName)

        // A file that exists but cannot be loaded also leads to a download into the same path.
        var typeface = createTypeface(targetFile)
        if (typeface == null) {
            val downloadFile = HttpUtilExt
                .download(fontUrl, targetFile.path)
                .getOrNull()
            typeface = createTypeface(downloadFile)
        }

        if (typeface != null) {
            cache[targetName] = typeface
        }
        return typeface
    }

    fun buildTargetName(fontUrl: String): String = "font-${MD5Util.md5(fontUrl)}"

    fun buildTargetFile(context: Context, targetName: String): File {
        return File(context.getExternalFilesDir(null), targetName)
    }

    fun createTypeface(targetFile: File?): Typeface? {
        if (targetFile == null) return null
        try {
            return if (targetFile.exists() && targetFile.isFile) {
                Typeface.createFromFile(targetFile)
            } else {
                null
            }
        } catch (e: Exception) {
            TraceUtil.error("FontManager", "createTypeface failed", e)
        }
        return null
    }
}
