// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.material.type;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MaterialTypeRequestParams implements IMTOPDataObject {
    public String keyWord;
    public int typeCount;
    public Long styleId;
    public int pageNo;

    public MaterialTypeRequestParams(String keyWord, int typeCount, Long styleId, int pageNo) {
        this.keyWord = keyWord;
        this.typeCount = typeCount;
        this.styleId = styleId;
        this.pageNo = pageNo;
    }
}
