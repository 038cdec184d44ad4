package io.legado.app.model.localBook

import android.net.Uri
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookCatalog
import io.legado.app.data.entities.BookChapter
import io.legado.app.help.book.BookHelp
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.zip.ZipFile
import me.ag2s.epublib.domain.EpubBook
import me.ag2s.epublib.domain.TOCReference
import me.ag2s.epublib.epub.EpubReader
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeTraversor
import org.jsoup.select.NodeVisitor

/**
 * Local EPUB books: a book's url is the path of its file on this device. Chapters are the book's
 * content files in reading order; the catalog is its table of contents.
 */
object LocalBook {

    private val blockTags = setOf(
        "p", "div", "br", "h1", "h2", "h3", "h4", "h5", "h6", "li", "tr", "section",
        "article", "blockquote", "pre", "hr", "dd", "dt", "title"
    )

    /** Adds the book at the file to the shelf (keeping where the reader stands in it) and returns it. */
    fun importFile(uri: Uri, fileKey: String?): Book {
        val path = uri.path ?: throw FileNotFoundException(uri.toString())
        val file = File(path)
        if (!file.exists()) throw FileNotFoundException(path)
        val epub = readEpub(file)
        val book = appDb.bookDao.getBook(path) ?: Book(bookUrl = path)
        book.fileKey = fileKey
        book.name = epub.metadata.firstTitle?.takeIf { it.isNotBlank() } ?: file.nameWithoutExtension
        book.totalChapterNum = epub.contents.size
        appDb.bookDao.insert(book)
        return book
    }

    fun getBookInputStream(book: Book): InputStream {
        val file = File(book.bookUrl)
        if (!file.exists()) throw FileNotFoundException(book.bookUrl)
        return FileInputStream(file)
    }

    /** The table of contents: a parent entry's group is its own index, its descendants' the root's index and one '#' a level. */
    fun getCatalogList(book: Book): List<BookCatalog> {
        val epub = readEpub(File(book.bookUrl))
        val list = ArrayList<BookCatalog>()
        fun add(refs: List<TOCReference>, rootIndex: Int?, depth: Int) {
            refs.forEach { ref ->
                val index = list.size
                val groupId = when {
                    rootIndex != null -> rootIndex.toString() + "#".repeat(depth)
                    ref.children.isNotEmpty() -> index.toString()
                    else -> ""
                }
                val href = ref.resource?.href ?: ""
                list.add(BookCatalog(book.bookUrl, index, ref.title.orEmpty(), href, groupId,
                    anchorPos(epub, href, ref.fragmentId)))
                add(ref.children, rootIndex ?: index, depth + 1)
            }
        }
        add(epub.tableOfContents.tocReferences, null, 0)
        if (list.isEmpty()) {
            epub.contents.forEachIndexed { i, res ->
                list.add(BookCatalog(book.bookUrl, i, "", res.href, ""))
            }
        }
        return list
    }

    /** One chapter a content file, titled by the first catalog entry that points at it (or the one before). */
    fun getChapterList(book: Book, catalogs: List<BookCatalog>): List<BookChapter> {
        val epub = readEpub(File(book.bookUrl))
        var lastTitle = ""
        val chapters = epub.contents.mapIndexed { index, res ->
            val title = catalogs.firstOrNull { it.href == res.href }?.title ?: lastTitle
            lastTitle = title
            BookChapter(book.bookUrl, index, res.href, title)
        }
        book.totalChapterNum = chapters.size
        return chapters
    }

    /** The chapter's text: one paragraph a line. */
    fun getContent(book: Book, chapter: BookChapter): String? {
        val epub = readEpub(File(book.bookUrl))
        val res = epub.resources.getByHref(chapter.href) ?: return null
        return htmlToText(String(res.data, StandardCharsets.UTF_8), null).first
    }

    /** Takes the book off the shelf with its chapters, catalog, marks and caches; deleteOriginal also deletes its file. */
    fun deleteBook(book: Book, deleteOriginal: Boolean) {
        BookHelp.clearCache(book)
        appDb.bookChapterPageCacheDao.deleteByBook(book.bookUrl)
        appDb.bookCatalogDao.deleteByBook(book.bookUrl)
        appDb.bookChapterDao.deleteByBook(book.bookUrl)
        appDb.bookmarkDao.deleteByBookUrl(book.bookUrl)
        appDb.bookDao.delete(book)
        if (deleteOriginal) {
            File(book.bookUrl).delete()
        }
    }

    private fun readEpub(file: File): EpubBook = ZipFile(file).use { EpubReader().readEpub(it) }

    private fun anchorPos(epub: EpubBook, href: String, fragmentId: String?): Int {
        if (fragmentId.isNullOrEmpty()) return 0
        val res = epub.resources.getByHref(href) ?: return 0
        return htmlToText(String(res.data, StandardCharsets.UTF_8), fragmentId).second ?: 0
    }

    /** The text of the page's body, and where in it the element with the anchor id starts. */
    private fun htmlToText(html: String, anchorId: String?): Pair<String, Int?> {
        val body = Jsoup.parse(html).body()
        val sb = StringBuilder()
        var anchorPos: Int? = null
        NodeTraversor.traverse(object : NodeVisitor {
            override fun head(node: Node, depth: Int) {
                if (node is TextNode) {
                    sb.append(node.text())
                } else if (node is Element) {
                    if (anchorId != null && anchorPos == null && node.id() == anchorId) {
                        anchorPos = normalize(sb.toString()).length
                    }
                    if (node.tagName() in blockTags) sb.append('\n')
                }
            }

            override fun tail(node: Node, depth: Int) {
                if (node is Element && node.tagName() in blockTags) sb.append('\n')
            }
        }, body)
        return normalize(sb.toString()) to anchorPos
    }

    private fun normalize(text: String): String =
        text.lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString("\n")
}
