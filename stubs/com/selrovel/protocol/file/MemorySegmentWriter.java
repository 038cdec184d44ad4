// Stands in for the IM SDK's file transfer engine (not served): keeps a download's segments in
// memory.
package com.selrovel.protocol.file;

import com.selrovel.protocol.file.download.FileItem;

public class MemorySegmentWriter implements SegmentWriter {
    private final FileItem item;

    public MemorySegmentWriter(FileItem item) {
        this.item = item;
    }

    @Override
    public FileItem getItem() {
        return item;
    }
}
