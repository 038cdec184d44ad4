/*
 * Wraps a list of FileObject items as a single result item of the files-and-folders list view
 * type, either directly or from a SearchFileResponseObject.
 */
package com.mivano.databox.search.adapter.objects;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.search.service.idl.object.SearchFileResponseObject;

import java.util.List;

public class SearchResultsFilesObject extends AbstractSearchItemObject {
    // Hotpatch dispatch hook
    private static transient ISurgeon $surgeonFlag;

    // files to be displayed
    public final List<FileObject> mFileObjects;

    public SearchResultsFilesObject(List<FileObject> fileObjects) {
        // The view type is fixed here, whatever files are passed.
        super(VIEW_TYPE_FILES_FOLDERS_LIST);
        // The caller's list reference is stored as given, so later changes the caller makes to
        // that list show through this item.
        mFileObjects = fileObjects;
    }

    @SuppressWarnings("unchecked")
    public List<FileObject> getFileObjects() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1854174251")) {
            return (List<FileObject>) surgeon.surgeon$dispatch("-1854174251", new Object[]{this});
        }
        return mFileObjects;
    }

    public static SearchResultsFilesObject fromResponseObject(SearchFileResponseObject responseObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-822708695")) {
            return (SearchResultsFilesObject) surgeon.surgeon$dispatch("-822708695", new Object[]{responseObject});
        }
        // A null responseObject throws NullPointerException here.
        return new SearchResultsFilesObject(responseObject.getFiles());
    }
}
