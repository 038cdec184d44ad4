/*
 * Event for the files or folders in metaList that were deleted locally; apart from its base class
 * it adds only a toString for logging.
 */
package com.mivano.databox.filecore.event;

import androidx.annotation.NonNull;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.object.file.FileObjectMeta;

import java.util.List;

/**
 * 文件或者目录（metaList）被删除(本地)
 */
public class FileDeleteLocalEvent extends FileBatchManipulationEvent {
    private static transient ISurgeon $surgeonFlag;

    public FileDeleteLocalEvent(@NonNull List<FileObjectMeta> metaList) {
        super(metaList);
    }

    @NonNull
    @Override
    public String toString() {
        // When InstrumentAPI.support accepts the static surgeon for this key, surgeon$dispatch
        // builds the string instead; otherwise the text lists metaList.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "886164430")) {
            return (String) surgeon.surgeon$dispatch("886164430", new Object[]{this});
        }
        return "FileDeleteLocalEvent{" +
                "metaList=" + metaList +
                '}';
    }
}
