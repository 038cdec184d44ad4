// Stands in for the IM SDK's file transfer engine (not served): file-name helpers.
package com.selrovel.protocol.file;

public class FileNameUtil {
    /** The extension of the url's last path segment, without query or fragment; "" if none. */
    public static String getExtension(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        path = path.substring(path.lastIndexOf('/') + 1);
        int dot = path.lastIndexOf('.');
        return dot >= 0 ? path.substring(dot + 1) : "";
    }
}
