/*
 * One entry of an audio template list: a template_id and a status, both kept as plain strings.
 */
package com.mivano.databox.filecore.idl.model.audio;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AudioTemplate implements Serializable {
    @JSONField(name = "template_id")
    public String templateId;

    @JSONField(name = "status")
    public String status;
}
