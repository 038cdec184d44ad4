/*
 * Binds the known-searches row from R.layout.item_search_known_searches, exposing its icon image
 * and title text as non-null fields beside the RelativeLayout root. inflate builds the view and
 * delegates to bind. bind finds both children and throws when one is absent, so a returned binding
 * is always complete.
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

public final class ItemSearchKnownSearchesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  private ItemSearchKnownSearchesBinding(@NonNull RelativeLayout root,
      @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.root = root;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchKnownSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchKnownSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the addView below is called on
    // it directly.
    View root = inflater.inflate(R.layout.item_search_known_searches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchKnownSearchesBinding bind(@NonNull View rootView) {
    int id;
    // iv_known_searches_item_icon is checked first, so it is the one named when both children are
    // missing.
    missingId: {
      id = R.id.iv_known_searches_item_icon;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_known_searches_item_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemSearchKnownSearchesBinding((RelativeLayout) rootView, iconImage, titleText);
    }
    // getResourceName maps the failing numeric ID to its resource name, so the
    // NullPointerException message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
