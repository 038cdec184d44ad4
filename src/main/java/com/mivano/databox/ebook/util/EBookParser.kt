/*
 * Turns source ebook files into EPUB files stored beside them, named by appending .epub to the
 * full name, so a.mobi becomes a.mobi.epub. An EPUB already at that path is reused without
 * converting again. ensureFileType sends MOBI, AZW and AZW3 to the native converter and passes
 * EPUB through, and splitOptimize writes EPubOptimizer output into the app cache.
 */
package com.mivano.databox.ebook.util

import android.annotation.SuppressLint
import android.content.Context
import com.mivano.databox.book.convert.EPubOptimizer
import com.mivano.databox.book.convert.TxtConverter
import com.mivano.databox.ebook.BookExceptionHelper
import com.mivano.databox.library.AppContext
import com.hyperionics.ebookconverter.ConvLib
import java.io.File
import java.io.IOException

internal object EBookParser {

    /**
     * Converts through a temporary folder in the source folder named by the current time in
     * milliseconds, removed once the converter returns.
     */
    @SuppressLint("ApplySharedPref")
    @Throws(RuntimeException::class, IOException::class)
    fun convertTxt2Epub(context: Context, file: File): File {
        if (file.exists().not()) {
            throw BookExceptionHelper.PathEmptyException("File not exists: ${file.absoluteFile}")
        }
        val parentFile = file.parent
        val epubFile = File(parentFile, file.name + ".epub")
        if (epubFile.exists().not()) {
            val outputPath = file.parent + "/" + System.currentTimeMillis()
            TxtConverter(file.absolutePath, outputPath).convertToEPub(
                epubOutputFilePath = epubFile.absolutePath
            )
            // Preferences named after the EPUB file are cleared synchronously with commit so
            // nothing stored under that name carries over to the new file; failures here are
            // ignored.
            runCatching {
                // clear preferences stored under the converted book's name
                context.getSharedPreferences(file.name + ".epub", Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .commit()
            }
            File(outputPath).deleteRecursively()
        }
        // A converter that returns without writing output is reported here instead of returning a
        // missing file.
        if (epubFile.exists().not()) {
            throw BookExceptionHelper.InvalidParameterTxtException("Convert file is missing: ${epubFile.absolutePath}")
        }
        return epubFile
    }

    @Throws(RuntimeException::class)
    fun convertMobi2Epub(context: Context, file: File): File {
        if (file.exists().not()) {
            throw BookExceptionHelper.PathEmptyException("File not exists: ${file.absoluteFile}")
        }
        val epubFile = File(file.parent, file.name + ".epub")
        if (epubFile.exists().not()) {
            val result = ConvLib.mobiToEpubNative(file.absolutePath, epubFile.absolutePath)
            // The native converter signals failure with a negative result; zero or above counts as
            // success.
            if (result < 0) {
                throw BookExceptionHelper.InvalidParameterMobiException("Convert to mobi failed: ${file.absolutePath}")
            }
        }
        if (epubFile.exists().not()) {
            throw BookExceptionHelper.InvalidParameterMobiException("Convert file is missing: ${epubFile.absolutePath}")
        }
        return epubFile
    }

    @Throws(IOException::class)
    fun splitOptimize(epubFile: File) {
        // The folder name is the hash code of the file name alone, so same-named EPUBs in
        // different folders share it; clearing it first keeps earlier output out of the new run.
        val outputFolderFile = File(AppContext.get().applicationContext.cacheDir.absolutePath + "/" + epubFile.name.hashCode())
        if (outputFolderFile.exists()) {
            outputFolderFile.deleteRecursively()
        }

        EPubOptimizer(epubFile.absolutePath, outputFolderFile.absolutePath).optimizeEPub()
    }

    fun ensureFileType(sourceFile: File): File {
        // Matching is case sensitive on the text after the last dot, so book.MOBI or a txt file
        // falls to else and throws.
        val destFile: File? = when (sourceFile.extension) {
            "mobi", "azw", "azw3" ->
                convertMobi2Epub(AppContext.get(), sourceFile)

            "epub" ->
                sourceFile

            else ->
                null
        }
        return destFile
            ?: throw BookExceptionHelper.InvalidParameterParseException(message = "File is not a support ebook type: $sourceFile")
    }
}
