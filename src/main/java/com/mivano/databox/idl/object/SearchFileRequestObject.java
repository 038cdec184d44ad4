/*
 * Holds search parameters and turns them into a SearchFileRequest, adding the conditions status =
 * 'available' and hidden = false after the caller's query.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.SearchFileRequest;

public class SearchFileRequestObject {

    private String driveId;
    private final String query;
    private final String orderBy;
    private final int limit;
    private Boolean returnTotalCount;
    private String marker;

    public SearchFileRequestObject(String driveId, String query, String orderBy, int limit, boolean returnTotalCount, String marker) {
        this.driveId = driveId;
        this.query = query;
        this.orderBy = orderBy;
        this.limit = limit;
        this.returnTotalCount = returnTotalCount;
        this.marker = marker;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }

    public SearchFileRequest toModel(){
        final SearchFileRequest request = new SearchFileRequest();
        request.driveId = driveId;
        request.limit = limit;
        request.orderBy = orderBy;
        request.returnTotalCount = returnTotalCount;
        // The parentheses keep the caller's whole query as one group ahead of the added
        // conditions. For example, name = 'a' or name = 'b' becomes (name = 'a' or name = 'b') and
        // status = 'available' and hidden = false.
        request.query = "(" + query + ") and status = 'available' and hidden = false";
        request.marker = marker;
        return request;
    }
}
