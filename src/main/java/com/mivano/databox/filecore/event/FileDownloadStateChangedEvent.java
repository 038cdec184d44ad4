/*
 * Event broadcast when the download state of the files or folders in metaList changes; it adds
 * only a toString to the shared list.
 */
package com.mivano.databox.filecore.event;

import androidx.annotation.NonNull;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.object.file.FileObjectMeta;

import java.util.List;

/**
 * 文件或者目录（metaList）的下载状态改变时会广播该事件
 */
public class FileDownloadStateChangedEvent extends FileBatchManipulationEvent {
    private static transient ISurgeon $surgeonFlag;

    public FileDownloadStateChangedEvent(@NonNull List<FileObjectMeta> metaList) {
        super(metaList);
    }

    @NonNull
    @Override
    public String toString() {
        // If InstrumentAPI.support accepts the surgeon and key, the dispatched result is cast to
        // String and returned; otherwise the class name and metaList are joined.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-127676789")) {
            return (String) surgeon.surgeon$dispatch("-127676789", new Object[]{this});
        }
        return "FileDownloadStateChangedEvent{" +
                "metaList=" + metaList +
                '}';
    }
}
