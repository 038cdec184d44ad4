package com.taobao.taopai.business.request.base;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Hears the result of one request: its data, or the failed response.
 */
public interface RequestListener<M> {
    void onSuccess(M data);

    void onFailure(MtopResponse response);
}
