/*
 * Binds the layout_album_empty_view layout: a LinearLayout root, also exposed as rootLayout, with
 * an icon image view and a text view. bind looks both up by id and fails with the missing view's
 * resource name if either is absent.
 */
package com.mivano.databox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivano.databox.R;

public final class LayoutAlbumEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvEmptyContext;

  private LayoutAlbumEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyIcon, @NonNull LinearLayout rootView2,
      @NonNull TextView tvEmptyContext) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.rootLayout = rootView2;
    this.tvEmptyContext = tvEmptyContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root. Adding to parent happens only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_album_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumEmptyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // iv_empty_icon is looked up before the root cast, so its absence is reported ahead of a
      // wrong root type.
      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = rootView.findViewById(id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // The root is cast after the icon check and before the text check. With the icon present and
      // a root that is not a LinearLayout, ClassCastException is thrown and tv_empty_context is
      // never searched.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tv_empty_context;
      TextView tvEmptyContext = rootView.findViewById(id);
      if (tvEmptyContext == null) {
        break missingId;
      }

      return new LayoutAlbumEmptyViewBinding((LinearLayout) rootView, ivEmptyIcon, rootView2,
          tvEmptyContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
