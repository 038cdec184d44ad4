/*
 * Maps a file's details from JSON into public fields: identifiers, path, hashes, URLs, flags,
 * timestamps and size. Each field is bound to its JSON key through @JSONField.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetFileResponse implements Serializable {
    @JSONField(name = "content_hash")
    public String contentHash;
    @JSONField(name = "content_type")
    public String contentType;
    @JSONField(name = "crc64_hash")
    public String crc64Hash;
    /**
     * createdAt and updatedAt are primitive longs, so a missing key leaves 0 rather than null.
     */
    @JSONField(name = "created_at")
    public long createdAt;
    @JSONField(name = "description")
    public String description;
    @JSONField(name = "domain_id")
    public String domainId;
    @JSONField(name = "download_url")
    public String downloadUrl;
    @JSONField(name = "drive_id")
    public String driveId;
    @JSONField(name = "file_extension")
    public String fileExtension;
    @JSONField(name = "file_id")
    public String fileId;
    @JSONField(name = "file_path")
    public String filePath;
    @JSONField(name = "head_revision_id")
    public String headRevisionId;
    /**
     * hidden and starred are primitive booleans, so an absent key reads as false.
     */
    @JSONField(name = "hidden")
    public boolean hidden;
    @JSONField(name = "meta")
    public String meta;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "parent_file_id")
    public String parentFileId;
    @JSONField(name = "parent_file_path")
    public String parentFilePath;
    @JSONField(name = "size")
    public long size;
    @JSONField(name = "starred")
    public boolean starred;
    @JSONField(name = "status")
    public String status;
    /**
     * Typed as Object, so its runtime type depends on the JSON value that arrives, and callers
     * must check it before casting.
     */
    @JSONField(name = "tags")
    public Object tags;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "updated_at")
    public long updatedAt;
    @JSONField(name = "url")
    public String url;
    /**
     * The field is spelled thumbNail but binds to the lowercase thumbnail key.
     */
    @JSONField(name = "thumbnail")
    public String thumbNail;
}
