/*
 * Declares face-group, search, story, hint and tag calls under the v2/aims URI, each taking one
 * request object and replying through a typed Callback. Four of the five methods carry a
 * snake_case Alias, while search relies on its Java name alone. The calls share no state.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.AimsClearFacesNameRequest;
import com.mivano.databox.idl.model.AimsListHintsRequest;
import com.mivano.databox.idl.model.AimsListStoriesRequest;
import com.mivano.databox.idl.model.AimsListStoriesResponse;
import com.mivano.databox.idl.model.AimsListTagRequest;
import com.mivano.databox.idl.model.AimsListTagResponse;
import com.mivano.databox.idl.model.SearchFileRequest;
import com.mivano.databox.idl.model.SearchFileResponse;
import com.selrovel.idl.Alias;

import java.util.List;

import unnamed.ApiService;
import unnamed.Callback;

@Uri("v2/aims")
public interface AimsIService extends ApiService {

    @Alias("clear_facegroups_info")
    void clearFaceGroupsInfo(AimsClearFacesNameRequest request, Callback<Void> callback);

    void search(SearchFileRequest searchRequest, Callback<SearchFileResponse> callback);

    @Alias("list_stories")
    void listMemoryStories(AimsListStoriesRequest request, Callback<AimsListStoriesResponse> callback);

    /**
     * Hints come back as a bare List<String> rather than a response wrapper, so the callback
     * receives the list itself.
     */
    @Alias("list_hints")
    void listHints(AimsListHintsRequest request, Callback<List<String>> callback);

    @Alias("list_tags")
    void listTags(AimsListTagRequest request, Callback<AimsListTagResponse> callback);
}
