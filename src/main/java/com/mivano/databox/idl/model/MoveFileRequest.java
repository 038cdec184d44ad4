/*
 * Request body for a move, naming the source drive and file, the target drive and parent, an
 * optional new name and a category list.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MoveFileRequest implements Serializable {
    /**
     * autoRename and overwrite are primitive booleans, so both are always sent and default to
     * false.
     */
    @JSONField(name = "auto_rename")
    public boolean autoRename;

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "new_name")
    public String newName;

    @JSONField(name = "overwrite")
    public boolean overwrite;

    @JSONField(name = "to_drive_id")
    public String toDriveId;

    @JSONField(name = "to_parent_file_id")
    public String toParentFileId;

    /**
     * A String array written as a JSON array; when it is null, fastjson leaves the key out.
     */
    @JSONField(name = "category_list")
    public String[] categoryList;
}
