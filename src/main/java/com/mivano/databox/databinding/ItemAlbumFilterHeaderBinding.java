/*
 * Binds the album filter header layout, whose LinearLayout root holds one icon. With a single
 * required child, bind checks it directly instead of using a labeled block. It throws a
 * NullPointerException naming iv_album_filter when that view is absent.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class ItemAlbumFilterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumFilterIcon;

  private ItemAlbumFilterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumFilterIcon) {
    this.rootView = rootView;
    this.albumFilterIcon = albumFilterIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent afterwards only on request; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_album_filter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFilterHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.iv_album_filter;
    ImageView albumFilterIcon = rootView.findViewById(id);
    if (albumFilterIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the child lookup succeeds, so a root that is not a LinearLayout
    // fails here with ClassCastException.
    return new ItemAlbumFilterHeaderBinding((LinearLayout) rootView, albumFilterIcon);
  }
}
