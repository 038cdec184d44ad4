/*
 * A FileObject whose isFolder returns true; the no-argument constructor supplies a new
 * FolderFileType, while the other passes on whatever FileType the caller gives.
 */
package com.mivano.databox.idl.object.file;

import com.mivano.databox.filepicker.filetype.FileType;
import com.mivano.databox.filepicker.filetype.FolderFileType;

public class FolderFileObject extends FileObject {

    public FolderFileObject(FileType fileType) {
        super(fileType);
    }

    public FolderFileObject() {
        super(new FolderFileType());
    }

    @Override
    public boolean isFolder() {
        return true;
    }
}
