// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.tag;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TagRequestParams implements IMTOPDataObject {
    public String type;
    public String bizImageUnionId;

    public TagRequestParams(String type, String bizImageUnionId) {
        this.type = type;
        this.bizImageUnionId = bizImageUnionId;
    }
}
