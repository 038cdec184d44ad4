/*
 * A batch of ListDeltaModel entries with a cursor. hasMore is a boxed Boolean, so it can be null
 * as well as true or false.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ListDeltaResponse implements Serializable {

    @JSONField(name = "has_more")
    public Boolean hasMore;

    @JSONField(name = "items")
    public List<ListDeltaModel> items;

    @JSONField(name = "cursor")
    public String cursor;
}
