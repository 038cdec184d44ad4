package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareReceiveRequest implements Serializable {

    @JSONField(name = "share_id")
    public String shareId;

    /**
     * Left out of the JSON when null, by fastjson's default.
     */
    @JSONField(name = "share_pwd")
    public String sharePwd;
}
