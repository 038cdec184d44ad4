/*
 * Wraps the FileModel list returned by a path lookup, and isTrimmed reports whether that list
 * stops short of the root folder.
 */
package com.mivano.databox.documentsupport.service.idl.file;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.model.FileModel;

import java.io.Serializable;
import java.util.List;

public class GetFilePathResponse implements Serializable {
    private static transient ISurgeon $surgeonFlag;

    public @JSONField(name = "items")
    List<FileModel> items;

    /**
     * 判断返回的文件夹列表是否被裁剪（最后一项的父节点不是 root）。
     */
    public boolean isTrimmed() {
        if (InstrumentAPI.support($surgeonFlag, "1600759063")) {
            return (Boolean) $surgeonFlag.surgeon$dispatch("1600759063", new Object[]{this});
        }
        // A null or empty list counts as not trimmed and returns false.
        if (items != null && items.size() > 0) {
            // Only the last entry is checked. For example, if the last parentFileId is "root", the
            // result is false. Any other value, including null, gives true.
            if ("root".equals(items.get(items.size() - 1).parentFileId)) {
                return false;
            }
            return true;
        }
        return false;
    }
}
