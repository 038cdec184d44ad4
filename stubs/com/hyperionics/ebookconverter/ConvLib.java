// Stands in for the e-book converter library (com.hyperionics.ebookconverter, not served): its
// native MOBI to EPUB conversion. The native library is not here, so each conversion fails (-1).
package com.hyperionics.ebookconverter;

public class ConvLib {
    public static int mobiToEpubNative(String mobiPath, String epubPath) {
        return -1;
    }
}
