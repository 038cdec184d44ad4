/*
 * Holds a batch of change records, the cursor for the next request, and a boxed hasMore that stays
 * null when its key is absent.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ListDeltaResponse implements Serializable {
    /**
     * 操作日志数组
     */
    @JSONField(name = "items")
    public List<ListDeltaModel> items;
    /**
     * 是否有更多
     */
    @JSONField(name = "has_more")
    public Boolean hasMore;
    /**
     * cursor
     */
    @JSONField(name = "cursor")
    public String cursor;
}
