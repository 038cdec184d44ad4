// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.share;

import java.util.Map;
import mtopsdk.mtop.domain.IMTOPDataObject;

public class FetchTagsRequestParams implements IMTOPDataObject {
    public String bizType;
    public String tagType;
    public TagJson tagJson;
    public String height;

    public FetchTagsRequestParams(String bizType, String tagType, TagJson tagJson, String height) {
        this.bizType = bizType;
        this.tagType = tagType;
        this.tagJson = tagJson;
        this.height = height;
    }

    public static class TagJson {
        public String source;
        public Map<String, String> urlParams;

        public TagJson(String source) {
            this.source = source;
        }
    }
}
