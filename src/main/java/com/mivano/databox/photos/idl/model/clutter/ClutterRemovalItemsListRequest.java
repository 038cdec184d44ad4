/*
 * Paged request for clutter items of one drive. It holds an order, an item type filter and a
 * marker for continuing from a previous page, all sent as strings.
 */
package com.mivano.databox.photos.idl.model.clutter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ClutterRemovalItemsListRequest implements Serializable {
  @JSONField(name = "drive_id")
  public String driveId;
  @JSONField(name = "order_by")
  public String orderBy;
  @JSONField(name = "type")
  public String type;
  @JSONField(name = "marker")
  public String marker;
}
