// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the response of one request.
package com.taobao.taopai.business.qianniu.request;

import mtopsdk.mtop.domain.BaseOutDo;

public class FetchGoodsListResponse extends BaseOutDo {
    private FetchGoodsResultModel data;

    @Override
    public FetchGoodsResultModel getData() {
        return data;
    }

    public void setData(FetchGoodsResultModel data) {
        this.data = data;
    }
}
