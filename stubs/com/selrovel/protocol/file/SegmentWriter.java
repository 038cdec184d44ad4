// Stands in for the IM SDK's file transfer engine (not served): where a download's segments go.
package com.selrovel.protocol.file;

import com.selrovel.protocol.file.download.FileItem;

public interface SegmentWriter {
    FileItem getItem();
}
