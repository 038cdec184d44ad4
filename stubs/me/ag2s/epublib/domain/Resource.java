// Stands in for the EPUB library (me.ag2s.epublib, not served): one file of a book, with its id,
// its path inside the book (href), its media type and its bytes.
package me.ag2s.epublib.domain;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import me.ag2s.epublib.util.IOUtil;

public class Resource {
    private String id;
    private String href;
    private MediaType mediaType;
    private byte[] data;

    public Resource(byte[] data, String href) {
        this.data = data;
        this.href = href;
        this.mediaType = MediaType.determineMediaType(href);
    }

    public Resource(InputStream in, String href) throws IOException {
        this(IOUtil.toByteArray(in), href);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHref() {
        return href;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(data == null ? new byte[0] : data);
    }
}
