// Stand-in for the image type detection of the big-image viewer library the app ships under its own
// package (not served by Maven Central): reads the file header to tell GIF, WebP (animated or still),
// AVIF and TIFF from other still images.
package com.mivano.databox.core.imageview.biv.metadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageInfoExtractor {

    public static final int TYPE_STILL_IMAGE = 0;
    public static final int TYPE_GIF = 1;
    public static final int TYPE_ANIMATED_WEBP = 2;
    public static final int TYPE_STILL_WEBP = 3;
    public static final int TYPE_AVIF = 4;
    public static final int TYPE_TIFF = 5;

    private ImageInfoExtractor() {
    }

    public static int getImageType(File file) {
        byte[] header = new byte[32];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            read = in.read(header);
        } catch (IOException e) {
            return TYPE_STILL_IMAGE;
        }
        if (read >= 4 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8') {
            return TYPE_GIF;
        }
        if (read >= 4 && ((header[0] == 'I' && header[1] == 'I' && header[2] == 42 && header[3] == 0)
                || (header[0] == 'M' && header[1] == 'M' && header[2] == 0 && header[3] == 42))) {
            return TYPE_TIFF;
        }
        if (read >= 12 && matches(header, 4, "ftyp") && (matches(header, 8, "avif") || matches(header, 8, "avis"))) {
            return TYPE_AVIF;
        }
        if (read >= 16 && matches(header, 0, "RIFF") && matches(header, 8, "WEBP")) {
            // An extended (VP8X) header carries the animation flag in its first flags byte.
            if (read >= 21 && matches(header, 12, "VP8X") && (header[20] & 0x02) != 0) {
                return TYPE_ANIMATED_WEBP;
            }
            return TYPE_STILL_WEBP;
        }
        return TYPE_STILL_IMAGE;
    }

    private static boolean matches(byte[] data, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            if (data[offset + i] != text.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
