// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.weitao;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class WeitaoRemainParams implements IMTOPDataObject {
    public String trackId;
    public String topicId;

    public WeitaoRemainParams(String trackId, String topicId) {
        this.trackId = trackId;
        this.topicId = topicId;
    }
}
