/*
 * Response envelope wrapping an AlbumCacheDataModel in data, alongside a message and an integer
 * resultCode read from JSON.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AlbumCacheInfoResponse implements Serializable {

    @JSONField(name = "data")
    public AlbumCacheDataModel data;

    @JSONField(name = "message")
    public String message;

    @JSONField(name = "resultCode")
    public int resultCode;

}
