// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the response of one request.
package com.taobao.taopai.business.request.challenge;

import mtopsdk.mtop.domain.BaseOutDo;

public class TopicSearchResponse extends BaseOutDo {
    private TopicSearchModel data;

    @Override
    public TopicSearchModel getData() {
        return data;
    }

    public void setData(TopicSearchModel data) {
        this.data = data;
    }
}
