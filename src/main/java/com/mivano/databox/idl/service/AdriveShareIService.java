/*
 * Declares the share-link operations grouped under the adrive/v2/share_link URI: listing, creating
 * and cancelling links, a get_share_by_anonymous lookup, and code extraction. Every method returns
 * void and hands its typed response to the given callback, so callers see results only
 * asynchronously. The interface holds no state, and the calls are independent of one another.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.ListShareLinkRequest;
import com.mivano.databox.idl.model.ListShareLinkResponse;
import com.mivano.databox.idl.model.ShareCancelRequest;
import com.mivano.databox.idl.model.ShareCancelResponse;
import com.mivano.databox.idl.model.ShareCreateRequest;
import com.mivano.databox.idl.model.ShareExtractCodeRequest;
import com.mivano.databox.idl.model.ShareExtractCodeResponse;
import com.mivano.databox.idl.model.ShareLinkModel;
import com.mivano.databox.idl.model.ShareReceiveRequest;
import com.mivano.databox.idl.model.ShareReceiveResponse;

import unnamed.ApiService;
import unnamed.Callback;

@Uri("adrive/v2/share_link")
public interface AdriveShareIService extends ApiService {

    void list(ListShareLinkRequest request, Callback<ListShareLinkResponse> callback);

    void create(ShareCreateRequest request, Callback<ShareLinkModel> callback);

    void cancel(ShareCancelRequest request, Callback<ShareCancelResponse> callback);

    /**
     * Takes a ShareReceiveRequest and answers with a ShareReceiveResponse; like every method in
     * this interface it carries no Alias.
     */
    void get_share_by_anonymous(ShareReceiveRequest shareReceiveRequest, Callback<ShareReceiveResponse> shareReceiveResponseCallback);

    void extract_code(ShareExtractCodeRequest request, Callback<ShareExtractCodeResponse> callback);
}
