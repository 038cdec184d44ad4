// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): the parameters of one request.
package com.taobao.taopai.business.request.share;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GoodsDetailQueryParams implements IMTOPDataObject {
    public String itemIdList;

    // The ids go out as one comma-separated list.
    public void setItemIdList(String... itemIds) {
        this.itemIdList = String.join(",", itemIds);
    }
}
