/*
 * Builds one batch request that applies the same HTTP method and URL to each share link item, with
 * one sub-request per item. The constructor or setShareLinkItems copies the items into an internal
 * list, and putExtra adds optional body values. toRequest then builds the PDSBatchRequest with
 * resource set to "file".
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.biz.share.adapter.ShareLinkItem;
import com.mivano.databox.idl.model.BatchSubRequest;
import com.mivano.databox.idl.model.PDSBatchRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mivano.common.util.CollectionUtil;

public class ShareBatchOpRequest {
    private final String mMethod;
    private final String mUrl;
    private Map<String, Object> mExtras;
    private List<ShareLinkItem> mShareLinkItems = new ArrayList<>();

    public ShareBatchOpRequest(String method, String url, List<ShareLinkItem> shareLinkItems) {
        this.mMethod = method;
        this.mUrl = url;

        // The items are copied rather than kept by reference, so later changes to the caller's
        // list do not affect this object; they are added only when CollectionUtil.isEmpty reports
        // the list as not empty.
        mShareLinkItems.clear();
        if (!CollectionUtil.isEmpty(shareLinkItems)) {
            mShareLinkItems.addAll(shareLinkItems);
        }
    }

    public List<ShareLinkItem> getShareLinkItems() {
        return mShareLinkItems;
    }

    public void putExtra(String key, Object value) {
        if (mExtras == null) {
            mExtras = new HashMap<>();
        }
        // A repeated key replaces the earlier value. The map is created on first use, so a request
        // that never gets extras keeps mExtras null.
        mExtras.put(key, value);
    }

    public void setShareLinkItems(List<ShareLinkItem> shareLinkItems) {
        mShareLinkItems.clear();
        if (!CollectionUtil.isEmpty(shareLinkItems)) {
            mShareLinkItems.addAll(shareLinkItems);
        }
    }

    public PDSBatchRequest toRequest() {
        PDSBatchRequest request = new PDSBatchRequest();
        request.requests = new ArrayList<>();
        if (mShareLinkItems != null) {
            for (ShareLinkItem item : mShareLinkItems) {
                // Null items are skipped, so the batch can hold fewer sub-requests than there are
                // items.
                if (item == null) {
                    continue;
                }
                // The share id serves both as the sub-request id and as share_id in its body, so
                // two items with the same share id give two sub-requests with the same id.
                final String shareId = item.getShareLinkModel().shareId;
                BatchSubRequest subRequest = new BatchSubRequest();
                subRequest.id = shareId;
                subRequest.method = mMethod;
                subRequest.url = mUrl;
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                subRequest.headers = headers;
                Map<String, Object> body = new HashMap<>();
                body.put("share_id", shareId);
                if (mExtras != null) {
                    // Extras are put after share_id, so an extra named share_id replaces the
                    // item's own id in the body; every sub-request gets the same extras.
                    body.putAll(mExtras);
                }
                subRequest.body = body;
                request.requests.add(subRequest);
            }
        }
        request.resource = "file";
        return request;
    }
}
