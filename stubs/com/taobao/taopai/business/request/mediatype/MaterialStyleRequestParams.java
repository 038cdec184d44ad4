// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.mediatype;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MaterialStyleRequestParams implements IMTOPDataObject {
    public int pageNo;
    public String styleId;
    public int pageSize;

    public MaterialStyleRequestParams(int pageNo, String styleId, int pageSize) {
        this.pageNo = pageNo;
        this.styleId = styleId;
        this.pageSize = pageSize;
    }
}
