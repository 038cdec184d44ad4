/*
 * Describes one change record: the changed file's id, the operation, the file itself as a
 * FileModel, and its current category.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.idl.model.FileModel;

import java.io.Serializable;

public class ListDeltaModel implements Serializable {
    /**
     * 变更文件ID
     */
    @JSONField(name = "file_id")
    public String fileId;

    /**
     * 操作类型
     */
    @JSONField(name = "op")
    public String operation;
    @JSONField(name = "file")
    public FileModel file;
    @JSONField(name = "current_category")
    public String category;
}
