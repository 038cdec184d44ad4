/*
 * Paged request for the tag list of one drive. It carries default thumbnail processing strings for
 * images and videos, plus a limit and a marker for paging.
 */
package com.mivano.databox.photos.idl.model.aims;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.common.config.AvifOrangeHelper;

import java.io.Serializable;

public class AimsListTagRequest implements Serializable {
  @JSONField(name = "drive_id")
  public String driveId;
  /**
   * Evaluated once per instance when the object is built: AVIF output when AvifOrangeHelper
   * reports it enabled, otherwise WebP, fitted within width 256 in both cases.
   */
  @JSONField(name = "image_thumbnail_process")
  public String imageThumbnailProcess = AvifOrangeHelper.isImageFormatAvifEnable() ? "image/resize,m_lfit,w_256,limit_0/format,avif" : "image/resize,m_lfit,w_256,limit_0/format,webp";
  @JSONField(name = "video_thumbnail_process")
  public String videoThumbnailProcess = "video/snapshot,t_120000,f_jpg,m_lfit,w_256,ar_auto,m_fast";
  /**
   * Boxed Integer rather than int, so the limit can be left null when the caller sets none.
   */
  @JSONField(name = "limit")
  public Integer limit;
  @JSONField(name = "marker")
  public String marker;
}
