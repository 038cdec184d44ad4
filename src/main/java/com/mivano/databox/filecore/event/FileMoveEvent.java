/*
 * Event that carries the moved entries in metaList together with the destination folder id and
 * drive id given to its constructor.
 */
package com.mivano.databox.filecore.event;

import androidx.annotation.NonNull;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.object.file.FileObjectMeta;

import java.util.List;

/**
 * 文件或者目录（metaList）被移动到目标目录（destFolderId）会广播该事件。
 */
public class FileMoveEvent extends FileBatchManipulationEvent {
    private static transient ISurgeon $surgeonFlag;
    @NonNull
    public String destFolderId;

    public String destDriveId;

    /**
     * Both destination ids are Strings that follow metaList, so swapping destFolderId and
     * destDriveId still compiles and would only show up at runtime.
     */
    public FileMoveEvent(@NonNull List<FileObjectMeta> metaList, @NonNull String destFolderId, @NonNull String destDriveId) {
        super(metaList);
        this.destFolderId = destFolderId;
        this.destDriveId = destDriveId;
    }

    @Override
    public String toString() {
        // Dispatch through the surgeon wins when it is supported; otherwise both destination ids
        // are printed before metaList.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-962455931")) {
            return (String) surgeon.surgeon$dispatch("-962455931", new Object[]{this});
        }
        return "FileMoveEvent{" +
                "destFolderId='" + destFolderId + '\'' +
                ", destDriveId='" + destDriveId + '\'' +
                ", metaList=" + metaList +
                '}';
    }
}
