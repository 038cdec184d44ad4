// Stands in for the Phenix image library (com.taobao.phenix, not served): the URL forms it loads.
package com.taobao.phenix.request;

public class SchemeInfo {

    /** The URL of a local file. */
    public static String wrapFile(String path) {
        return "file://" + path;
    }
}
