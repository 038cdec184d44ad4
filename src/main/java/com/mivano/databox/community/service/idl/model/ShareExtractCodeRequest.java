/*
 * Carries one block of text, sent under the key content, for the server to parse.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareExtractCodeRequest implements Serializable {
    @JSONField(name = "content")
    public String content;//待识别的文案
}
