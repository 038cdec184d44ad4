/*
 * Request to update a file's attributes within a drive or share: name, starred and hidden flags,
 * labels, tags, description, meta and a custom index key.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class UpdateFileRequest implements Serializable {

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "share_id")
    public String shareId;

    @JSONField(name = "name")
    public String name;

    /**
     * starred and hidden are primitive booleans, so every serialized request carries them; a
     * rename-only request still sends starred=false and hidden=false unless they are set.
     */
    @JSONField(name = "starred")
    public boolean starred;

    @JSONField(name = "hidden")
    public boolean hidden;

    @JSONField(name = "labels")
    public List<String> labels;

    /**
     * tags is typed Object, so fastjson writes whatever runtime value it holds, e.g. a map as a
     * JSON object or a list as an array.
     */
    @JSONField(name = "tags")
    public Object tags;

    @JSONField(name = "description")
    public String description;

    @JSONField(name = "meta")
    public String meta;

    @JSONField(name = "custom_index_key")
    public String customIndexKey;

}
