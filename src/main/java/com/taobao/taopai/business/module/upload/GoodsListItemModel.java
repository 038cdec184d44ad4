package com.taobao.taopai.business.module.upload;

import java.io.Serializable;

/**
 * A product of the shop's goods list: id, title, picture, category, and whether it is picked.
 */
public class GoodsListItemModel implements Serializable {
    public String itemId;
    public String title;
    public String picUrl;
    public String category;
    public boolean selected;
}
