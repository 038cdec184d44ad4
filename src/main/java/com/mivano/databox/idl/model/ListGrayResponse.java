/*
 * Wraps the JSON result array as a list of GrayItem entries.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ListGrayResponse implements Serializable {

    @JSONField(name = "result")
    public List<GrayItem> result;
}
