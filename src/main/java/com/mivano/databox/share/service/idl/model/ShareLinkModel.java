/*
 * A shared link as returned to clients, with every field mapped to a snake_case JSON key through
 * fastjson. It holds the share's identity, its messages and titles, the album or drive files it
 * covers, its counters, expiry and sync states, its display texts and tags, and its mini-program
 * entry. Because the model is a plain public-field holder, any field whose key is absent keeps its
 * Java default: null for objects, 0 for ints and false for booleans.
 */
package com.mivano.databox.share.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.album.AlbumInfoModel;
import com.mivano.databox.filecore.idl.model.FileModel;
import com.mivano.databox.filecore.idl.model.SimpleDriveFile;

import java.io.Serializable;
import java.util.List;

public class ShareLinkModel implements Serializable {
    /**
     * 在相册场景下，用来定位这个分享的相册信息。
     */
    @JSONField(name = "album")
    public AlbumInfoModel album;

    /**
     * 在相册场景下，用来定位这个分享属于哪个相册。
     */
    @JSONField(name = "album_id")
    public String albumId;

    @JSONField(name="share_id")
    public String shareId;

    @JSONField(name="share_msg")
    public String shareMsg;

    /**
     * The Java name reverses the key's word order: JSON full_share_msg lands in shareFullMsg, so
     * search for the key rather than the field name.
     */
    @JSONField(name="full_share_msg")
    public String shareFullMsg;

    /**
     * 创建者
     */
    @JSONField(name="creator")
    public String creator;

    @JSONField(name="share_title")
    public String shareTitle;

    @JSONField(name="share_subtitle")
    public String shareSubtitle;

    @JSONField(name="thumbnail")
    public String thumbnail;

    @JSONField(name="status")
    public String status;

    /**
     * 分享策略
     */
    @JSONField(name="share_policy")
    public String sharePolicy;

    @JSONField(name="share_name")
    public String shareName;

    /**
     * The download, save and browse counters are primitive ints, so a response that omits one
     * reads as 0 rather than as unknown.
     */
    @JSONField(name= "download_count")
    public int downloadCount;

    @JSONField(name="save_count")
    public int saveCount;

    @JSONField(name="browse_count")
    public int browseCount;

    @JSONField(name="drive_id")
    public String driveId;

    @JSONField(name="file_id")
    public String fileId;

    @JSONField(name="created_at")
    public String createdAt;

    @JSONField(name="expiration")
    public String expiration;


    /**
     * The same share's files appear in two forms: drive_file_list holds SimpleDriveFile entries,
     * while drive_files below holds full FileModel entries.
     */
    @JSONField(name="drive_file_list")
    public List<SimpleDriveFile> driveFileList;

    @JSONField(name="drive_files")
    public List<FileModel> driveFiles;

    @JSONField(name = "file_id_list")
    public List<String> fileIdList;

    @JSONField(name="share_mode")
    public String shareMode;

    /**
     * 返回的外链地址
     */
    @JSONField(name="share_url")
    public String shareUrl;

    @JSONField(name="share_pwd")
    public String sharePwd;

    /**
     * A single FileModel kept apart from the lists, sent under first_file.
     */
    @JSONField(name="first_file")
    public FileModel firstFile;


    /**
     * A primitive boolean; a missing key deserializes as not expired.
     */
    @JSONField(name="expired")
    public boolean expired;

    /**
     * The next and current sync states are raw ints with no mapping in this model; absent keys
     * give 0.
     */
    @JSONField(name="next_sync_status")
    public int nextSyncStatus;

    @JSONField(name="current_sync_status")
    public int currentSyncStatus;

    /**
     * The explicit 0 matches the int default, so the initializer changes nothing when the key is
     * missing.
     */
    @JSONField(name="ex_status")
    public int exStatus = 0;

    @JSONField(name = "display_status")
    public String displayStatus;

    @JSONField(name = "popularity_emoji")
    public String popularityEmoji;

    @JSONField(name = "popularity_str")
    public String popularityStr;

    @JSONField(name = "description")
    public String description;

    @JSONField(name = "display_name")
    public String displayName;

    @JSONField(name = "display_label")
    public String displayLabel;

    @JSONField(name = "tags")
    public List<ShareLinkTagModel> tags;

    @JSONField(name = "file_punish_summary")
    public String filePunishSummary;

    /**
     * Defaults to false when the JSON omits is_photo_collection, as isShareSaved below does
     * without an initializer.
     */
    @JSONField(name = "is_photo_collection")
    public boolean isPhotoCollection = false;

    @JSONField(name = "is_share_saved")
    public boolean isShareSaved;

    @JSONField(name = "mini_program_path")
    public String miniProgramPath;

    @JSONField(name = "mini_program_thumbnail")
    public String miniProgramThumbnail;

}
