/*
 * Request body carrying a share ID and extra string pairs, mapped by fastjson to snake_case keys.
 */
package com.mivano.databox.receive.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class ShareReceiveRequest implements Serializable {
    @JSONField(name = "addition_data")
    public Map<String, String> additionData;
    @JSONField(name = "share_id")
    public String shareId;
}
