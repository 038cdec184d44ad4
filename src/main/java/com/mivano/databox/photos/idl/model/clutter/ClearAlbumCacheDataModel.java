/*
 * Data payload of the clear-album-cache response, holding only the clean_status integer.
 */
package com.mivano.databox.photos.idl.model.clutter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ClearAlbumCacheDataModel implements Serializable {
  @JSONField(name = "clean_status")
  public int cleanStatus;
}
