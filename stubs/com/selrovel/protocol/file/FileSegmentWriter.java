// Stands in for the IM SDK's file transfer engine (not served): writes a download's segments into
// a local file, which must be writable.
package com.selrovel.protocol.file;

import com.selrovel.protocol.file.download.FileItem;
import java.io.File;
import java.io.IOException;

public class FileSegmentWriter implements SegmentWriter {
    private final FileItem item;
    private final File file;

    public FileSegmentWriter(FileItem item, File file) throws IOException {
        if (!file.canWrite()) {
            throw new IOException("can not write " + file);
        }
        this.item = item;
        this.file = file;
    }

    @Override
    public FileItem getItem() {
        return item;
    }
}
