/*
 * Holds the parameters of one file search and copies them into a SearchFileRequest for sending.
 * toModel adds filters that keep only available, non-hidden files, while toModelWithQueryCanEmpty
 * sends the query exactly as given.
 */
package com.mivano.databox.search.service.idl.object;

import com.mivano.databox.search.service.idl.model.SearchFileRequest;

import java.util.List;

public class SearchFileRequestObject {
    public final String query;
    public final String orderBy;
    public final int limit;
    public final Boolean returnTotalCount;
    public final String marker;
    public String driveId;
    public List<String> driveIdList;

    /**
     * Single-drive form: driveIdList stays null, so the built request carries only drive_id.
     */
    public SearchFileRequestObject(String driveId, String query, String orderBy,
                                   int limit, boolean returnTotalCount, String marker) {
        this.driveId = driveId;
        this.query = query;
        this.orderBy = orderBy;
        this.limit = limit;
        this.returnTotalCount = returnTotalCount;
        this.marker = marker;
    }

    /**
     * Multi-drive form: driveId stays null, and the caller's list is stored by reference rather
     * than copied.
     */
    public SearchFileRequestObject(List<String> driveIdList, String query, String orderBy,
                                   int limit, boolean returnTotalCount, String marker) {
        this.driveIdList = driveIdList;
        this.query = query;
        this.orderBy = orderBy;
        this.limit = limit;
        this.returnTotalCount = returnTotalCount;
        this.marker = marker;
    }

    public SearchFileRequest toModelWithQueryCanEmpty() {
        SearchFileRequest request = new SearchFileRequest();
        request.driveId = driveId;
        request.driveIdList = driveIdList;
        request.limit = limit;
        request.orderBy = orderBy;
        request.returnTotalCount = returnTotalCount;
        request.query = query;
        request.marker = marker;
        return request;
    }

    /**
     * The caller's query is wrapped in parentheses before the filters are appended, so an "or"
     * inside it cannot get around them. For example, a query of a or b becomes "(a or b) and
     * status = 'available' and hidden = false".
     */
    public SearchFileRequest toModel() {
        SearchFileRequest request = new SearchFileRequest();
        request.driveId = driveId;
        request.driveIdList = driveIdList;
        request.limit = limit;
        request.orderBy = orderBy;
        request.returnTotalCount = returnTotalCount;
        request.query = "(" + query + ") and status = 'available' and hidden = false";
        request.marker = marker;
        return request;
    }
}
