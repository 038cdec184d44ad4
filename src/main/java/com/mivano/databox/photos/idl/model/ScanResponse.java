/*
 * Returns one page of files as FileModel items, with the marker to place in the next ScanRequest
 * to continue.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.idl.model.FileModel;

import java.io.Serializable;
import java.util.List;

public class ScanResponse implements Serializable {

    /**
     * 文件列表
     */
    @JSONField(name = "items")
    public List<FileModel> items;

    /**
     * 下一次查询点；
     * 若为空，则没有更多数据
     */
    @JSONField(name = "next_marker")
    public String nextMarker;
}
