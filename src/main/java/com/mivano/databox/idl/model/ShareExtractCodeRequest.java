/*
 * Sends a block of text under content so that a share code can be extracted from it.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareExtractCodeRequest implements Serializable {
    @JSONField(name = "content")
    public String content;
}
