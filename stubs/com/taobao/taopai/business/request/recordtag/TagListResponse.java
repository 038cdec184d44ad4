// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the response of one request.
package com.taobao.taopai.business.request.recordtag;

import mtopsdk.mtop.domain.BaseOutDo;

public class TagListResponse extends BaseOutDo {
    private TagListModel data;

    @Override
    public TagListModel getData() {
        return data;
    }

    public void setData(TagListModel data) {
        this.data = data;
    }
}
