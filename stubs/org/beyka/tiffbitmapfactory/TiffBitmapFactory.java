// Stand-in for the TIFF decoder library, which Maven Central doesn't serve. There is no TIFF codec
// here: decoding gives no bitmap, as the library does for a file it can't read.
package org.beyka.tiffbitmapfactory;

import android.graphics.Bitmap;

public class TiffBitmapFactory {

    public static class Options {
    }

    public static Bitmap decodeFileDescriptor(int fd, Options options) {
        return null;
    }
}
