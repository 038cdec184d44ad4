/*
 * One audio transcoding entry pairing a status string with a template ID, both read from JSON.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AudioTemplate implements Serializable {
    /**
     * Optional    转码状态
     */
    @JSONField(name = "status")
    public String status;

    /**
     * Optional    清晰度
     */
    @JSONField(name = "template_id")
    public String templateId;
}
