package com.taobao.taopai.business.image.external;

import java.io.Serializable;

/**
 * An image handed back as a result, by its file path.
 */
public class Image implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
