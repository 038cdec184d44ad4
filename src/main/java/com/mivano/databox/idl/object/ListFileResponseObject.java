/*
 * Converts a ListFileResponse into two views of one page, FileObject wrappers built by
 * FileObject.fromModel and the raw FileModel list, and keeps the next marker as given.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.FileModel;
import com.mivano.databox.idl.model.ListFileResponse;
import com.mivano.databox.idl.object.file.FileObject;

import java.util.ArrayList;
import java.util.List;

import com.mivano.common.util.CollectionUtil;

public class ListFileResponseObject {
    private final List<FileObject> files = new ArrayList<>();
    private final List<FileModel> fileModels = new ArrayList<>();
    private String nextMarker;
    public List<FileModel> getFileModels() {
        return fileModels;
    }

    public List<FileObject> getFiles() {
        return files;
    }

    public String getNextMarker() {
        return nextMarker;
    }

    public static ListFileResponseObject fromModel(ListFileResponse model){
        // A null response gives null; null or empty files leave both lists empty, while the marker
        // is still copied.
        if (model == null){
            return null;
        }

        ListFileResponseObject object = new ListFileResponseObject();
        if (CollectionUtil.isNotEmpty(model.files)) {
            // A model that FileObject.fromModel turns into null is dropped from files but kept in
            // fileModels. With three models where one converts to null, files holds two entries
            // and fileModels three, so indexes in the two lists need not line up.
            for (FileModel fileModel : model.files) {
                FileObject fileObject = FileObject.fromModel(fileModel);
                if (fileObject != null) {
                    object.files.add(fileObject);
                }
            }
            object.fileModels.addAll(model.files);
        }

        object.nextMarker = model.nextMarker;
        return object;
    }
}
