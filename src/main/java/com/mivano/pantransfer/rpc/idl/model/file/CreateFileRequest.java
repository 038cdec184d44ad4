/*
 * Wire body for the file-creation call, where fastjson writes each public field under the key
 * named in its JSONField annotation. Most keys are snake_case, but boundId is sent as "boundId"
 * unchanged. CreateFileRequestObject.toModel fills an instance, picking CreateFileWithProofRequest
 * instead when a proof code is present. The four static strings are the values toModel puts into
 * checkNameMode to say how a name clash in the target folder is handled.
 */
package com.mivano.pantransfer.rpc.idl.model.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

public class CreateFileRequest implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;
    @JSONField(name = "share_id")
    public String shareId;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "parent_file_id")
    public String parentFileId;
    @JSONField(name = "parent_file_path")
    public String parentFilePath;
    @JSONField(name = "size")
    public long size;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "hidden")
    public boolean hidden;
    @JSONField(name = "description")
    public String description;
    @JSONField(name = "tags")
    public Object tags;
    @JSONField(name = "meta")
    public String meta;
    @JSONField(name = "pre_hash")
    public String preHash;
    @JSONField(name = "content_hash")
    public String contentHash;
    @JSONField(name = "content_type")
    public String contentType;
    /**
     * Parts planned for the upload, each a number and a byte size, built from
     * CreateFileRequestPartInfoObject entries.
     */
    @JSONField(name = "part_info_list")
    public List<PartInfo> partInfoList;
    @JSONField(name = "boundId")
    public String boundId;
    @JSONField(name = "create_scene")
    public String createScene;
    @JSONField(name = "device_name")
    public String deviceName;
    /**
     * Set by toModel from the overwrite and autoRename flags to one of the CHECK_NAME_MODE_*
     * strings below.
     */
    @JSONField(name = "check_name_mode")
    public String checkNameMode;
    @JSONField(name = "content_hash_name")
    public String contentHashName;
    /**
     * Image metadata values are BigInteger, unlike the Object values allowed for video metadata.
     */
    @JSONField(name = "image_media_metadata")
    public Map<String, BigInteger> imageMeta;
    @JSONField(name = "video_media_metadata")
    public Map<String,Object> videoMeta;
    @JSONField(name = "user_meta")
    public String userMeta;

    @JSONField(name = "local_created_at")
    public String localCreatedAt;
    @JSONField(name = "local_modified_at")
    public String localModifiedAt;

    /**
     * Values written into checkNameMode; toModel uses the overwrite and auto_rename ones.
     */
    public static String CHECK_NAME_MODE_AUTO_RENAME = "auto_rename";
    public static String CHECK_NAME_MODE_REFUSE = "refuse";

    public static String CHECK_NAME_MODE_IGNORE = "ignore";

    public static String CHECK_NAME_MODE_OVERWRITE = "overwrite";
}
