/*
 * Converts URL, thumbnail, download link, hash and size fields between the URLInfo model and this
 * serializable object. The bodies of fromModel and toModel copy the same eight fields in opposite
 * directions and return null for null input. Both defer to the surgeon handler when InstrumentAPI
 * reports one for their id. LivePhotoInfoObject calls these converters for its jpeg, heic and
 * movie slots.
 */
package com.mivano.databox.filecore.idl.object;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.model.URLInfo;

import java.io.Serializable;

public class URLInfoObject implements Serializable {
    private static transient ISurgeon $surgeonFlag;
    public String url;
    public String thumbnail;
    public String downloadURL;
    public String crc64hash;
    public String contentHash;
    public String contentHashName;
    public String contentMd5;
    /**
     * Primitive, so it cannot be null; an unset value reads as 0.
     */
    public long size;

    public static URLInfoObject fromModel(URLInfo model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1481280984")) {
            return (URLInfoObject) surgeon.surgeon$dispatch("-1481280984", new Object[]{model});
        } else {
            if (model == null) {
                return null;
            }

            URLInfoObject object = new URLInfoObject();
            object.url = model.url;
            object.thumbnail = model.thumbnail;
            object.downloadURL = model.downloadURL;
            object.crc64hash = model.crc64hash;
            object.contentHash = model.contentHash;
            object.contentHashName = model.contentHashName;
            object.contentMd5 = model.contentMd5;
            object.size = model.size;
            return object;
        }
    }

    /**
     * Used by LivePhotoInfoObject.toModel for each of its three slots, where a null object here
     * yields a null slot in the model.
     */
    public static URLInfo toModel(URLInfoObject object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "569575259")) {
            return (URLInfo) surgeon.surgeon$dispatch("569575259", new Object[]{object});
        } else {
            if (object == null) {
                return null;
            }
            URLInfo model = new URLInfo();
            model.url = object.url;
            model.thumbnail = object.thumbnail;
            model.downloadURL = object.downloadURL;
            model.crc64hash = object.crc64hash;
            model.contentHash = object.contentHash;
            model.contentHashName = object.contentHashName;
            model.contentMd5 = object.contentMd5;
            model.size = object.size;

            return model;
        }
    }

}
