// Stand-in for the download SDK's MD5 helper (com.taobao.downloader.util.Md5Util): the called member only.
package com.taobao.downloader.util;

import com.mivano.common.util.MD5Util;

public class Md5Util {

    /** Lowercase hex MD5 of the text's UTF-8 bytes; null for null text. */
    public static String getTextMd5(String text) {
        return MD5Util.md5(text);
    }
}
