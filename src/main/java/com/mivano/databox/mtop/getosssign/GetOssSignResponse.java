/*
 * Response wrapper that holds the parsed GetOssSignResponseData and returns it from getData.
 */
package com.mivano.databox.mtop.getosssign;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetOssSignResponse extends BaseOutDo {
    private GetOssSignResponseData data;

    public void setData(GetOssSignResponseData data) {
        this.data = data;
    }

    @Override
    public GetOssSignResponseData getData() {
        return this.data;
    }
}
