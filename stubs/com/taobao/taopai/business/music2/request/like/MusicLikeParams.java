// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.music2.request.like;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MusicLikeParams implements IMTOPDataObject {
    public String musicId;
    public int isCancel;

    public MusicLikeParams(String musicId, int isCancel) {
        this.musicId = musicId;
        this.isCancel = isCancel;
    }
}
