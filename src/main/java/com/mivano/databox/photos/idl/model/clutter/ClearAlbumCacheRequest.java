/*
 * Request body that carries the album drive id and a utdid value under the keys album_drive_id and
 * utdid.
 */
package com.mivano.databox.photos.idl.model.clutter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ClearAlbumCacheRequest implements Serializable {
  @JSONField(name = "album_drive_id")
  public String albumDriveId;
  @JSONField(name = "utdid")
  public String utdid;
}
