/*
 * Request body for creating a share, which fastjson maps from snake_case JSON keys onto public
 * fields. It carries the drive files or album to share, plus the display name, expiry, access
 * password, description and source fields. Fields whose key is missing stay null, and the
 * primitive booleans stay false.
 */
package com.mivano.databox.share.service.idl;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.idl.model.SimpleDriveFile;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ShareCreateRequest implements Serializable {

    /** 网盘场景，分享的driveId */
    @JSONField(name="drive_id")
    public String driveId;

    /** 网盘/相册，分享的文件id列表 */
    @JSONField(name = "file_id_list")
    public List<String> fileIdList;

    /**
     * Drive files as SimpleDriveFile objects, sent under their own key alongside the plain ID list
     * in file_id_list.
     */
    @JSONField(name = "drive_file_list")
    public List<SimpleDriveFile> driveFileList;

    /** 相册场景，分享的相册id */
    @JSONField(name = "album_id")
    public String albumId;

    /**
     * Free-form string key/value pairs, read from a JSON object under addition_data.
     */
    @JSONField(name="addition_data")
    public Map<String, String> additionData;

    /** 可以让用户自定义展示名称 */
    @JSONField(name="share_name")
    public String shareName;

    /** 分享的过期时间 */
    @JSONField(name="expiration")
    public String expiration;

    /** 访问密码 */
    @JSONField(name="share_pwd")
    public String sharePwd;

    @JSONField(name="description")
    public String description;

    /** 相册场景，允许别人订阅 */
    @JSONField(name = "allow_subscribe")
    @Deprecated
    public boolean allowSubscribe;

    /**
     * A primitive boolean, so a request that omits this key gets false rather than null.
     */
    @JSONField(name = "sync_to_homepage")
    public boolean syncToHomepage;

    @JSONField(name = "is_photo_collection")
    public boolean isPhotoCollection;

    @JSONField(name="referer")
    public String referer;

    @JSONField(name="channel")
    public String channel;
}
