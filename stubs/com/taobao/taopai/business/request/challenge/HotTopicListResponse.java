// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the response of one request.
package com.taobao.taopai.business.request.challenge;

import mtopsdk.mtop.domain.BaseOutDo;

public class HotTopicListResponse extends BaseOutDo {
    private HotTopicListModel data;

    @Override
    public HotTopicListModel getData() {
        return data;
    }

    public void setData(HotTopicListModel data) {
        this.data = data;
    }
}
