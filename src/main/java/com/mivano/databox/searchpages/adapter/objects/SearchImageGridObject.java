/*
 * Wraps one album item as a single cell of a nested image grid and passes 1 to the base
 * constructor. positionInGroup is the index the parent row gave the item. It stays 0 when the
 * one-argument constructor is used.
 */
package com.mivano.databox.searchpages.adapter.objects;

import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.search.adapter.objects.AbstractSearchItemObject;

public class SearchImageGridObject extends AbstractSearchItemObject {
  public AlbumItemInterface mImageItemWrapObject;
  public int positionInGroup;
  public SearchImageGridObject(AlbumItemInterface imageItemWrapObject) {
    super(1);
    mImageItemWrapObject = imageItemWrapObject;
  }

  public SearchImageGridObject(AlbumItemInterface imageItemWrapObject, int pos)
  {
    super(1);
    mImageItemWrapObject = imageItemWrapObject;
    positionInGroup = pos;
  }

  public AlbumItemInterface getImageItemWrapObject(){
    return mImageItemWrapObject;
  }

  /**
   * Uses the wrapped item's hashCode as the id, or 0 when there is no item.
   */
  public long getItemId() {
    return mImageItemWrapObject == null ? 0 : mImageItemWrapObject.hashCode();
  }
}
