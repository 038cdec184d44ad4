/*
 * A serializable bean for one picked product, with a getter and setter pair for each field and no
 * checks, so any field may be null.
 */
package com.taobao.taopai.business.unipublish.goodselect;

import java.io.Serializable;

/**
 * A product picked for a post: its id, title, description, page and picture.
 */
public class OnionSelectGood implements Serializable {
    /**
     * All five fields start null and stay so until set; serialization carries them as they are.
     */
    private String itemId;
    private String title;
    private String desc;
    private String itemUrl;
    private String picUrl;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
