// Stand-in for the video kit's server API data (its gateway is not here, so no response is ever
// read into it): what binds a video to a goods item; it goes out as JSON text.
package com.taobao.taopai.business.qianniu.request;

import java.util.ArrayList;

public class BindGoodsVideoParams {
    public String fileId;
    public String itemId;
    public String sellerId;
    public String cover;
    public String title;
    public AnchorInfoParam anchorInfo;

    public static class Anchor {
        public String tag;
        public String startTime;

        public Anchor(String tag, String startTime) {
            this.tag = tag;
            this.startTime = startTime;
        }
    }

    public static class AnchorInfoParam {
        public String itemId;
        public String cateId;
        public ArrayList<Anchor> items;

        public AnchorInfoParam(String itemId, String cateId, ArrayList<Anchor> items) {
            this.itemId = itemId;
            this.cateId = cateId;
            this.items = items;
        }
    }
}
