/*
 * Plain holder for one tag entry of a tag list: its name, an item count and a cover image given as
 * a URL and a file id, each mapped to a snake-case JSON key.
 */
package com.mivano.databox.photos.idl.model.aims;

import com.alibaba.fastjson.annotation.JSONField;

public class AimsItemTag {
  @JSONField(name = "name")
  public String name;
  @JSONField(name = "count")
  public int count;
  @JSONField(name = "cover_url")
  public String coverUrl;
  @JSONField(name = "cover_file_id")
  public String coverFileid;
}
