/*
 * Base event that carries a non-null list of file or folder metadata affected by one batch
 * operation; subclasses add their own detail.
 */
package com.mivano.databox.filecore.event;

import androidx.annotation.NonNull;

import com.mivano.databox.filecore.idl.object.file.FileObjectMeta;

import java.util.List;

public class FileBatchManipulationEvent {
    @NonNull
    public List<FileObjectMeta> metaList;

    public FileBatchManipulationEvent(@NonNull List<FileObjectMeta> metaList) {
        this.metaList = metaList;
    }
}
