// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.areffects;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ArContentRequestParams implements IMTOPDataObject {
    public String arContentId;

    public ArContentRequestParams(String arContentId) {
        this.arContentId = arContentId;
    }
}
