/*
 * Event broadcast when the starred state of the files or folders in metaList changes; it carries
 * the isStarred value given at construction alongside the list.
 */
package com.mivano.databox.filecore.event;

import androidx.annotation.NonNull;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.object.file.FileObjectMeta;

import java.util.List;

/**
 * 文件或者目录（metaList）被星标改变时会广播该事件。
 */
public class FileFavoriteEvent extends FileBatchManipulationEvent {
    private static transient ISurgeon $surgeonFlag;
    public boolean isStarred;

    public FileFavoriteEvent(@NonNull List<FileObjectMeta> metaList, boolean isStarred) {
        super(metaList);
        this.isStarred = isStarred;
    }

    @NonNull
    @Override
    public String toString() {
        // Dispatch through a supported surgeon returns the text first; otherwise metaList and
        // isStarred are printed in that order.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-94981414")) {
            return (String) surgeon.surgeon$dispatch("-94981414", new Object[]{this});
        }
        return "FileFavoriteEvent{" +
                "metaList=" + metaList +
                ", isStarred=" + isStarred +
                '}';
    }
}
