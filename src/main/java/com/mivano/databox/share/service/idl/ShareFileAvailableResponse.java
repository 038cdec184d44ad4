/*
 * Response body for the file-validity query; fastjson fills invalidItems from the invalid_items
 * JSON array of FileModel entries.
 */
package com.mivano.databox.share.service.idl;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.idl.model.FileModel;

import java.io.Serializable;
import java.util.List;

public class ShareFileAvailableResponse implements Serializable {

    @JSONField(name="invalid_items")
    public List<FileModel> invalidItems;
}
