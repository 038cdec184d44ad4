/*
 * Result of extracting a share from text: a code and a message, and under data the share id and
 * extraction code that were found. Data is an inner class, not static, so each instance is tied to
 * an enclosing response object.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareExtractCodeResponse implements Serializable {
    @JSONField(name = "code")
    public String code;

    @JSONField(name = "message")
    public String message;

    @JSONField(name = "data")
    public Data data;

    public final class Data implements Serializable {
        @JSONField(name = "share_id")
        public String shareId;

        @JSONField(name = "share_pwd")
        public String sharePwd;
    }
}
