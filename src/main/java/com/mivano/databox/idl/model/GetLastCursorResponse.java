/*
 * Response body holding one cursor string from the JSON cursor key; it is null when the key is
 * absent.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetLastCursorResponse implements Serializable {
    @JSONField(name = "cursor")
    public String cursor;
}
