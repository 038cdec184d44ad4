/*
 * Holds an album cache's last clean time, kept as a raw string, and its size, mapped from
 * snake_case JSON keys.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AlbumCacheDataModel implements Serializable {

    /**
     * 上次清除缓存时间
     */
    @JSONField(name = "last_clean_time")
    public String lastCleanTime;

    /**
     * 缓存大小
     */
    @JSONField(name = "cache_size")
    public int cacheSize;
}
