/*
 * Carries the tag list returned under JSON key tags, each entry an AimsItemTag.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class AimsListTagResponse implements Serializable {

    /**
     * Optional    标签列表
     */
    @JSONField(name = "tags")
    public List<AimsItemTag> tags;
}
