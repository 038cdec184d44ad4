// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.material.data;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MaterialDataRequestParam implements IMTOPDataObject {
    public int pageNo;
    public Long templateId;
    public Long categoryId;
    public String keyWord;
    public int styleId;
    public int typeCount;

    public MaterialDataRequestParam(int pageNo, Long templateId, Long categoryId, String keyWord, int styleId, int typeCount) {
        this.pageNo = pageNo;
        this.templateId = templateId;
        this.categoryId = categoryId;
        this.keyWord = keyWord;
        this.styleId = styleId;
        this.typeCount = typeCount;
    }
}
