/*
 * Paging parameters for a privacy-link listing, written by fastjson as marker and limit, with
 * limit starting at 100.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ListSharePrivacyLinkRequest implements Serializable {
    @JSONField(name = "marker")
    public String marker;  // 分页marker
    @JSONField(name = "limit")
    public int limit = 100;  // 分页大小
}
