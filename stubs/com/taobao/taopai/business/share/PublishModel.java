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

    private boolean saveEnabled;
    private boolean publishWeitao;
    private String skuList;
    private String videoDesc;
    private String videoTitle;
    private String[] linkedGoodsIds;

    /** Whether the video is also saved on the device. */
    public boolean isSaveEnabled() {
        return saveEnabled;
    }

    /** Whether the video is also published to the feed. */
    public boolean isPublishWeitao() {
        return publishWeitao;
    }

    /** The ids of the linked goods' SKUs; null when none are linked. */
    public String getSkuList() {
        return skuList;
    }

    /** The description typed for the video. */
    public String getVideoDesc() {
        return videoDesc;
    }

    /** The title the video is published with. */
    public String getFinalVideoTitle() {
        return videoTitle;
    }

    public boolean willPublishWeitao() {
        return publishWeitao;
    }

    /** The ids of the linked goods; null when none are linked. */
    public String[] getLinkedGoodsIds() {
        return linkedGoodsIds;
    }
}
