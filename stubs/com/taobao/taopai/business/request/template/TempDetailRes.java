// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the response of one request.
package com.taobao.taopai.business.request.template;

import mtopsdk.mtop.domain.BaseOutDo;

public class TempDetailRes extends BaseOutDo {
    private TempDetailModel data;

    @Override
    public TempDetailModel getData() {
        return data;
    }

    public void setData(TempDetailModel data) {
        this.data = data;
    }
}
