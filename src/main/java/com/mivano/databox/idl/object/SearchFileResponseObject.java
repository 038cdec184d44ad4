/*
 * Converts a SearchFileResponse into FileObject wrappers and the raw FileModel list, and keeps the
 * next marker and the total count.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.FileModel;
import com.mivano.databox.idl.model.SearchFileResponse;
import com.mivano.databox.idl.object.file.FileObject;

import java.util.ArrayList;
import java.util.List;

import com.mivano.common.util.CollectionUtil;

public class SearchFileResponseObject {
    private final List<FileObject> files = new ArrayList<>();
    private final List<FileModel> fileModels = new ArrayList<>();
    private String nextMarker;
    /**
     * Copied from the model in fromModel; being public, it can also be changed directly, and
     * getTotalCount returns whatever it then holds.
     */
    public int totalCount;

    public List<FileModel> getFileModels() {
        return fileModels;
    }

    public List<FileObject> getFiles() {
        return files;
    }

    public String getNextMarker() {
        return nextMarker;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public static SearchFileResponseObject fromModel(SearchFileResponse model){
        // A null input gives null; a null or empty file list leaves both lists empty, while the
        // marker and count are still copied.
        if (model == null){
            return null;
        }

        SearchFileResponseObject object = new SearchFileResponseObject();
        if (CollectionUtil.isNotEmpty(model.files)) {
            // Models that FileObject.fromModel turns into null are dropped from files but kept in
            // fileModels, so the two lists may differ in size and their index positions need not
            // match.
            for (FileModel fileModel : model.files) {
                FileObject fileObject = FileObject.fromModel(fileModel);
                if (fileObject != null) {
                    object.files.add(fileObject);
                }
            }
            object.fileModels.addAll(model.files);
        }

        object.nextMarker = model.nextMarker;
        object.totalCount = model.totalCount;
        return object;
    }
}
