/*
 * Request body that names the drive whose clutter counts are asked for, under the key drive_id.
 */
package com.mivano.databox.photos.idl.model.clutter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ClutterRemovalItemsCountRequest implements Serializable {
  @JSONField(name = "drive_id")
  public String driveId;
}
