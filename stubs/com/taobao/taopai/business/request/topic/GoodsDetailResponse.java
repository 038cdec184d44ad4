// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the response of one request.
package com.taobao.taopai.business.request.topic;

import mtopsdk.mtop.domain.BaseOutDo;

public class GoodsDetailResponse extends BaseOutDo {
    private GoodsDetailModel data;

    @Override
    public GoodsDetailModel getData() {
        return data;
    }

    public void setData(GoodsDetailModel data) {
        this.data = data;
    }
}
