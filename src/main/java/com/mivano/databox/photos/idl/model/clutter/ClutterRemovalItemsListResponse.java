/*
 * One page of clutter items as raw FileModel entries, with a total count and a next_marker for
 * fetching further pages.
 */
package com.mivano.databox.photos.idl.model.clutter;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.idl.model.FileModel;

import java.io.Serializable;
import java.util.List;

public class ClutterRemovalItemsListResponse implements Serializable {

  @JSONField(name = "total_count")
  public int totalCount;
  /**
   * These FileModel values are the same kind that AlbumItemFactory.fromFileModels turns into grid
   * cells.
   */
  @JSONField(name = "items")
  public List<FileModel> items;
  @JSONField(name = "next_marker")
  public String nextMarker;
}
