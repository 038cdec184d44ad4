/*
 * Migration reply pairing an int result code, documented as 0 for success and -1 for failure, with
 * a message and an AlbumsMigrationData payload.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AlbumsMigrationResponse implements Serializable {
    /**
     * Optional 0为成功，-1为失败
     */
    @JSONField(name = "resultCode")
    public int resultCode;
    /**
     * Optional    信息提示
     */
    @JSONField(name = "message")
    public String message;
    /**
     * Optional    相册搬家数据
     */
    @JSONField(name = "data")
    public AlbumsMigrationData data;
}
