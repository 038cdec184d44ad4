/*
 * Envelope for the clear-album-cache result: a result code, the nested ClearAlbumCacheDataModel
 * and a message. Unlike the snake-case keys elsewhere, resultCode keeps its camel-case JSON key.
 */
package com.mivano.databox.photos.idl.model.clutter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ClearAlbumCacheResponse implements Serializable {
  @JSONField(name = "resultCode")
  public int resultCode;
  @JSONField(name = "data")
  public ClearAlbumCacheDataModel data;
  @JSONField(name = "message")
  public String message;
}
