// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the data one request answers with.
package com.taobao.taopai.business.request.topic;

public class TopicModel {
    public String tid;
    public String name;
    public String logoUrl;
    public String materialType;
    public ExtraInfo extraInfo;

    public static class ExtraInfo {
        public String downloadUrl;
        public int duration;
    }
}
