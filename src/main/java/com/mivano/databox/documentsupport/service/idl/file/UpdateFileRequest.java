/*
 * Carries the changes of a file update call, naming the file by drive_id and file_id, with name,
 * description, visibility, star, tags, labels, meta and share fields mapped by fastjson.
 */
package com.mivano.databox.documentsupport.service.idl.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class UpdateFileRequest implements Serializable {

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "description")
    public String description;

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    /**
     * This is a primitive, so hidden is false whenever it is not set, while starred is a Boolean
     * and can stay null.
     */
    @JSONField(name = "hidden")
    public boolean hidden;

    public @JSONField(name = "starred")
    Boolean starred;

    /**
     * Typed as Object, so any value fastjson can serialize may be passed as tags.
     */
    @JSONField(name = "tags")
    public Object tags;

    /**
     * 自定义ID
     */
    @JSONField(name = "custom_index_key")
    public String customIndexKey;

    @JSONField(name = "share_id")
    public String shareId;

    @JSONField(name = "meta")
    public String meta;

    @JSONField(name = "labels")
    public List<String> labels;
}
