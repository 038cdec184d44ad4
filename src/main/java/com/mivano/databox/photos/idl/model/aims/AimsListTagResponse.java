/*
 * One page of tags from the list call; nextMarker matches the marker field of AimsListTagRequest
 * and is used to ask for the following page.
 */
package com.mivano.databox.photos.idl.model.aims;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class AimsListTagResponse implements Serializable {
  @JSONField(name = "tags")
  public List<AimsItemTag> tags;
  @JSONField(name = "next_marker")
  public String nextMarker;
}
