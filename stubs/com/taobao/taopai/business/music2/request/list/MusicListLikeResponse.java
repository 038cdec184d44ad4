// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the response of one request.
package com.taobao.taopai.business.music2.request.list;

import mtopsdk.mtop.domain.BaseOutDo;

public class MusicListLikeResponse extends BaseOutDo {
    private MusicListLikeModel data;

    @Override
    public MusicListLikeModel getData() {
        return data;
    }

    public void setData(MusicListLikeModel data) {
        this.data = data;
    }
}
