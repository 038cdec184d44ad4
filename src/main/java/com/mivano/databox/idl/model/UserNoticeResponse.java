/*
 * Notice payload parsed from JSON: content, contentType, id and windowHeight, all kept as strings,
 * so windowHeight must be parsed before it can be used as a number.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserNoticeResponse implements Serializable {

    public static final String TYPE_URL = "url";
    public static final String TYPE_HTML = "html";

    @JSONField(name = "content")
    public String content;
    @JSONField(name = "contentType")
    public String contentType;
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "windowHeight")
    public String windowHeight;
}
