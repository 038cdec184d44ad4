/*
 * Binds the person search row from R.layout.item_search_by_person and exposes its avatar image and
 * name text as non-null fields. inflate creates the view and delegates to bind. bind finds both
 * children under the root, casts the root to RelativeLayout, and throws if either child is absent.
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

public final class ItemSearchByPersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  private ItemSearchByPersonBinding(@NonNull RelativeLayout root, @NonNull ImageView avatarImage,
      @NonNull TextView nameText) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchByPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchByPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so attachToParent alone decides whether addView
    // runs; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_search_by_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchByPersonBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception below names whichever of person_avatar_iv
    // or person_name_tv was missing first.
    missingId: {
      id = R.id.person_avatar_iv;
      ImageView avatarImage = (ImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.person_name_tv;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The root cast comes only after both children are found; a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      return new ItemSearchByPersonBinding((RelativeLayout) rootView, avatarImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
