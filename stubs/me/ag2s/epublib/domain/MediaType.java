// Stands in for the EPUB library (me.ag2s.epublib, not served): the media type of a resource,
// known from its file extension.
package me.ag2s.epublib.domain;

import java.util.Locale;

public class MediaType {
    public static final MediaType XHTML = new MediaType("application/xhtml+xml", ".xhtml");
    public static final MediaType NCX = new MediaType("application/x-dtbncx+xml", ".ncx");
    /**
     * Only these extensions are known here, whereas epublib also knows fonts, audio, scripts and
     * more, so a file such as .ttf gets a null media type in this stub.
     */
    private static final MediaType[] KNOWN = {
            XHTML,
            new MediaType("application/xhtml+xml", ".html"),
            new MediaType("application/xhtml+xml", ".htm"),
            new MediaType("text/css", ".css"),
            new MediaType("image/jpeg", ".jpg"),
            new MediaType("image/jpeg", ".jpeg"),
            new MediaType("image/png", ".png"),
            new MediaType("image/gif", ".gif"),
            new MediaType("image/svg+xml", ".svg"),
            NCX,
    };

    private final String name;
    private final String defaultExtension;

    public MediaType(String name, String defaultExtension) {
        this.name = name;
        this.defaultExtension = defaultExtension;
    }

    public String getName() {
        return name;
    }

    public static MediaType determineMediaType(String href) {
        String lower = href == null ? "" : href.toLowerCase(Locale.ROOT);
        for (MediaType type : KNOWN) {
            if (lower.endsWith(type.defaultExtension)) {
                return type;
            }
        }
        return null;
    }

    public static MediaType byName(String name) {
        for (MediaType type : KNOWN) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return name == null ? null : new MediaType(name, "");
    }
}
