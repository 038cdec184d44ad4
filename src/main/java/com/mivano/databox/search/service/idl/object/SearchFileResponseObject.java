/*
 * Converts a decoded SearchFileResponse into the form the search pages use. It keeps both the
 * converted FileObject entries and the raw FileModel list, along with the paging marker and the
 * total count.
 */
package com.mivano.databox.search.service.idl.object;

import com.mivano.common.util.CollectionUtil;
import com.mivano.databox.filecore.idl.model.FileModel;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.search.service.idl.model.SearchFileResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchFileResponseObject {
    /**
     * May hold fewer entries than fileModels, because any model that FileObject.fromModel turns
     * into null is dropped here but kept there. With three items of which one fails conversion,
     * files has two entries and fileModels has three.
     */
    public final List<FileObject> files = new ArrayList<>();
    public String nextMarker;
    public int totalCount;
    public final List<FileModel> fileModels = new ArrayList<>();

    public List<FileObject> getFiles() {
        return files;
    }

    public String getNextMarker() {
        return nextMarker;
    }

    public void setNextMarker(String nextMarker) {
        this.nextMarker = nextMarker;
    }

    public List<FileModel> getFileModels() {
        return fileModels;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public static SearchFileResponseObject fromModel(SearchFileResponse response) {
        // A null response gives null rather than an empty object. A response whose items are null
        // or empty gives two empty lists.
        if (response == null) {
            return null;
        }
        SearchFileResponseObject result = new SearchFileResponseObject();
        if (CollectionUtil.isNotEmpty(response.files)) {
            for (FileModel model : response.files) {
                FileObject fileObject = FileObject.fromModel(model);
                if (fileObject != null) {
                    result.files.add(fileObject);
                }
            }
            result.fileModels.addAll(response.files);
        }
        result.nextMarker = response.nextMarker;
        result.totalCount = response.totalCount;
        return result;
    }
}
