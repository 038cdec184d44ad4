/*
 * Binds a scene search row from R.layout.item_search_by_scene to three typed fields: a results
 * count text, a thumbnail image and a title text. The private constructor is reached only through
 * inflate or bind. bind resolves the children in a fixed order, so an object exists only when all
 * three were found.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemSearchBySceneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView resultsNumText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  private ItemSearchBySceneBinding(@NonNull RelativeLayout root, @NonNull TextView resultsNumText,
      @NonNull ImageView thumbnailImage, @NonNull TextView titleText) {
    this.root = root;
    this.resultsNumText = resultsNumText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchBySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation take layout params from it, while false keeps the view
    // detached until the explicit addView below.
    View root = inflater.inflate(R.layout.item_search_by_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBySceneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run results_num_tv, then thumbnail_iv, then title_tv; the first one that returns
    // null breaks out with id still set to it. For example, a layout that lacks only title_tv
    // yields a message naming title_tv.
    missingId: {
      id = R.id.results_num_tv;
      TextView resultsNumText = (TextView) rootView.findViewById(id);
      if (resultsNumText == null) {
        break missingId;
      }

      id = R.id.thumbnail_iv;
      ImageView thumbnailImage = (ImageView) rootView.findViewById(id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast last, after all child lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view
      // NullPointerException.
      return new ItemSearchBySceneBinding((RelativeLayout) rootView, resultsNumText, thumbnailImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
