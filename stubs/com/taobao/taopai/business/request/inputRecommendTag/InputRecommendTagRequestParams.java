// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.inputRecommendTag;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class InputRecommendTagRequestParams implements IMTOPDataObject {
    public String activityId;

    public InputRecommendTagRequestParams(String activityId) {
        this.activityId = activityId;
    }
}
