/*
 * Splits an EPUB whose text sits in one XHTML resource into one XHTML resource per
 * table-of-contents anchor, then rewrites the EPUB file in place. EPubWorker owns the in-memory
 * book: it extracts resources to a work directory, flattens the TOC and adds new resources.
 * HtmlProcessor finds anchor elements, writes the snippets and cleans markup. The flow is
 * optimizeEPub, then updateBookTocBySeparatedContent for each XHTML resource, then
 * cleanExistContent when a split is impossible, and last updateEntireBook. Extracted and split
 * files go into the work directory before they are read back into resources.
 */
package com.mivano.databox.book.convert

import com.mivano.common.log.TraceUtil
import me.ag2s.epublib.domain.Resource
import me.ag2s.epublib.epub.EpubWriter
import me.ag2s.epublib.util.IOUtil
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

class EPubOptimizer(val epubFilePath :String, val defWorkDir :String) {
    companion object{
        const val TAG = "EPubOptimizer"
    }

    /**
     * Built once with the object, so every method here edits the same EpubBook that
     * updateEntireBook later writes.
     */
    val epubWorker: EPubWorker = EPubWorker(epubFilePath, defWorkDir)
    val htmlWorker : HtmlProcessor = HtmlProcessor()
    fun optimizeEPub(workDir :String = defWorkDir) :Boolean{
        //准备工作目录
        val workDirFile = File(workDir)
        // mkdir creates only the last level, so a missing parent leaves the directory absent and
        // the next check raises IllegalStateException.
        if(!workDirFile.exists()){ workDirFile.mkdir()}
        if(!workDirFile.exists()){
            error("Cannot create workDir:$workDir")
        }
        //读取书籍
        val book = epubWorker.book
        if(book == null){
            error("File not found: $epubFilePath")
        }
        val toc = book.contents.filter { it.getMediaType().name == "application/xhtml+xml" }
        // With more than one XHTML content resource it returns false and leaves the file on disk
        // unchanged.
        if (toc.size > 1){
            return false
        }

        var anyContentUpdated = false
        val totalContentsUpdated = ArrayList<Resource>()
        toc.forEach {
            TraceUtil.trace(TAG, " raw content: ${it.id}, ${it.href}, ${it.getMediaType()}")
            val updated = updateBookTocBySeparatedContent(it, workDir)
            if(updated){
                // The chapter resources were already added by addNewContent, so the unsplit
                // original is dropped from the resources and from the spine.
                book.resources.remove(it.href)
                val idx = book.spine.findFirstResourceById(it.id)
                book.spine.spineReferences.removeAt(idx)
            }else{
                cleanExistContent(it)
                totalContentsUpdated.add(it)
            }
            anyContentUpdated = anyContentUpdated || updated
        }
        // Runs even when nothing was split, because cleanExistContent has replaced resource data
        // only in memory.
        updateEntireBook()
        return true
    }

    fun updateEntireBook(){
        // Overwrites the same path the book was read from, with the whole in-memory book.
        EpubWriter().write(epubWorker.book,FileOutputStream(File(epubFilePath)))
        File(epubFilePath).setLastModified(System.currentTimeMillis())
    }

    
    /**
     * Rewrites the archive once per resource: every entry is copied to a ".tmp" sibling, the entry
     * "OEBPS/<href>" takes the resource's current data, and the temp file then replaces the
     * original. Resources stored outside OEBPS/ match no entry and are left unchanged.
     */
    fun updateBookPartialContent(contentToUpdate :List<Resource>){

        for(item in contentToUpdate) {
            val inputPath = epubFilePath
            val outputPath = "$epubFilePath.tmp"

            ZipFile(inputPath).use { srcFile ->
            ZipOutputStream(FileOutputStream(outputPath)).use { tempZipFile ->

            val entries = srcFile.entries()
            while(entries.hasMoreElements()) {
                val entry = entries.nextElement()
                if(entry.name == "OEBPS/${item.href}") {
                    // 对于要更新的条目，创建一个新的ZipEntry并写入新的内容
                    tempZipFile.putNextEntry(ZipEntry(entry.name))
                    item.inputStream.use { inputStream ->
                        inputStream.copyTo(tempZipFile)
                    }
                }else{
                    // 对于其他条目，只是复制原来的ZipEntry
                    tempZipFile.putNextEntry(entry)
                    srcFile.getInputStream(entry).use { inputStream ->
                        inputStream.copyTo(tempZipFile)
                    }
                }
                // 写入完毕后关闭当前条目
                tempZipFile.closeEntry()
            }
            }
            }
            // Runs after both use blocks have closed the zip streams, so the temp archive is
            // complete before it is copied.
            File(outputPath).copyTo(File(inputPath), overwrite = true)
            File(outputPath).delete()
        }
    }

    /**
     * Extracts into the worker's default directory, not into the workDir given to optimizeEPub. A
     * missing extracted file leaves the resource untouched.
     */
    fun cleanExistContent(content :Resource){
        //提取内容
        val rawContentFile = epubWorker.extraContent(content)
        if (!rawContentFile.exists()){
            return
        }
        //清理内容的格式
        val cleanFile = htmlWorker.cleanContent(rawContentFile)
        //更新内容
        FileInputStream(cleanFile).use {
            content.setData(IOUtil.toByteArray(it))
        }
    }

    /**
     * Cuts the body at each TOC anchor. For example, with body children h1#c1, p, p, h1#c2, p and
     * TOC entries c1 and c2, c1.xhtml gets the first three elements and c2.xhtml the last two.
     * Each TOC reference is pointed at its new resource.
     */
    fun updateBookTocBySeparatedContent(content :Resource, workDir :String) :Boolean{
        //提取内容
        val rawContentFile = epubWorker.extraContent(content, workDir)
        if (!rawContentFile.exists()){
            return false
        }
        //准备一个目录结构平面化的TOC列表
        val flattedTOCReferences = epubWorker.getFlattedTOCReferences()
        // One iterator is shared. findFirstTOCReference advances it to this content's entry, and
        // the loop below keeps calling next() from there.
        val iterator = flattedTOCReferences.iterator()

        //找到第一个指向当前content的TOC
        var tocRef = epubWorker.findFirstTOCReference(iterator, content)
        // A TOC entry for the whole file (a TXT book with no chapter headings) has no anchor to
        // cut at.
        if(tocRef?.fragmentId == null){
            return false
        }

        //分离内容
        val doc = Jsoup.parse(rawContentFile, null)
        val body = doc.body()
        if (body == null){
            return false
        }

        val allElements = body.allElements
        if (allElements == null ||allElements.isEmpty()){
            return false
        }
        // Starts at the first body child, so content before the first anchor goes into the first
        // chapter file.
        var child = doc.body().children().first()
        val tempEL :MutableList<Element> = ArrayList()
        while (tocRef != null) {
            // Takes the next TOC entry in flattened order. Its anchor marks where the current
            // chunk ends.
            val tocCur = if(iterator.hasNext()) iterator.next() else null
            val sibEl = tocCur?.let {
                htmlWorker.getDirectChildElem(body,
                    tocCur.fragmentId)
            }

            // When sibEl is null, because the TOC is exhausted or the anchor is not a direct
            // child, this collects every remaining child.
            while (child != null && child != sibEl){
                tempEL.add(child)
                child = child?.nextElementSibling()
            }
            val subContentPath = "${tocRef.fragmentId}.xhtml"
            val subContentTempFilePath = workDir + "/" + subContentPath
            // The file name comes from the fragment id, so an id such as "../x" would escape
            // workDir. It is rejected here.
            if (!isInsideDir(File(workDir + "/"), File(subContentTempFilePath))) {
                throw IllegalArgumentException("Invalid content path: $subContentPath")
            }
            htmlWorker.saveSnipToStandaloneFile(tempEL, subContentTempFilePath)
            tocRef.resource = epubWorker.addNewContent(tocRef.fragmentId, File(subContentTempFilePath), subContentPath)
            tempEL.clear()
            tocRef = tocCur
        }
        return true
    }

    /**
     * Canonical paths resolve ".." and symlinks. The trailing separator stops "/work2" from
     * counting as inside "/work".
     */
    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }
}
