// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.challenge;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TopicSearchParams implements IMTOPDataObject {
    public String keyword;
    public int pageNo;
    public int pageSize;

    public TopicSearchParams(String keyword, int pageNo, int pageSize) {
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
