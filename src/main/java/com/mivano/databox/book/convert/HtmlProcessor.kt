/*
 * Turns HTML into XHTML files for book content. Documents are parsed from a file or built from a
 * list of nodes. Each one is set to XML output syntax, filtered through the Safelist from
 * getSafelist, then given an XML declaration, an XHTML 1.1 doctype and xmlns by addDocDeclaration
 * before it is written out. adjustHtmlHeader adds the same header to a parsed file, but only when
 * the file has no doctype. getDirectChildElem walks up from an id to the ancestor that sits
 * directly under a given root. The class keeps no state, so its methods can be called in any
 * order.
 */
package com.mivano.databox.book.convert

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.DocumentType
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.XmlDeclaration
import org.jsoup.safety.Cleaner
import org.jsoup.safety.Safelist

/**
 * 处理 html 内容时，主要的功能以下是辅助功能：用于增加一些模板化的 html 头部，或需要去处理大量的 html 修改、获取内容时，该 class 会提供一些辅助函数，
 * 帮助用户完成一部分功能。
 */
class HtmlProcessor {

    /**
     * 根据传入参数填充 html 文件的头部
     * @param origin 需要处理的 html 文件路径
     * @param target 处理结果的输出路径
     */
    fun adjustHtmlHeader(origin: String, target: String) {
        val f = File(origin)
        if (!f.exists()) {
            println("file not found")
        }

        println(f.length().toString())
        // A null charset lets jsoup detect the encoding from the file itself.
        val document = Jsoup.parse(f, null)
        // XML syntax makes void elements self-close, for example writing br as <br />, which XHTML
        // needs.
        document.outputSettings().syntax(Document.OutputSettings.Syntax.xml)

        // The header is added only when no doctype exists; an existing doctype is left unchanged
        // and printed.
        if (document.documentType() == null) {
            val declaration = XmlDeclaration("xml", false).apply {
                attr("version", "1.0")
                attr("standalone", "no")
            }
            document.insertChildren(
                0, declaration
            )
            // The declaration goes in at index 0 and the doctype at 1, so the prolog always reads
            // declaration first, then doctype.
            document.insertChildren(
                1,
                DocumentType(
                    "html",
                    "-//W3C//DTD XHTML 1.1//EN",
                    "http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd"
                )
            )
            // Only a top-level node named html among the document's direct children gets xmlns; if
            // there is none, nothing is set.
            document.childNodes().firstOrNull { it.nodeName() == "html" }?.attr(
                "xmlns",
                "http://www.w3.org/1999/xhtml"
            )
        } else {
            println(document.documentType())
        }

        // The target is overwritten, or created if it does not exist.
        BufferedWriter(FileWriter(target)).use { it.write(document.html()) }
        println("done!")

    }

    /**
     * 根据传入内容 Html 生成一个基于文件的新 XHtml。注意有一个地雷，它会修改原始的文件本身。
     */
    fun cleanContent(file: File): File {
        check(file.exists()) { "File not exist: ${file.absolutePath}" }

        val document = Jsoup.parse(file, null)
        document.outputSettings().syntax(Document.OutputSettings.Syntax.xml)

        // The cleaner builds a new document and copies into it only the safelisted body content,
        // so any prolog has to be added afterwards.
        val cleanedDocument = Cleaner(getSafelist()).clean(document)

        addDocDeclaration(cleanedDocument)

        // Writes back over the input file, and the same File object is returned.
        BufferedWriter(FileWriter(file.absolutePath)).use { it.write(cleanedDocument.html()) }
        return file
    }

    fun saveSnipToStandaloneFile(
        htmlSnip: List<Node>,
        outputFileName: String
    ) {
        val samplesOutDir = File("outputs")
        if (!samplesOutDir.exists()) {
            samplesOutDir.mkdir()
        }

        val document = Document(null)
        document.outputSettings().syntax(Document.OutputSettings.Syntax.xml)

        val html = Element("html")
        val body = Element("body")

        // The nodes are cloned so the caller's nodes stay in their own tree; appending the
        // originals would move them out of it.
        body.appendChildren(htmlSnip.map { it.clone() })
        html.appendChild(body)
        document.appendChild(html)

        val cleanedDocument = Cleaner(getSafelist()).clean(document)

        addDocDeclaration(cleanedDocument)

        BufferedWriter(FileWriter(outputFileName)).use { it.write(cleanedDocument.html()) }
    }

    /**
     * 自定义一些允许添加的标签，或属性配置
     */
    fun getSafelist(): Safelist = Safelist.relaxed().apply {
        // 给部分默认过滤了的属性，添加一些允许的配置
        addAttributes("a", "id")

        // 允许 p 标签保留尺寸与对齐属性
        addAttributes("p", "height", "width", "align")
        // font is not in the relaxed list, so it is added here with only color and size kept.
        addTags("font")
        addAttributes("font", "color", "size")

        // 移除 img 的 src 协议限制，使非 http / https 的图片地址（如相对路径）也能保留
        removeProtocols("img", "src", "http", "https")
    }

    fun addDocDeclaration(document: Document) {
        // Usually the html element, whose xmlns is set first. With no child elements, only the
        // prolog is added. Calling this twice adds a second declaration and doctype.
        val firstTag =
            if (document.children()?.isNotEmpty() == true) document.children()[0] else null
        firstTag?.attr("xmlns", "http://www.w3.org/1999/xhtml")

        document.insertChildren(
            0, XmlDeclaration("xml", false).apply {
                attr("version", "1.0")
                attr("standalone", "no")
            }
        )
        document.insertChildren(
            1,
            DocumentType(
                "html",
                "-//W3C//DTD XHTML 1.1//EN",
                "http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd"
            )
        )
    }

    /**
     * 针对分级的章节内容，查找指定 id 所在的、root 的直接子节点
     *
     * @param root 当前的全文 浏览本节点
     * @param elementId 指定进行搜索的段落 id
     * @return 找不到 elementId 对应的节点时返回 null
     */
    fun getDirectChildElem(root: Element, elementId: String): Element? {
        // Returns null when no element under root has this id. Example: with root > div > p#x, the
        // loop starts at p; its parent div is not root, so result becomes div; div's parent is
        // root, so the loop stops and div is returned.
        var result = root.getElementById(elementId) ?: return null

        while (result.parent() != null) {
            val parent = result.parent()
            if (parent == root || parent == null) {
                break
            }

            result = parent
        }

        return result
    }

}
