/*
 * Batch request that names several shares at once by id, as one JSON array under share_id_list.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ShareListSimpleRequest implements Serializable {
    @JSONField(name = "share_id_list")
    public List<String> shareIdList;  //分享唯一id列表
}
