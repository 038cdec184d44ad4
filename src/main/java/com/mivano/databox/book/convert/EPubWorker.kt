/*
 * Loads an EPUB into memory once, or adopts a given EpubBook, and provides the operations
 * EPubOptimizer needs. It extracts content resources to files under a work directory, flattens the
 * table of contents depth-first, finds the TOC entry for a resource, and registers new resources
 * in the book and spine. Methods that need the book throw IllegalStateException when loading
 * failed.
 */
package com.mivano.databox.book.convert

import android.os.Build
import com.mivano.common.log.TraceUtil
import me.ag2s.epublib.domain.EpubBook
import me.ag2s.epublib.domain.Resource
import me.ag2s.epublib.domain.SpineReference
import me.ag2s.epublib.domain.TOCReference
import me.ag2s.epublib.epub.EpubReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.zip.ZipFile

class EPubWorker(val bookPath :String?, val defWorkDir :String ,inputBook :EpubBook? = null ) {
    companion object{
        const val TAG = "EPubWorker"
    }
    // Read the book once; fall back to GBK entry names when the default charset fails
    val book: EpubBook? = inputBook ?: runCatching {
        try {
            val zip = ZipFile(bookPath)
            try {
                EpubReader().readEpub(zip)
            } catch (e: Exception) {
                zip.close()
                throw e
            }
        }catch (e: Exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                EpubReader().readEpub(ZipFile(bookPath, Charset.forName("GBK")))
            } else {
                null
            }
        }
    }.getOrNull()

    fun extraAllContent(extraDir :String = defWorkDir){
        if (book == null) {
            throw IllegalStateException("File not found: $bookPath")
        }
        book.contents?.forEach {
            extraContent(it, extraDir)
        }
    }
    /**
     * Writes the resource's bytes to extraDir/href, replacing any existing file and creating
     * parent directories. An href that escapes extraDir raises IllegalArgumentException.
     */
    fun extraContent(content :Resource, extraDir :String = defWorkDir):File{
        TraceUtil.trace(TAG, " extra content: ${content.id}, ${content.href}, ${content.getMediaType()}")

        //创建待提取的文件
        val file = File(extraDir + "/" + content.href)
        if (!isInsideDir(File(extraDir + "/"), file)) {
            throw IllegalArgumentException("Invalid content path: ${content.href}")
        }
        if(file.exists()){  file.delete() }
        val fileDir = file.getParentFile()
        if (fileDir != null && !fileDir.exists()){    fileDir.mkdirs() }

        //提取原文件
        FileOutputStream(file).use {
            content.inputStream.use { input -> input.copyTo(it) }
        }
        TraceUtil.trace(TAG, "extra content:${content.href}, ${file.length()}")
        return file
    }

    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    /**
     * Consumes the iterator up to and including the match, leaving it positioned for the caller.
     * If nothing matches, it returns the last reference read, not null. It returns null only for
     * an empty iterator.
     */
    fun findFirstTOCReference(iterator: Iterator<TOCReference>, content: Resource): TOCReference? {
        var toc : TOCReference? = null
        while (iterator.hasNext()){
            toc = iterator.next()
            if(toc?.resource == content){
                break
            }
        }
        return toc
    }
    /**
     * Pre-order traversal: a parent comes before its children. For example, A with child B, which
     * has child C, followed by D, gives A, B, C, D.
     */
    fun getFlattedTOCReferences(): List<TOCReference> {
        book?.let {
            val tocHierachy = book.tableOfContents.tocReferences

            val totalFlattedList = ArrayList<TOCReference>()
            tocHierachy.forEach {
                totalFlattedList.add(it)
                val subList = getSubFlattedList(it.children)
                totalFlattedList.addAll(subList)
            }
            return totalFlattedList
        } ?:run {
            throw IllegalStateException("File not found: $bookPath")
        }
    }

    fun getSubFlattedList(list: List<TOCReference>): List<TOCReference> {
        if (list.isNotEmpty()){
            val subList = ArrayList<TOCReference>()
            list.forEach {
                subList.add(it)
                subList.addAll(getSubFlattedList(it.children))
            }
            return subList
        }

        return listOf()
    }
    /**
     * Adds the file as a resource with the given id and href. It is appended to the end of the
     * spine only when no spine reference already has that id.
     */
    fun addNewContent(contentId: String, file: File, href: String): Resource {
        book?.let {
            val new = FileInputStream(file).use {
                Resource(it,href).apply { this.id = contentId }
            }
            book.resources.add(new)
            val idx = book.spine.findFirstResourceById(new.id)
            if (idx < 0){
                book.spine.addSpineReference(SpineReference(new))
            }
            return new
        } ?:run {
            throw IllegalStateException("File not found: $bookPath")
        }
    }

}
