/*
 * Groups image and video search hits into one row and passes 2 to the base constructor, which the
 * adapter binds to a WrappedImagesViewHolder. The static factories keep only ImageFileObject and
 * VideoFileObject entries, turn each into an album item through AlbumItemFactory, and wrap each in
 * a SearchImageGridObject that records its index.
 */
package com.mivano.databox.searchpages.adapter.objects;

import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.idl.object.file.ImageFileObject;
import com.mivano.databox.filecore.idl.object.file.VideoFileObject;
import com.mivano.databox.photos.object.AlbumItemFactory;
import com.mivano.databox.search.adapter.objects.AbstractSearchItemObject;
import com.mivano.databox.search.service.idl.object.SearchFileResponseObject;

import java.util.ArrayList;
import java.util.List;

public class SearchResultImagesObject extends AbstractSearchItemObject {
  public final List<SearchImageGridObject> mSearchImageGridObjects;

  /**
   * Each cell gets its index in imageItems as positionInGroup, so positions run 0..n-1 in input
   * order.
   */
  public SearchResultImagesObject(List<AlbumItemInterface> imageItems) {
    super(2);
    mSearchImageGridObjects = new ArrayList<>();
    for(int i=0; i<imageItems.size(); ++i) {
      mSearchImageGridObjects.add(new SearchImageGridObject(imageItems.get(i), i));
    }
  }

  /**
   * Keeps the given list itself and does not copy it, so later changes to that list show in this
   * row. Positions are whatever the cells already hold.
   */
  public SearchResultImagesObject(ArrayList<SearchImageGridObject> searchImageGridObjects) {
    super(2);
    mSearchImageGridObjects = searchImageGridObjects;
  }

  public List<SearchImageGridObject> getSearchImageGridObjects() {
    return mSearchImageGridObjects;
  }

  public static SearchResultImagesObject fromResponseObject(SearchFileResponseObject response) {
    return SearchResultImagesObject.fromFileObjects(response.getFiles());
  }

  /**
   * Other file kinds are dropped before indexing, so positions count only the kept items. For
   * example, [image, document, video] gives two cells at positions 0 and 1.
   */
  public static SearchResultImagesObject fromFileObjects(List<FileObject> fileObjects) {
    List<AlbumItemInterface> imageItems = new ArrayList<>();
    for (FileObject o: fileObjects) {
      if (o instanceof ImageFileObject) {
        imageItems.add(AlbumItemFactory.buildFrom((ImageFileObject) o));
      } else if (o instanceof VideoFileObject) {
        imageItems.add(AlbumItemFactory.buildFrom((VideoFileObject) o));
      }
    }
    return new SearchResultImagesObject(imageItems);
  }

  /**
   * Applies the same image/video filter as fromFileObjects but returns the bare album items
   * without wrapping them in grid cells.
   */
  public static ArrayList<AlbumItemInterface> extractFromResponseObject(SearchFileResponseObject response) {
    ArrayList<AlbumItemInterface> imageItems = new ArrayList<>();
    for (FileObject o: response.getFiles()) {
      if (o instanceof ImageFileObject) {
        imageItems.add(AlbumItemFactory.buildFrom((ImageFileObject) o));
      } else if (o instanceof VideoFileObject) {
        imageItems.add(AlbumItemFactory.buildFrom((VideoFileObject) o));
      }
    }
    return imageItems;
  }
}
