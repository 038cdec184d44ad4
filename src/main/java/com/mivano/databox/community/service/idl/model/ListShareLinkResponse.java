/*
 * Response of a share-link listing: one page of links, plus the marker that selects the page after
 * it.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.share.service.idl.model.ShareLinkModel;

import java.io.Serializable;
import java.util.List;

public class ListShareLinkResponse implements Serializable {
    @JSONField(name = "items")            //返回的分享链接列表
    public List<ShareLinkModel> items;
    @JSONField(name = "next_marker")      //下一个marker
    public String nextMarker;
}
