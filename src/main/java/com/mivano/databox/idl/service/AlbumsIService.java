/*
 * Declares two face-group calls under v2/albums: unassigning an item, whose Callback<Void> yields
 * no payload, and merging groups, which reports a MergeFaceGroupsResponse to the listener.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.MergeFaceGroupsRequest;
import com.mivano.databox.idl.model.MergeFaceGroupsResponse;
import com.mivano.databox.idl.model.UnassignFacegroupItemRequest;
import com.selrovel.idl.Alias;

import unnamed.ApiService;
import unnamed.Callback;

@Uri("v2/albums")
public interface AlbumsIService extends ApiService {

    @Alias("unassign_facegroup_item")
    void unassignFacegroupItem(UnassignFacegroupItemRequest item, Callback<Void> callback);

    @Alias("face_group/merge")
    void mergeFaceGroups(MergeFaceGroupsRequest request, Callback<MergeFaceGroupsResponse> listener);
}
