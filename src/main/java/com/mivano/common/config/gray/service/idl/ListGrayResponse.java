/*
 * Wraps the JSON result array, letting fastjson parse a list reply into GrayItem objects.
 */
package com.mivano.common.config.gray.service.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ListGrayResponse implements Serializable {
    @JSONField(name = "result")
    public List<GrayItem> result;
}
