/*
 * Turns a plain-text file into an EPUB book. convertToEPub detects the charset and reads the file
 * line by line. A line matching CHAPTER_HEAD_REGEX becomes an h1 and starts a new chapter; other
 * lines become p elements. Each finished chapter goes through tryAddSection, which writes it as a
 * standalone XHTML file in the work directory, registers it as a resource and adds it as a section
 * of the lazily built book. If no chapter was added by the end, the text is split by size instead.
 * Chapter ids come from the book's resource count, so sections must be added one at a time, in
 * order.
 */
package com.mivano.databox.book.convert

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset
import me.ag2s.epublib.domain.EpubBook
import me.ag2s.epublib.epub.EpubWriter
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.mozilla.universalchardet.UniversalDetector
import timber.log.Timber

/**
 * 如果是 TXT 输入文件，输出是一个 Epub 文件的操作
 */
class TxtConverter(inputTxtFilePath: String, val defaultWorkDir: String) {
    val txtSourceFile = File(inputTxtFilePath)

    // 当前转换所使用的工作目录，由 convertToEPub 设定
    private var currentWorkDir: String = defaultWorkDir

    /**
     * Created on first use, with the text file's name minus its extension as the title.
     */
    val book: EpubBook by lazy {
        EpubBook().apply {
            metadata.addTitle(txtSourceFile.nameWithoutExtension)
        }
    }

    // 对 Epub 文件的读写操作
    val epubWorker by lazy {
        EPubWorker(
            bookPath = null,
            defWorkDir = defaultWorkDir,
            inputBook = book
        )
    }

    val htmlWorker = HtmlProcessor()

    /**
     * 从这里开始，我们的执行步骤
     * 1. 识别文件内的 chapter 命名结构
     *      确认是否有 <卷xx> <第一xx章>（此物前缀）
     * 2. 逐行扫描文件
     *      在转到下一章节时，把之前的已有内容，加入 book 对象列表中
     *
     * 每一个章节的正文内容，我们会创建一个文件来承接上下文
     * 各个内容，会以该文件的文件名的命名 register 到 book 对象上。
     */
    fun convertToEPub(workDir: String = defaultWorkDir, epubOutputFilePath: String) {
        val workDirFile = File(workDir)
        if (!workDirFile.exists()) {
            workDirFile.mkdir()
        }
        check(workDirFile.exists()) { "Cannot create workDir:$workDir" }
        // addBookSection builds its output paths from this, so it must be set before any section
        // is added.
        currentWorkDir = workDir

        // 当前的全文行内容
        val chapterList = mutableListOf<Node>()
        val chapterMatcher = CHAPTER_HEAD_REGEX.toRegex()
        var lastChapterName: String? = null

        // 分析输入文件的编码，JVM 默认可能会有差异。因此尽量明确设定，识别不出时按 GBK 处理
        val stream = FileInputStream(txtSourceFile)

        // The detector reads from the stream. When it cannot tell the charset, GBK is used.
        val charsetName = UniversalDetector.detectCharset(stream) ?: "GBK"

        stream.close()
        // Stays true only while every line read so far is empty; after the first non-empty line it
        // stays false for the rest of the file.
        var isEmptyContent = true
        txtSourceFile.forEachLine(charset = Charset.forName(charsetName)) {
            var element: Element

            if (chapterMatcher.containsMatchIn(it)) {
                // 新增章节  目前先软匹配，先不做各种严格格式的匹配
                Timber.i("chapter found: $it")

                // Flushes the previous chapter. On the first heading lastChapterName is null, so
                // the lines collected before it get a default title.
                tryAddSection(lastChapterName, chapterList, false, isEmptyContent = false)

                // 准备开始新的章节
                chapterList.clear()
                lastChapterName = it

                // The heading line itself becomes the h1 at the start of the new chapter's list.
                element = Element("h1")
            } else {
                element = Element("p")
            }

            element.text(it)

            if (it.isNotEmpty()) {
                isEmptyContent = false
            }

            chapterList.add(element)
        }

        // 最后一段章节内容的追加
        if (chapterList.isNotEmpty()) {
            // The final flush is the only call with isLastChapter set to true.
            tryAddSection(lastChapterName, chapterList, true, isEmptyContent = isEmptyContent)
        }

        // 数据的处理步骤
        val epubWriter = EpubWriter()

        epubWriter.write(book, FileOutputStream(File(epubOutputFilePath)))
    }

    /**
     * @param inputTitle 对应的章节标题
     * @param elements 当前待处理的正文内容
     */
    fun tryAddSection(inputTitle: String?, elements: List<Node>, isLastChapter: Boolean = false, isEmptyContent: Boolean = false) {
        val chapterLimitSize = CHAPTER_LIMIT_SIZE
        var title = inputTitle

        // Example: in a file with no headings, the title is null, isLastChapter is true and no
        // resources exist, so the first branch is skipped and the title becomes "正文", or "" if
        // every line was empty.
        if (title.isNullOrEmpty()) {
            // 如果 txt 中没有明确的章节命名规则，或没有卷章
            // 则按所处位置使用默认标题
            title = if (!isLastChapter && book.resources.size() == 0 && title.isNullOrEmpty()) {
                "前言"
            } else if (isEmptyContent) {
                ""
            } else "正文"
        }

        // Every earlier heading adds a resource, so this split by size happens only when the file
        // has no heading lines at all.
        if (isLastChapter && book.resources.isEmpty()) {
            // 如果正文没有任何的卷 / 章节标题的情况，则按长度自动切割
            tryAddLimitSizeSection(title, elements, chapterLimitSize)
            return
        }

        addBookSection(title, elements)
    }

    fun addBookSection(chapterTitle: String, elements: List<Node>) {
        // The id is derived from the resource count. With 2 resources, this writes
        // "<workDir>/chapter-3.xhtml".
        val chapterId = "chapter-${book.resources.size() + 1}"
        val outputFullPath = "$currentWorkDir/$chapterId.xhtml"

        htmlWorker.saveSnipToStandaloneFile(
            htmlSnip = elements,
            outputFileName = outputFullPath
        )

        // 直接给入相对路径
        val resource = epubWorker.addNewContent(
            contentId = chapterId,
            file = File(outputFullPath),
            href = "$chapterId.xhtml",
        )

        // Adding the resource raises the count, so the next chapter gets the next id.
        book.resources.add(resource)
        book.addSection(chapterTitle, resource)
    }

    /**
     * 如果单章节的输入文本过大，则自动分割成多章（兼容无任何卷 / 章节名的 txt 输入）
     *
     * @param chapterLimitSize 以 html 字符数作为单位的自动切割章节时，单一章节允许的最大长度
     */
    fun tryAddLimitSizeSection(titleSeed: String, elements: List<Node>, chapterLimitSize: Long) {
        // Example: with a limit of 15000 and elements of 6000 characters each, the third element
        // brings the total to 18000, and those three are flushed as "seed - 1". The element that
        // crosses the limit stays in its part, so a part can run past the limit.
        val tempListPool = mutableListOf<Node>()
        var currentLength = 0L
        var chapterIndex = 0

        fun getCurrentTitle(): String =
            if (chapterIndex != 0) "$titleSeed - $chapterIndex" else titleSeed

        elements.forEach {
            tempListPool.add(it)
            currentLength += it.outerHtml().length

            if (currentLength >= chapterLimitSize) {
                chapterIndex++
                val newTitle = getCurrentTitle()

                val newElem = Element("h1")
                newElem.text(newTitle)
                // The heading goes in at the front, so each part starts with its own title.
                tempListPool.add(0, newElem)

                addBookSection(newTitle, tempListPool)

                // Clearing here is fine because saveSnipToStandaloneFile clones the nodes it
                // writes.
                tempListPool.clear()
                currentLength = 0
            }
        }

        if (tempListPool.isNotEmpty()) {
            // The leftover part comes after chapterIndex full parts, so it is numbered
            // chapterIndex + 1. If no part ever reached the limit, it keeps the plain seed title.
            val newTitle = if (chapterIndex != 0) "$titleSeed - ${chapterIndex + 1}" else titleSeed
            val newElem = Element("h1")
            newElem.text(newTitle)
            tempListPool.add(0, newElem)

            addBookSection(newTitle, tempListPool)
        }
    }

    companion object {
        /**
         * Matches lines such as "第十二章 开端" or "# 卷3": optional # and spaces, 第 or 卷, then ASCII,
         * full-width or Chinese numerals, then 章, 卷 or 回.
         */
        const val CHAPTER_HEAD_REGEX =
            "([\\\\n][# ]*[第卷][ 0123456789一二三四五六七八九十零〇百千两１２３４５６７８９０]*[章卷回].*)|(^[# ]*[第卷][ 0123456789一二三四五六七八九十零〇百千两１２３４５６７８９０]*[章卷回].*)"
        /**
         * The largest auto-split chapter, counted in characters of the elements' outer HTML.
         */
        const val CHAPTER_LIMIT_SIZE = 15 * 1000L
    }
}
