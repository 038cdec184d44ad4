/*
 * Copies the url, download url, thumbnail and crc64 hash from a URLInfo model into a serializable
 * object.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.URLInfo;

import java.io.Serializable;

public class URLInfoObject implements Serializable {
    public String url;
    public String crc64hash;
    public String downloadURL;
    public String thumbnail;

    /**
     * A null model gives null, not an empty object.
     */
    public static URLInfoObject fromModel(URLInfo model) {
        if (model == null) {
            return null;
        }

        URLInfoObject object = new URLInfoObject();
        object.url = model.url;
        object.thumbnail = model.thumbnail;
        object.downloadURL = model.downloadURL;
        object.crc64hash = model.crc64hash;
        return object;
    }

}
