/*
 * Declares two asynchronous remote calls under the v2/share_link URI; neither returns a value, so
 * each result arrives through its RpcCallback.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.ShareLinkModel;
import com.mivano.databox.idl.model.ShareReceiveRequest;
import com.mivano.databox.idl.model.ShareToken;
import com.mivano.databox.idl.model.ShareUpdateRequest;

import unnamed.IdlService;
import unnamed.RpcCallback;

@Uri("v2/share_link")
public interface ShareIService extends IdlService {
    /**
     * Delivers the updated link to the callback as a ShareLinkModel.
     */
    void update(ShareUpdateRequest shareUpdateRequest, RpcCallback<ShareLinkModel> callback);

    void get_share_token(ShareReceiveRequest shareReceiveRequest, RpcCallback<ShareToken> callback);
}
