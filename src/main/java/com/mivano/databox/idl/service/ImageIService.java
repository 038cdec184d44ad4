/*
 * Declares image calls under v2/image for address groups, memory stories and face groups. Each
 * method pairs one request object with a typed Callback. Listing and searching address groups
 * share the ListAddressGroupsResponse type, so callers can handle both with the same response
 * type. Updating face-group info takes an ImageFaceGroupsEmptyNameRequest and returns no payload.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.ImageFaceGroupsEmptyNameRequest;
import com.mivano.databox.idl.model.ImageFaceGroupsRequest;
import com.mivano.databox.idl.model.ImageFaceGroupsResponse;
import com.mivano.databox.idl.model.ImagesGetStoryRequest;
import com.mivano.databox.idl.model.ImagesGetStoryResponse;
import com.mivano.databox.idl.model.ListAddressGroupsRequest;
import com.mivano.databox.idl.model.ListAddressGroupsResponse;
import com.mivano.databox.idl.model.SearchImageAddressGroupsRequest;
import com.selrovel.idl.Alias;

import unnamed.ApiService;
import unnamed.Callback;

@Uri("v2/image")
public interface ImageIService extends ApiService {

    @Alias("list_address_groups")
    void listAddressGroups(ListAddressGroupsRequest request, Callback<ListAddressGroupsResponse> callback);

    @Alias("get_story")
    void getMemoryStory(ImagesGetStoryRequest request, Callback<ImagesGetStoryResponse> callback);

    @Alias("list_facegroups")
    void listFaceGroups(ImageFaceGroupsRequest request, Callback<ImageFaceGroupsResponse> callback);

    @Alias("update_facegroup_info")
    void updateFaceGroupInfo(ImageFaceGroupsEmptyNameRequest request, Callback<Void> callback);

    /**
     * The only method here without an Alias; it keeps its snake_case Java name and reuses
     * ListAddressGroupsResponse.
     */
    void search_address_groups(SearchImageAddressGroupsRequest request, Callback<ListAddressGroupsResponse> callback);
}
