/*
 * Builds a batch with one sub-request per share, using the shared method and URL for each.
 * toRequest walks the stored ShareModels in order and skips null ones. For each, it uses the share
 * id from the model's share link model as both the sub-request id and the body's share_id, then
 * merges any extras. The resource is always "file".
 */
package com.mivano.databox.documentsupport.service.idl.batch;

import com.mivano.common.util.CollectionUtil;
import com.mivano.databox.share.model.ShareModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareBatchOpRequest {

    /**
     * Filled by copying in the constructor and setter; getShareLinkItems hands out this live list.
     */
    public final List<ShareModel> mShareModels = new ArrayList<>();

    public final String mMethod;

    public final String mUrl;

    /**
     * Created on the first putExtra call; while null, bodies hold only share_id.
     */
    public Map<String, Object> mExtras;

    /**
     * Backend batch op request
     *
     * @param method         the method
     * @param url            the url
     * @param shareModels the shareModels
     */
    public ShareBatchOpRequest(String method, String url, List<ShareModel> shareModels) {
        mMethod = method;
        mUrl = url;
        mShareModels.clear();
        if (!CollectionUtil.isEmpty(shareModels)) {
            mShareModels.addAll(shareModels);
        }
    }

    /**
     * Get shareModels
     *
     * @return the shareModels list
     */
    public List<ShareModel> getShareLinkItems() {
        return mShareModels;
    }

    @SuppressWarnings("unused")
    public void setShareLinkItems(List<ShareModel> shareModels) {
        mShareModels.clear();
        if (!CollectionUtil.isEmpty(shareModels)) {
            mShareModels.addAll(shareModels);
        }
    }

    public void putExtra(String key, Object value) {
        if (mExtras == null) {
            mExtras = new HashMap<>();
        }
        mExtras.put(key,value);
    }

    public PDSBatchRequest toRequest() {
        PDSBatchRequest pdsBatchRequest = new PDSBatchRequest();
        pdsBatchRequest.requests = new ArrayList<>();
        List<ShareModel> shareModels = mShareModels;
        if (shareModels != null) {
            for (ShareModel _shareModel : shareModels) {
                if (_shareModel == null) {
                    continue;
                }

                // Each non-null model must carry a share link model here, because its shareId is
                // read without a check.
                String share_id = _shareModel.getShareLinkModel().shareId;
                BatchSubRequest item = new BatchSubRequest();
                item.id = share_id;
                item.method = mMethod;
                item.url = mUrl;

                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                item.headers = headers;

                Map<String, Object> map = new HashMap<>();
                map.put("share_id", share_id);
                if (mExtras != null) {
                    // Extras are merged after share_id, so an extra keyed share_id replaces the
                    // model's own id.
                    map.putAll(mExtras);
                }

                item.body = map;

                pdsBatchRequest.requests.add(item);
            }
        }

        // There is no setter for the resource, so every batch built here targets "file".
        pdsBatchRequest.resource = "file";

        return pdsBatchRequest;
    }
}
