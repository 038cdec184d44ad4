/*
 * Event for the files or folders in metaList that were deleted on the remote side; apart from its
 * base class it adds only a toString.
 */
package com.mivano.databox.filecore.event;

import androidx.annotation.NonNull;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.object.file.FileObjectMeta;

import java.util.List;

/**
 * 文件或者目录（metaList）被删除(远端)
 */
public class FileDeleteRemoteEvent extends FileBatchManipulationEvent {
    private static transient ISurgeon $surgeonFlag;

    public FileDeleteRemoteEvent(@NonNull List<FileObjectMeta> metaList) {
        super(metaList);
    }

    @NonNull
    @Override
    public String toString() {
        // A surgeon that supports this key supplies the string through surgeon$dispatch, with this
        // as the only argument; otherwise metaList is printed.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1037303675")) {
            return (String) surgeon.surgeon$dispatch("-1037303675", new Object[]{this});
        }
        return "FileDeleteRemoteEvent{" +
                "metaList=" + metaList +
                '}';
    }
}
