/*
 * One change entry: the affected FileModel and its file id, the op key stored in operation, and
 * current_category stored in category.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ListDeltaModel implements Serializable {

    @JSONField(name = "file")
    public FileModel file;

    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "op")
    public String operation;

    @JSONField(name = "current_category")
    public String category;
}
