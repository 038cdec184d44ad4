/*
 * Callback contract for reporting a changed current folder and the folder title scrolling out of
 * or back into view.
 */
package com.mivano.databox.safebox;

import com.mivano.databox.filecore.idl.object.file.FileObject;

public interface OnFolderChangedListener {
    void onFolderChanged(FileObject fileObject);
    void onFolderTitleScrollOut();
    void onFolderTitleScrollIn();
}
