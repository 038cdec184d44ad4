/*
 * Describes a move of one file, named by drive_id and file_id, into a target drive and parent
 * folder, with optional rename, overwrite, type and category fields, mapped by fastjson.
 */
package com.mivano.databox.documentsupport.service.idl.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MoveFileRequest implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;


    @JSONField(name = "file_id")
    public String fileId;


    @JSONField(name = "to_drive_id")
    public String toDriveId;


    @JSONField(name = "to_parent_file_id")
    public String toParentFileId;


    /**
     * autoRename and overwrite are primitive booleans, so both are false when the caller leaves
     * them unset.
     */
    @JSONField(name = "auto_rename")
    public boolean autoRename;

    @JSONField(name = "new_name")
    public String newName;

    @JSONField(name = "overwrite")
    public boolean overwrite;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "file_name")
    public String fileName;

    public @JSONField(name = "category_list")
    String[] categoryList;


}
