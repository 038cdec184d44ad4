// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.topic;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TopicRequestParams implements IMTOPDataObject {
    public String topicId;

    public TopicRequestParams(String topicId) {
        this.topicId = topicId;
    }
}
