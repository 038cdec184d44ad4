// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.music2.request.url;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MusicUrlParams implements IMTOPDataObject {
    public String musicId;
    public int musicSource;

    public MusicUrlParams(String musicId, int musicSource) {
        this.musicId = musicId;
        this.musicSource = musicSource;
    }
}
