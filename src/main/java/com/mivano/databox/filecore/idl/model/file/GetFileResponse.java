/*
 * Binds a file record returned as JSON onto public fields through fastjson, one field per
 * snake_case key. It covers identity, meaning drive, file, domain and parent ids and paths, along
 * with content type and hashes, size, timestamps, links, flags and status.
 */
package com.mivano.databox.filecore.idl.model.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetFileResponse implements Serializable {

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "domain_id")
    public String domainId;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "content_type")
    public String contentType;

    /**
     * Both timestamps are longs. Every primitive field here (createdAt, updatedAt, size, starred,
     * hidden) keeps its default 0 or false when its key is absent, so a default cannot be told
     * apart from a missing key.
     */
    @JSONField(name = "created_at")
    public long createdAt;

    @JSONField(name = "updated_at")
    public long updatedAt;

    @JSONField(name = "file_extension")
    public String fileExtension;

    @JSONField(name = "content_hash")
    public String contentHash;

    @JSONField(name = "crc64_hash")
    public String crc64Hash;

    @JSONField(name = "size")
    public long size;

    /**
     * The JSON key thumbnail maps to the field thumbNail, which is spelled with a capital N.
     */
    @JSONField(name = "thumbnail")
    public String thumbNail;

    @JSONField(name = "download_url")
    public String downloadUrl;

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "starred")
    public boolean starred;

    /**
     * Typed Object so the tags value is accepted whatever its JSON shape; callers must check its
     * runtime type before use.
     */
    @JSONField(name = "tags")
    public Object tags;

    @JSONField(name = "meta")
    public String meta;

    @JSONField(name = "status")
    public String status;

    @JSONField(name = "parent_file_id")
    public String parentFileId;

    @JSONField(name = "parent_file_path")
    public String parentFilePath;

    @JSONField(name = "file_path")
    public String filePath;

    @JSONField(name = "code")
    public String code;

    @JSONField(name = "message")
    public String message;

    @JSONField(name = "description")
    public String description;

    @JSONField(name = "head_revision_id")
    public String headRevisionId;

    @JSONField(name = "hidden")
    public boolean hidden;

}
