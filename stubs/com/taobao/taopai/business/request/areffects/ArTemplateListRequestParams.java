// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.areffects;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ArTemplateListRequestParams implements IMTOPDataObject {
    public int channelCode;
    public int type;
    public int pageSize;
    public String bizImageIdUnion;
    public String pageNo;

    public ArTemplateListRequestParams(int channelCode, int type, int pageSize, String bizImageIdUnion, String pageNo) {
        this.channelCode = channelCode;
        this.type = type;
        this.pageSize = pageSize;
        this.bizImageIdUnion = bizImageIdUnion;
        this.pageNo = pageNo;
    }
}
