/*
 * Counts of clutter items per kind. The JSON keys are singular (screenshot, text) while the Java
 * fields are plural.
 */
package com.mivano.databox.photos.idl.model.clutter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ClutterRemovalItemsCountResponse implements Serializable {

  @JSONField(name = "screenshot")
  public int screenshots;
  @JSONField(name = "text")
  public int texts;
}
