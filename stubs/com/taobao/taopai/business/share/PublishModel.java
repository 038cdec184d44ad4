// Stand-in for the video kit's publish model of the same name, which Maven Central doesn't serve:
// the goods linked to the video being published.
package com.taobao.taopai.business.share;

import com.taobao.taopai.business.request.share.GoodsDetail;

import java.util.ArrayList;
import java.util.List;

public class PublishModel {
    private final List<GoodsDetail> goodsDetails = new ArrayList<>();

    public int getGoodsDetailCount() {
        return goodsDetails.size();
    }

    public GoodsDetail getGoodsDetail(int position) {
        return goodsDetails.get(position);
    }
}
