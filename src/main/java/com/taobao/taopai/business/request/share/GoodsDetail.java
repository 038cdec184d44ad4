package com.taobao.taopai.business.request.share;

import java.io.Serializable;

/**
 * A product as the goods list shows it: picture, title and price.
 */
public class GoodsDetail implements Serializable {
    public String picUrl;
    public String title;
    public String price;
}
