/*
 * A share link as the server returns it: ids, the list of shared files, name, message and
 * description, expiry, usage counts, creation time, link URL, policy, the first shared file and
 * the extraction code.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ShareLinkModel implements Serializable {

    @JSONField(name = "share_id")
    public String shareId;

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    //分享列表
    @JSONField(name = "file_id_list")
    public List<String> fileIdList;

    @JSONField(name = "share_name")
    public String shareName;

    @JSONField(name = "share_msg")
    public String shareMsg;

    @JSONField(name = "description")
    public String description;

    @JSONField(name = "expiration")
    public String expiration;

    /**
     * expired is a primitive boolean, so a missing key reads as false.
     */
    @JSONField(name = "expired")
    public boolean expired;

    /**
     * The preview, save and download counters are primitive ints and read as 0 when the server
     * leaves them out.
     */
    @JSONField(name = "preview_count")
    public int previewCount;

    @JSONField(name = "save_count")
    public int saveCount;

    @JSONField(name = "download_count")
    public int downloadCount;

    @JSONField(name = "created_at")
    public String createdAt;

    @JSONField(name = "share_url")
    public String shareUrl;

    @JSONField(name = "share_policy")
    public String sharePolicy;

    /**
     * firstFile is a full FileModel parsed from the nested first_file object, and is null when
     * that object is absent.
     */
    @JSONField(name = "first_file")
    public FileModel firstFile;

    @JSONField(name = "share_pwd")
    public String sharePwd;

    @JSONField(name = "creator")
    public String creator;
}
