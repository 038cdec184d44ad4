/*
 * Summary of one file inside a received share: its id, type, category, name, extension and
 * thumbnail, all strings that stay null when missing from the JSON.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareReceiveFile implements Serializable {
    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "category")
    public String category;

    @JSONField(name = "file_name")
    public String fileName;

    @JSONField(name = "file_extension")
    public String fileExtension;

    @JSONField(name = "thumbnail")
    public String thumbnail;
}
