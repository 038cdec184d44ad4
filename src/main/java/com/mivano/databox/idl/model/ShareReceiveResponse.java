/*
 * Details of a share as a recipient sees it: the creator's id, name, phone, avatar and VIP string,
 * the share's id, name and code, its files as ShareReceiveFile entries, and its update and expiry
 * times.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.biz.share.receive.ShareSource;

import java.io.Serializable;
import java.util.List;

public class ShareReceiveResponse implements Serializable {

    @JSONField(name = "creator_phone")
    public String creatorPhone;

    @JSONField(name = "creator_id")
    public String creatorId;

    @JSONField(name = "creator_name")
    public String creatorName;

    @JSONField(name = "share_id")
    public String shareId;

    @JSONField(name = "share_name")
    public String shareName;

    @JSONField(name = "share_pwd")
    public String sharePwd;

    @JSONField(name = "vip")
    public String vip;

    @JSONField(name = "avatar")
    public String avatar;

    @JSONField(name = "file_infos")
    public List<ShareReceiveFile> fileInfos;

    @JSONField(name = "updated_at")
    public String updatedAt;

    @JSONField(name = "expiration")
    public String expiration;

    public ShareSource source;

    public String errorCode;
}
