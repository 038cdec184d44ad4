/*
 * Response envelope whose data is a DriveModel giving a drive's id and name, plus a message and an
 * integer resultCode.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AlbumsInfoResponse implements Serializable {

    @JSONField(name = "data")
    public DriveModel data ;

    @JSONField(name = "message")
    public String message;

    @JSONField(name = "resultCode")
    public int resultCode;
}
