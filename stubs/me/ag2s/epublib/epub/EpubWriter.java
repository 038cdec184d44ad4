// Stands in for the EPUB library (me.ag2s.epublib, not served): writes a book as an EPUB zip: the
// uncompressed mimetype first, META-INF/container.xml, then OEBPS/ with the package file, the NCX
// table of contents and the book's files.
package me.ag2s.epublib.epub;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import me.ag2s.epublib.domain.EpubBook;
import me.ag2s.epublib.domain.MediaType;
import me.ag2s.epublib.domain.Resource;
import me.ag2s.epublib.domain.SpineReference;
import me.ag2s.epublib.domain.TOCReference;

public class EpubWriter {
    private static final String NCX_ID = "ncx";
    private static final String NCX_HREF = "toc.ncx";

    public void write(EpubBook book, OutputStream out) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry mimetypeEntry = new ZipEntry("mimetype");
            mimetypeEntry.setMethod(ZipEntry.STORED);
            mimetypeEntry.setSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            mimetypeEntry.setCrc(crc.getValue());
            zip.putNextEntry(mimetypeEntry);
            zip.write(mimetype);
            zip.closeEntry();

            putText(zip, "META-INF/container.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">\n"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles>\n"
                    + "</container>\n");
            putText(zip, "OEBPS/content.opf", packageFile(book));
            putText(zip, "OEBPS/" + NCX_HREF, ncx(book));
            for (Resource resource : book.getResources().getAll()) {
                // An existing NCX is skipped only when its href is toc.ncx, whereas epublib drops
                // the spine's current table-of-contents resource whatever its href; an NCX under
                // another name is written again beside the new one.
                if (NCX_HREF.equals(resource.getHref())) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry("OEBPS/" + resource.getHref()));
                byte[] data = resource.getData();
                if (data != null) {
                    zip.write(data);
                }
                zip.closeEntry();
            }
        }
    }

    /**
     * Metadata gets only titles and the identifier and there is no guide, whereas epublib also
     * writes authors, language, dates, subjects and other metadata fields.
     */
    private String packageFile(EpubBook book) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"BookId\">\n")
                .append("<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:opf=\"http://www.idpf.org/2007/opf\">\n");
        for (String title : book.getMetadata().getTitles()) {
            sb.append("<dc:title>").append(escape(title)).append("</dc:title>\n");
        }
        sb.append("<dc:identifier id=\"BookId\">").append(escape(book.getMetadata().getIdentifier())).append("</dc:identifier>\n")
                .append("</metadata>\n<manifest>\n")
                .append("<item id=\"").append(NCX_ID).append("\" href=\"").append(NCX_HREF)
                .append("\" media-type=\"").append(MediaType.NCX.getName()).append("\"/>\n");
        for (Resource resource : book.getResources().getAll()) {
            if (NCX_HREF.equals(resource.getHref())) {
                continue;
            }
            MediaType type = resource.getMediaType();
            sb.append("<item id=\"").append(escape(resource.getId())).append("\" href=\"").append(escape(resource.getHref()))
                    .append("\" media-type=\"").append(type == null ? "application/octet-stream" : type.getName()).append("\"/>\n");
        }
        sb.append("</manifest>\n<spine toc=\"").append(NCX_ID).append("\">\n");
        for (SpineReference reference : book.getSpine().getSpineReferences()) {
            sb.append("<itemref idref=\"").append(escape(reference.getResourceId())).append("\"/>\n");
        }
        return sb.append("</spine>\n</package>\n").toString();
    }

    /**
     * The head holds only dtb:uid and there is no docAuthor, whereas epublib also writes
     * dtb:depth, dtb:totalPageCount and dtb:maxPageNumber.
     */
    private String ncx(EpubBook book) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">\n<head>\n")
                .append("<meta name=\"dtb:uid\" content=\"").append(escape(book.getMetadata().getIdentifier())).append("\"/>\n")
                .append("</head>\n<docTitle><text>").append(escape(book.getMetadata().getFirstTitle())).append("</text></docTitle>\n<navMap>\n");
        appendNavPoints(sb, book.getTableOfContents().getTocReferences(), new int[]{1});
        return sb.append("</navMap>\n</ncx>\n").toString();
    }

    private void appendNavPoints(StringBuilder sb, List<TOCReference> references, int[] playOrder) {
        for (TOCReference reference : references) {
            int order = playOrder[0]++;
            sb.append("<navPoint id=\"navPoint-").append(order).append("\" playOrder=\"").append(order).append("\">\n")
                    .append("<navLabel><text>").append(escape(reference.getTitle())).append("</text></navLabel>\n")
                    .append("<content src=\"").append(escape(reference.getCompleteHref())).append("\"/>\n");
            appendNavPoints(sb, reference.getChildren(), playOrder);
            sb.append("</navPoint>\n");
        }
    }

    private void putText(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
