/*
 * Describes one address group: a place name, location, item count, cover URL and file id, and a
 * structured AddressDetail.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * location starts as an empty string, so it stays non-null when the JSON omits that key; count is
 * kept as a string.
 */
public class ListAddressGroupModel implements Serializable {
    /**
     * 地名
     */
    @JSONField(name = "name")
    public String name;

    /**
     * 经纬度
     */
    @JSONField(name = "location")
    public String location = "";

    /**
     * 图片数量
     */
    @JSONField(name = "count")
    public String count;

    /**
     * 封面URL
     */
    @JSONField(name = "cover_url")
    public String coverUrl;

    /**
     * 封面文件ID
     */
    @JSONField(name = "cover_file_id")
    public String coverFileId;

    /**
     * 地址结构化
     */
    @JSONField(name = "address_detail")
    public AddressDetail addressDetail;

}
