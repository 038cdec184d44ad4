/*
 * Wraps a single id under the JSON key id.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SimpleIdRequest implements Serializable {

    @JSONField(name = "id")
    public String id;

    /**
     * This is the only constructor, so no no-argument constructor exists and every instance is
     * built with an id.
     */
    public SimpleIdRequest(String id) {
        this.id = id;
    }
}
