// Stands in for the EPUB library (me.ag2s.epublib, not served): reads a book from its zip: the
// package file that META-INF/container.xml names, its manifest, spine and NCX table of contents.
// Hrefs are relative to the package file's folder.
package me.ag2s.epublib.epub;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import me.ag2s.epublib.domain.EpubBook;
import me.ag2s.epublib.domain.MediaType;
import me.ag2s.epublib.domain.Resource;
import me.ag2s.epublib.domain.SpineReference;
import me.ag2s.epublib.domain.TOCReference;
import me.ag2s.epublib.util.IOUtil;

public class EpubReader {
    public EpubBook readEpub(ZipFile zipFile) throws IOException {
        String opfPath = findPackagePath(zipFile);
        String baseDir = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
        Document opf = parseXml(zipFile, opfPath);
        EpubBook book = new EpubBook();
        // Only titles are read here, whereas epublib also reads authors, identifiers, language,
        // dates and other metadata; the identifier the book ends up with is the one Metadata
        // makes, not the package file's.
        for (Element title : opf.getElementsByTag("dc:title")) {
            book.getMetadata().addTitle(title.text());
        }
        Map<String, Resource> byId = new HashMap<>();
        for (Element item : opf.select("manifest > item")) {
            String href = item.attr("href");
            ZipEntry entry = zipFile.getEntry(baseDir + href);
            if (entry == null) {
                continue;
            }
            Resource resource;
            try (InputStream in = zipFile.getInputStream(entry)) {
                resource = new Resource(IOUtil.toByteArray(in), href);
            }
            resource.setId(item.attr("id"));
            if (!item.attr("media-type").isEmpty()) {
                resource.setMediaType(MediaType.byName(item.attr("media-type")));
            }
            byId.put(resource.getId(), resource);
            book.getResources().add(resource);
        }
        Element spine = opf.selectFirst("spine");
        Resource ncx = null;
        // Without a spine element the spine stays empty in this stub, whereas epublib then builds
        // a spine from the resources.
        if (spine != null) {
            ncx = byId.get(spine.attr("toc"));
            for (Element itemRef : spine.select("itemref")) {
                Resource resource = byId.get(itemRef.attr("idref"));
                if (resource != null) {
                    book.getSpine().addSpineReference(new SpineReference(resource));
                }
            }
        }
        if (ncx == null) {
            for (Resource resource : byId.values()) {
                if (resource.getMediaType() != null && MediaType.NCX.getName().equals(resource.getMediaType().getName())) {
                    ncx = resource;
                }
            }
        }
        if (ncx != null) {
            Document toc = Jsoup.parse(new String(ncx.getData(), StandardCharsets.UTF_8), "", Parser.xmlParser());
            Element navMap = toc.selectFirst("navMap");
            if (navMap != null) {
                book.getTableOfContents().setTocReferences(readNavPoints(navMap, book));
            }
        }
        return book;
    }

    private List<TOCReference> readNavPoints(Element parent, EpubBook book) {
        List<TOCReference> references = new ArrayList<>();
        for (Element navPoint : parent.children()) {
            if (!"navPoint".equals(navPoint.tagName())) {
                continue;
            }
            Element label = navPoint.selectFirst("navLabel > text");
            Element content = navPoint.selectFirst("content");
            String src = content == null ? "" : content.attr("src");
            // The src is looked up as written, whereas epublib resolves it against the NCX file's
            // folder and decodes it; an NCX in a subfolder or an encoded src leaves the entry with
            // a null resource here.
            String href = src.contains("#") ? src.substring(0, src.indexOf('#')) : src;
            String fragmentId = src.contains("#") ? src.substring(src.indexOf('#') + 1) : null;
            TOCReference reference = new TOCReference(label == null ? "" : label.text(),
                    book.getResources().getByHref(href), fragmentId);
            reference.setChildren(readNavPoints(navPoint, book));
            references.add(reference);
        }
        return references;
    }

    private String findPackagePath(ZipFile zipFile) throws IOException {
        Document container = parseXml(zipFile, "META-INF/container.xml");
        Element rootFile = container.selectFirst("rootfile");
        if (rootFile == null || rootFile.attr("full-path").isEmpty()) {
            throw new IOException("No package file named in META-INF/container.xml");
        }
        return rootFile.attr("full-path");
    }

    private Document parseXml(ZipFile zipFile, String path) throws IOException {
        ZipEntry entry = zipFile.getEntry(path);
        if (entry == null) {
            throw new IOException("Missing " + path);
        }
        try (InputStream in = zipFile.getInputStream(entry)) {
            return Jsoup.parse(new String(IOUtil.toByteArray(in), StandardCharsets.UTF_8), "", Parser.xmlParser());
        }
    }
}
