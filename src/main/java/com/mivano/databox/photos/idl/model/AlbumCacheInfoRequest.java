/*
 * Request body naming one album by its drive id, serialized under the album_drive_id JSON key.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AlbumCacheInfoRequest implements Serializable {
    /**
     * 相册id
     */
    @JSONField(name = "album_drive_id")
    public String albumDriveId;

}
